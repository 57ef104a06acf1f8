/*
 * Flat login response extending HttpResponse with sixteen String fields and one getter and one
 * setter per field. None of the accessors converts, validates or defaults anything, so every
 * getter returns null until its setter has run. Flag-like and code-like values are all plain text,
 * so callers compare them with equals.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.login;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 登录
 */
public class LoginGsonBean extends HttpResponse {

    /**
     * The field name is capitalised, but its accessors are getStatus and setStatus, so callers use
     * those names rather than the field's spelling.
     */
    private String Status;
    private String accountId;
    /**
     * retCode, retMsg and retType are kept as Strings, so a success check compares text with
     * equals and must handle null when the field was never set.
     */
    private String retCode;
    private String retMsg;
    private String retType;

    private String bossId;
    private String name;
    private String channelId;
    private String channelName;
    private String operatorToken;
    /**
     * isNeedReset and isManager are Strings, not booleans, so a missing value reads as null rather
     * than false.
     */
    private String isNeedReset;
    private String isManager;

    private String owner;
    private String phoneNum;

    private String region;

    private String timesId;

    public String getAccountId() {
        return accountId;
    }

    public String getBossId() {
        return bossId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getIsManager() {
        return isManager;
    }

    public String getIsNeedReset() {
        return isNeedReset;
    }

    public String getName() {
        return name;
    }

    public String getOperatorToken() {
        return operatorToken;
    }

    public String getOwner() {
        return owner;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getRegion() {
        return region;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getRetType() {
        return retType;
    }

    public String getStatus() {
        return Status;
    }

    public String getTimesId() {
        return timesId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBossId(String bossId) {
        this.bossId = bossId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }

    public void setIsNeedReset(String isNeedReset) {
        this.isNeedReset = isNeedReset;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperatorToken(String operatorToken) {
        this.operatorToken = operatorToken;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setRetType(String retType) {
        this.retType = retType;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setTimesId(String timesId) {
        this.timesId = timesId;
    }
}
