/*
 * Row object for the stock record detail list. The constructor sets the row kind and the stock-out
 * flag, and six optional text fields stay null until set. Compared with the BillInfo2 list row it
 * has no date, tag or title. Setters return this for chaining.
 */
package com.jalnovia.app.mvp.model.bean;

/**
 * A row of the stock record detail list.
 */
public class PlanInfo {

    /**
     * Leaves quota at 0 and outRecord false.
     */
    public PlanInfo() {
    }

    /**
     * @param quota the row kind
     * @param outRecord true for stock-out records
     */
    public PlanInfo(int quota, boolean outRecord) {
        this.quota = quota;
        this.outRecord = outRecord;
    }

    /**
     * Holds the row kind passed to the constructor; no range is checked.
     */
    private int quota;
    /**
     * Primitive flag read through isOutRecord, false by default.
     */
    private boolean outRecord;
    /**
     * The String fields default to null, so code that reads a row must allow for null in any of
     * them.
     */
    private String code;
    private String level;
    private String name;
    private String note;
    private String rate;
    private String type;

    public int getQuota() {
        return quota;
    }

    public PlanInfo setQuota(int quota) {
        this.quota = quota;
        return this;
    }

    public boolean isOutRecord() {
        return outRecord;
    }

    public PlanInfo setOutRecord(boolean outRecord) {
        this.outRecord = outRecord;
        return this;
    }

    public String getCode() {
        return code;
    }

    public PlanInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public PlanInfo setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getName() {
        return name;
    }

    public PlanInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getNote() {
        return note;
    }

    public PlanInfo setNote(String note) {
        this.note = note;
        return this;
    }

    public String getRate() {
        return rate;
    }

    public PlanInfo setRate(String rate) {
        this.rate = rate;
        return this;
    }

    public String getType() {
        return type;
    }

    public PlanInfo setType(String type) {
        this.type = type;
        return this;
    }
}
