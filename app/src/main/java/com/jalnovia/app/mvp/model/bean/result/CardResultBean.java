package com.jalnovia.app.mvp.model.bean.result;

import com.app.jaf.nohttp.HttpResponse;

/**
 * The outcome a result screen shows (ResultTipStore): icon 0 for success and 1 for a refusal, the
 * server's message as title, its guide word as detail, the error-log id and the retcode.
 */
public class CardResultBean {

    private int iconType;
    private String title;
    private String detail;
    private String errorLog;
    private int resultCode;

    public CardResultBean() {
    }

    public CardResultBean(HttpResponse response) {
        resultCode = response.getRetcode();
        iconType = resultCode == 0 ? 0 : 1;
        title = response.getRetmsg();
        detail = response.getGuideWord();
        errorLog = response.getErrRegLogId();
    }

    public int getIconType() {
        return iconType;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getErrorLog() {
        return errorLog;
    }

    public int getResultCode() {
        return resultCode;
    }
}
