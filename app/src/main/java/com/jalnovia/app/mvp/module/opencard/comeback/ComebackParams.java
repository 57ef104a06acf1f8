/*
 * Holds one process-wide handleType and telPhone. It copies them, with caller-supplied product
 * data, into a request map only when the caller's handleType equals the stored one and a stored
 * phone is set. Call setHandleType and setTelPhone before fillParams; otherwise the map comes back
 * unchanged.
 */
package com.jalnovia.app.mvp.module.opencard.comeback;

import android.text.TextUtils;

import java.util.Map;

public class ComebackParams {

    private int handleType = -1;
    private String telPhone;

    private static class InstanceHolder {
        private static final ComebackParams INSTANCE = new ComebackParams();
    }

    public static ComebackParams getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * newPhone comes from the telPhone argument and telPhone from the stored field; a null or
     * empty product id or name becomes an empty string.
     */
    public Map<String, String> fillParams(Map<String, String> params
            , int handleType, String telPhone
            , String prodId, String prodName
    ) {

        if (matchesHandleType(handleType)) {
            params.put("newPhone", telPhone);
            params.put("prodId", TextUtils.isEmpty(prodId) ? "" : prodId);
            params.put("prodName", TextUtils.isEmpty(prodName) ? "" : prodName);
            params.put("telPhone", this.telPhone);
            params.put("handleType", String.valueOf(handleType));
        }
        return params;
    }

    public void setHandleType(int handle) {
        this.handleType = handle;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public int getHandleType() {
        return handleType;
    }

    public boolean matchesHandleType(int type) {
        return handleType == type && !TextUtils.isEmpty(telPhone);
    }
}
