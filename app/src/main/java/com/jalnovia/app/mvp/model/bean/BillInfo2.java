/*
 * Row object for the stock record lists. The constructor sets the row kind and the stock-out flag;
 * the remaining text fields stay null until set. Setters return this, so a row can be built in one
 * expression, such as new BillInfo2(2, true).setName(n).setDate(d).
 */
package com.jalnovia.app.mvp.model.bean;

/**
 * A row of the stock record lists.
 */
public class BillInfo2 {

    /**
     * Leaves amount at 0, which matches none of the row kinds 1 to 3 that the other constructor
     * documents, and leaves active false.
     */
    public BillInfo2() {
    }

    /**
     * @param amount the row kind (1 header, 2 record, 3 footer)
     * @param active true for stock-out records
     */
    public BillInfo2(int amount, boolean active) {
        this.amount = amount;
        this.active = active;
    }

    /**
     * Holds the row kind passed to the constructor, not a quantity; code that switches on it
     * expects one of the documented kinds.
     */
    private int amount;
    /**
     * Read through isActive; the field is primitive, so it defaults to false.
     */
    private boolean active;
    /**
     * All of the String fields default to null, and nothing here fills them in, so code that reads
     * a row must allow for null in any of them.
     */
    private String code;
    private String date;
    private String level;
    private String name;
    private String note;
    private String rate;
    private String tag;
    private String title;
    private String type;

    public int getAmount() {
        return amount;
    }

    public BillInfo2 setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public boolean isActive() {
        return active;
    }

    public BillInfo2 setActive(boolean active) {
        this.active = active;
        return this;
    }

    public String getCode() {
        return code;
    }

    public BillInfo2 setCode(String code) {
        this.code = code;
        return this;
    }

    public String getDate() {
        return date;
    }

    public BillInfo2 setDate(String date) {
        this.date = date;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public BillInfo2 setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getName() {
        return name;
    }

    public BillInfo2 setName(String name) {
        this.name = name;
        return this;
    }

    public String getNote() {
        return note;
    }

    public BillInfo2 setNote(String note) {
        this.note = note;
        return this;
    }

    public String getRate() {
        return rate;
    }

    public BillInfo2 setRate(String rate) {
        this.rate = rate;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public BillInfo2 setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BillInfo2 setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getType() {
        return type;
    }

    public BillInfo2 setType(String type) {
        this.type = type;
        return this;
    }
}
