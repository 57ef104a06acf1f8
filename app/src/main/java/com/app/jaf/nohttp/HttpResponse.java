/*
 * Base model for API replies. ApiRequest writes the top-level status fields into it by name, and
 * Gson fills subclass fields. ApiRequest and ApiResponseDispatcher set responseId to tell
 * listeners how handling ended.
 */
package com.app.jaf.nohttp;

public class HttpResponse {
    public int retcode;
    public String retmsg;
    public int rettype;
    public int needAuth = 0;
    public String remindWord;
    public String guideWord;
    public int remindType = 0;
    public String errRegLogId;
    /**
     * Taken from the reply's Date header in decodeResponse.
     */
    public long retTime;
    /**
     * Set by code, never by status parsing: 0 parsed, -1 empty text, -2 unparsable or XML, -3
     * request failed, and -4 or -5 for needAuth 1 or 2.
     */
    public int responseId;


    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public int getRettype() {
        return rettype;
    }

    public void setRettype(int rettype) {
        this.rettype = rettype;
    }

    public int getNeedAuth() {
        return needAuth;
    }

    public void setNeedAuth(int needAuth) {
        this.needAuth = needAuth;
    }

    public String getRemindWord() {
        return remindWord;
    }

    public void setRemindWord(String remindWord) {
        this.remindWord = remindWord;
    }

    public String getGuideWord() {
        return guideWord;
    }

    public void setGuideWord(String guideWord) {
        this.guideWord = guideWord;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getErrRegLogId() {
        return errRegLogId;
    }

    public void setErrRegLogId(String errRegLogId) {
        this.errRegLogId = errRegLogId;
    }

    public long getRetTime() {
        return retTime;
    }

    public void setRetTime(long retTime) {
        this.retTime = retTime;
    }
}
