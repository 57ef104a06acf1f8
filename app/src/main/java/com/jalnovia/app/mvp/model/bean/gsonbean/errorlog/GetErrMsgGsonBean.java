package com.jalnovia.app.mvp.model.bean.gsonbean.errorlog;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Reply of /retCodeConf/getErrMsg.jsps: the full error text logged under an error id, shown in
 * the error report dialog.
 */
public class GetErrMsgGsonBean extends HttpResponse {
    private String errMsg;

    public String getErrMsg() {
        return errMsg;
    }
}
