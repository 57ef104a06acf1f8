/*
 * Holds a parsed frame's fields. getOrder and getSubOrder split the four-character message id, so
 * "0A01" gives order "0A" and sub-order "01".
 */
package com.pelvobex.SYDReader;

/** A parsed incoming frame: message id (order and sub-order), return code, flag and data units. */
public class PduResponse {
    private String messageId = "0000", flag = "", returnCode = "";
    private PduFields fields = new PduFields();

    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getMessageId() { return messageId; }
    /**
     * Throws if messageId is null or shorter than 2 characters (4 for getSubOrder), for example
     * after setMessageId("").
     */
    public String getOrder() { return messageId.substring(0, 2); }
    public String getSubOrder() { return messageId.substring(2, 4); }
    public void setFlag(String flag) { this.flag = flag; }
    public String getFlag() { return flag; }
    public void setReturnCode(String returnCode) { this.returnCode = returnCode; }
    public String getReturnCode() { return returnCode; }
    public void setFields(PduFields fields) { this.fields = fields; }
    public PduFields getFields() { return fields; }
}
