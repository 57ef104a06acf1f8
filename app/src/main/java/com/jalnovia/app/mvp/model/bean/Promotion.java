/*
 * Holds an int level and five string fields, each filled by a setter that stores its argument
 * unchecked and returns the same object so calls can be chained.
 */
package com.jalnovia.app.mvp.model.bean;

/**
 * A stock-in row; level is its row kind.
 */
public class Promotion {

    /**
     * Leaves level at 0 and every string field null.
     */
    public Promotion() {
    }

    /**
     * Sets only level; code, name, region, scope and type stay null until their setters run.
     */
    public Promotion(int level) {
        this.level = level;
    }

    private int level;
    private String code;
    private String name;
    private String region;
    private String scope;
    private String type;

    public int getLevel() {
        return level;
    }

    public Promotion setLevel(int level) {
        this.level = level;
        return this;
    }

    public String getCode() {
        return code;
    }

    public Promotion setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public Promotion setName(String name) {
        this.name = name;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public Promotion setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getScope() {
        return scope;
    }

    public Promotion setScope(String scope) {
        this.scope = scope;
        return this;
    }

    public String getType() {
        return type;
    }

    public Promotion setType(String type) {
        this.type = type;
        return this;
    }
}
