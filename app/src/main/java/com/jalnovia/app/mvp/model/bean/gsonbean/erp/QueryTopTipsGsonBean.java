/*
 * Holds a nested list of string lists from a response; the getter returns it unchanged, possibly
 * null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryTopTipsGsonBean extends HttpResponse {
    private List<List<String>> recvCodeList;



    public List<List<String>> getRecvCodeList() {
        return recvCodeList;
    }

    public void setRecvCodeList(List<List<String>> recvCodeList) {
        this.recvCodeList = recvCodeList;
    }
}
