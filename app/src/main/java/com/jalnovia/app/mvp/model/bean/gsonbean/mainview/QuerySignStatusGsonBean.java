/*
 * Wraps one integer signStatus on top of HttpResponse; it reads 0 until it is set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.mainview;

import com.app.jaf.nohttp.HttpResponse;

public class QuerySignStatusGsonBean extends HttpResponse {
    private int signStatus;

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }


}
