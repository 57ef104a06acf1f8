/*
 * Holds two strings of a response, broadBandType and resultSet, beside whatever HttpResponse
 * holds. resultSet is plain text rather than a parsed collection, and neither field is checked.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

public class CheckStandardAddressGsonBean extends HttpResponse {

    private String broadBandType;
    private String resultSet;

    public String getBroadBandType() {
        return broadBandType;
    }

    public String getResultSet() {
        return resultSet;
    }

    public void setBroadBandType(String broadBandType) {
        this.broadBandType = broadBandType;
    }

    public void setResultSet(String resultSet) {
        this.resultSet = resultSet;
    }

}
