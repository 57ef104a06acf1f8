/*
 * Holds an upload response read by Jackson. code, gongdanId, msg and onlyId bind by field name,
 * while success binds only under its annotated key.
 */
package com.evledex.dzfs.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UploadResult {

    private String code;

    private String gongdanId;

    private String msg;

    private String onlyId;

    /**
     * Only the key sussess fills this flag; if that key is absent it stays false.
     */
    @JsonProperty("sussess")
    private boolean success;

    public String getCode () {
        return code;
    }

    public String getGongdanId () {
        return gongdanId;
    }

    public String getMsg () {
        return msg;
    }

    public String getOnlyId () {
        return onlyId;
    }

    public boolean isSuccess () {
        return success;
    }

    public void setCode ( String code ) {
        this.code = code;
    }

    public void setGongdanId ( String gongdanId ) {
        this.gongdanId = gongdanId;
    }

    public void setMsg ( String msg ) {
        this.msg = msg;
    }

    public void setOnlyId ( String onlyId ) {
        this.onlyId = onlyId;
    }

    public void setSuccess ( boolean success ) {
        this.success = success;
    }
}
