/*
 * Carries an int serviceId, a nullable Integer priority, a boolean enabled flag and thirteen
 * string fields. Each setter stores its argument unchecked and returns the same object, so a
 * record can be built as one chain of calls. Each getter returns the stored value as is.
 */
package com.jalnovia.app.mvp.model.bean;

/**
 * A commodity row of the stock lists; serviceId is its row kind.
 */
public class ServiceInfo {

    /**
     * Leaves serviceId at 0, priority null, enabled false and every string null.
     */
    public ServiceInfo() {
    }

    /**
     * Sets only serviceId; the other fifteen fields keep their defaults.
     */
    public ServiceInfo(int serviceId) {
        this.serviceId = serviceId;
    }

    private int serviceId;
    /**
     * Boxed Integer rather than int, so an unset priority reads back as null instead of 0;
     * unboxing it into an int without a null check throws NullPointerException.
     */
    private Integer priority;
    /**
     * Defaults to false, so a record built without setEnabled(true) reports itself disabled.
     */
    private boolean enabled;
    private String code;
    private String color;
    private String desc;
    private String icon;
    /**
     * Held as a String, unlike Promotion's int level, so a value moved between the two types needs
     * converting.
     */
    private String level;
    private String name;
    private String owner;
    private String region;
    private String status;
    private String tag;
    private String type;
    private String url;
    private String version;

    public int getServiceId() {
        return serviceId;
    }

    public ServiceInfo setServiceId(int serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    /**
     * Returns null when setPriority was never called or was passed null.
     */
    public Integer getPriority() {
        return priority;
    }

    public ServiceInfo setPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns this, so new ServiceInfo(2).setEnabled(true).setName(n) yields one object with
     * serviceId 2, enabled true and name n.
     */
    public ServiceInfo setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getCode() {
        return code;
    }

    public ServiceInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public String getColor() {
        return color;
    }

    public ServiceInfo setColor(String color) {
        this.color = color;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public ServiceInfo setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public ServiceInfo setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public ServiceInfo setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getName() {
        return name;
    }

    public ServiceInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getOwner() {
        return owner;
    }

    public ServiceInfo setOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public ServiceInfo setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public ServiceInfo setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public ServiceInfo setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getType() {
        return type;
    }

    public ServiceInfo setType(String type) {
        this.type = type;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ServiceInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public ServiceInfo setVersion(String version) {
        this.version = version;
        return this;
    }
}
