/*
 * Carries a single resultSet value as a String with no default, so an absent value reads back as
 * null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.realName;

import com.app.jaf.nohttp.HttpResponse;

public class RealNameGetSwitchConfigGsonBean extends HttpResponse {

    private String resultSet;

    public String getResultSet() {
        return resultSet;
    }

    public void setResultSet(String resultSet) {
        this.resultSet = resultSet;
    }
}
