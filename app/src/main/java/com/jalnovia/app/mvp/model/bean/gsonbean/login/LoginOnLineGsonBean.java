/*
 * Response extending HttpResponse with two String fields, onlineNotice and onlineStatus, both
 * stored and returned unchanged. onlineStatus is free text rather than a boolean or enum, so
 * checks on it compare strings.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.login;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Description: 在线登录时上传信息 页面返回
 */

public class LoginOnLineGsonBean extends HttpResponse {

    private String onlineNotice;
    private String onlineStatus;

    public String getOnlineNotice() {
        return onlineNotice;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineNotice(String onlineNotice) {
        this.onlineNotice = onlineNotice;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
