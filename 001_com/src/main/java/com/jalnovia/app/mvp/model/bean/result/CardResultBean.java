package com.jalnovia.app.mvp.model.bean.result;

import android.text.TextUtils;

import com.app.jaf.nohttp.HttpResponse;

/**
 * The outcome of a business submission as the result screens show it, taken from the reply's
 * envelope: the result code, the remind word as title (the server message when there is none),
 * the guide word as detail, the remind type as icon and the error log id for the report button.
 */
public class CardResultBean {
    private int code;
    private String title;
    private String detail;
    private int iconType;
    private String errorLog;

    public CardResultBean(HttpResponse response) {
        code = response.getRetcode();
        title = TextUtils.isEmpty(response.getRemindWord()) ? response.getRetmsg() : response.getRemindWord();
        detail = response.getGuideWord();
        iconType = response.getRemindType();
        errorLog = response.getErrRegLogId();
    }

    public int getCode() {
        return code;
    }

    public int getResultCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public int getIconType() {
        return iconType;
    }

    public String getErrorLog() {
        return errorLog;
    }
}
