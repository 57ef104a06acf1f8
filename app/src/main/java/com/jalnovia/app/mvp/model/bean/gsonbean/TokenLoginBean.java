/*
 * Plain record of a login session's account, channel, device and token fields, with no base class
 * and no logic beyond getters and setters. Every field is a String except loginTime, so values
 * such as isManager compare as text. Nothing is set at construction: all strings start null and
 * loginTime starts at 0.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

public class TokenLoginBean {

    private String accountId;
    private String bossId;
    private String channelId;
    private String channelName;
    private String imei;
    /**
     * A String, not a boolean, so getIsManager returns text and callers compare its content rather
     * than testing it as a flag. The possible values are not fixed here.
     */
    private String isManager;
    /**
     * A long and the only numeric field; it reads 0 when never set.
     */
    private long loginTime;
    private String name;
    /**
     * Held as a plain String field and returned as is by getOperatorToken; nothing here clears it.
     */
    private String operatorToken;
    private String owner;
    private String phoneNum;
    private String region;
    private String status;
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

    public String getImei() {
        return imei;
    }

    public String getIsManager() {
        return isManager;
    }

    public long getLoginTime() {
        return loginTime;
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

    public String getStatus() {
        return status;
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

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimesId(String timesId) {
        this.timesId = timesId;
    }
}
