/*
 * Public fields for an error code that defaults to 0, a message and gongdanId.
 */
package com.evledex.dzfs.entity;

public class UploadResultBean {

    /**
     * 错误码
     */
    public int iCode = 0;
    /**
     * 错误信息显示
     */
    public String msg;
    /**
     * 工单Id
     */
    public String gongdanId;
}
