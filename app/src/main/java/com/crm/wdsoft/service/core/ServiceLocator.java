package com.crm.wdsoft.service.core;

/**
 * The signed-in clerk's session as the crm screens read it: filled at login (UserSession) or
 * from the stored login on start (LunchActivity), and replaced by a fresh one on logout.
 */
public class ServiceLocator {
    public String accountId;
    public String name;
    public String bossId;
    public String timesId;
    public String owner;
    public String channelId;
    public String channelName;
    public String isManager;
    public String status;
    public String region;
    public String phoneNum;
    public String operatorToken;
    /** Token of a customer verified through LoginVerifyDialog, sent by RequestBuilder. */
    public String customerToken;
    /** Customer number and login type last sent by LoginVerifyDialog. */
    public String phoneNumber;
    public String loginType;
    /** Sent as commonStrParam2 with the IMEI and sales record uploads. */
    public String uuid;
}
