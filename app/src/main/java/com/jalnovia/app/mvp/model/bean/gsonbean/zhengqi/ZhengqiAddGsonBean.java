/*
 * Response model for adding a record: on top of the HttpResponse base it carries an integer code
 * and a seqid string, both set and read directly.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi;

import com.app.jaf.nohttp.HttpResponse;

public class ZhengqiAddGsonBean extends HttpResponse {

    private int code;
    private String seqid;

    public int getCode() {
        return code;
    }

    public String getSeqid() {
        return seqid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }
}
