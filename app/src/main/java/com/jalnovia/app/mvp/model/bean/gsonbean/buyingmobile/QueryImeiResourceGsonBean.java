/*
 * Response holder with a success flag, a return code and message, and a list of untyped entries,
 * all reached only through plain accessors.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 描    述：imei资源查询
 */

public class QueryImeiResourceGsonBean extends HttpResponse {

    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean result;
    private String retMsg;
    private String retCode;
    /**
     * Typed as List<?>, so elements come out as Object and callers must cast them; the list stays
     * null until set.
     */
    private List<?> imeiInfoList;

    public List<?> getImeiInfoList() {
        return imeiInfoList;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public boolean isResult() {
        return result;
    }

    public void setImeiInfoList(List<?> imeiInfoList) {
        this.imeiInfoList = imeiInfoList;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
