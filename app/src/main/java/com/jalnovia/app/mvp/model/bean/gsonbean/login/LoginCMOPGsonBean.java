/*
 * Models a login response in three levels. The top object, which extends HttpResponse, holds an
 * imeiValid boolean and a single OperatorinfolistBean, which in turn holds a list of
 * AuthenticationBean records. Each record is a flat set of nineteen String fields plus two lists
 * of Strings. Reaching a record means calling getOperatorinfolist, then getAuthentication, then
 * indexing the list, with a null check at each step because nothing is defaulted. Accessors only
 * read or write their own field.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.login;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class LoginCMOPGsonBean extends HttpResponse {

    /**
     * A primitive boolean, so it reads false when never set, the same as an explicit false.
     */
    private boolean imeiValid;
    /**
     * Despite the list-like name, this holds one object, not a collection; the actual list sits
     * inside it as authentication.
     */
    private OperatorinfolistBean operatorinfolist;

    public OperatorinfolistBean getOperatorinfolist() {
        return operatorinfolist;
    }

    public boolean isImeiValid() {
        return imeiValid;
    }

    public void setImeiValid(boolean imeiValid) {
        this.imeiValid = imeiValid;
    }

    public void setOperatorinfolist(OperatorinfolistBean operatorinfolist) {
        this.operatorinfolist = operatorinfolist;
    }

    /**
     * A static nested type, so it can be created without an enclosing response.
     */
    public static class OperatorinfolistBean {
        /**
         * May be null or empty, and no accessor guards either case, so code that picks the first
         * entry must check both.
         */
        private List<AuthenticationBean> authentication;

        public List<AuthenticationBean> getAuthentication() {
            return authentication;
        }

        public void setAuthentication(List<AuthenticationBean> authentication) {
            this.authentication = authentication;
        }

        /**
         * A flat record whose fields are all Strings or lists of Strings; none are validated,
         * converted or copied on the way in or out.
         */
        public static class AuthenticationBean {

            private String bossId;
            private String busphonenumber;
            private String bynameid;
            private String channelAddr;
            /**
             * isManager and isneedchpwd are Strings, not booleans, so a check needs string
             * equality, and a missing value reads as null rather than false.
             */
            private String isManager;
            private String isneedchpwd;
            /**
             * operatorToken and passWord are stored exactly as given; their setters apply no
             * encoding, trimming or checks.
             */
            private String operatorToken;
            private String operid;
            private String opername;
            private String owner;
            private String passWord;
            private String postid;
            private String postname;
            private String region;
            private String saleUnit;
            /**
             * status is free text, and this class defines no allowed values for it.
             */
            private String status;
            private String timesId;
            private String wayid;
            private String wayname;
            /**
             * displayTokens and enableTokens are separate lists with no link kept between them.
             * The getters return the stored references, so a caller that changes one changes it
             * for every holder of this record.
             */
            private List<String> displayTokens;
            private List<String> enableTokens;

            public String getBossId() {
                return bossId;
            }

            public String getBusphonenumber() {
                return busphonenumber;
            }

            public String getBynameid() {
                return bynameid;
            }

            public String getChannelAddr() {
                return channelAddr;
            }

            public List<String> getDisplayTokens() {
                return displayTokens;
            }

            public List<String> getEnableTokens() {
                return enableTokens;
            }

            public String getIsManager() {
                return isManager;
            }

            public String getIsneedchpwd() {
                return isneedchpwd;
            }

            public String getOperatorToken() {
                return operatorToken;
            }

            public String getOperid() {
                return operid;
            }

            public String getOpername() {
                return opername;
            }

            public String getOwner() {
                return owner;
            }

            public String getPassWord() {
                return passWord;
            }

            public String getPostid() {
                return postid;
            }

            public String getPostname() {
                return postname;
            }

            public String getRegion() {
                return region;
            }

            public String getSaleUnit() {
                return saleUnit;
            }

            public String getStatus() {
                return status;
            }

            public String getTimesId() {
                return timesId;
            }

            public String getWayid() {
                return wayid;
            }

            public String getWayname() {
                return wayname;
            }

            public void setBossId(String bossId) {
                this.bossId = bossId;
            }

            public void setBusphonenumber(String busphonenumber) {
                this.busphonenumber = busphonenumber;
            }

            public void setBynameid(String bynameid) {
                this.bynameid = bynameid;
            }

            public void setChannelAddr(String channelAddr) {
                this.channelAddr = channelAddr;
            }

            public void setDisplayTokens(List<String> displayTokens) {
                this.displayTokens = displayTokens;
            }

            public void setEnableTokens(List<String> enableTokens) {
                this.enableTokens = enableTokens;
            }

            public void setIsManager(String isManager) {
                this.isManager = isManager;
            }

            public void setIsneedchpwd(String isneedchpwd) {
                this.isneedchpwd = isneedchpwd;
            }

            public void setOperatorToken(String operatorToken) {
                this.operatorToken = operatorToken;
            }

            public void setOperid(String operid) {
                this.operid = operid;
            }

            public void setOpername(String opername) {
                this.opername = opername;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public void setPassWord(String passWord) {
                this.passWord = passWord;
            }

            public void setPostid(String postid) {
                this.postid = postid;
            }

            public void setPostname(String postname) {
                this.postname = postname;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public void setSaleUnit(String saleUnit) {
                this.saleUnit = saleUnit;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTimesId(String timesId) {
                this.timesId = timesId;
            }

            public void setWayid(String wayid) {
                this.wayid = wayid;
            }

            public void setWayname(String wayname) {
                this.wayname = wayname;
            }
        }
    }
}
