/*
 * Response extending HttpResponse that describes an app update with fifteen fields. Strings hold
 * the names, URLs and text, and boxed Integers hold the version numbers and the patch flag. The
 * accessors only read and write single fields. The one method beyond them is toString, which lists
 * every field in declaration order.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.login;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Description:app 版本升级
 */

public class VersionUpdateGsonBean extends HttpResponse {

    /**
     * The only field with an initial value: a new instance reads ANDROID until setType replaces
     * it, including with null.
     */
    private String type = "ANDROID";
    private String versionName;
    /**
     * versionCode, minVersion and maxVersion are boxed Integers, so they stay null when unset.
     * Unboxing one into an int, as in getVersionCode() > 10, throws NullPointerException when it
     * is null.
     */
    private Integer versionCode;
    private Integer minVersion;
    private Integer maxVersion;
    private String tinkerId;
    private String fullUrl;
    private String fullA9Url;
    private String patchUrl;
    /**
     * A boxed Integer rather than a boolean, so a caller treating it as a flag must decide which
     * numbers mean forced and must handle null before unboxing.
     */
    private Integer patchForcedUpdate;
    private String fullContent;
    private String patchContent;
    private String extend1;
    private String extend2;
    private String extend3;

    public String getExtend1() {
        return extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public String getExtend3() {
        return extend3;
    }

    public String getFullA9Url() {
        return fullA9Url;
    }

    public String getFullContent() {
        return fullContent;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public Integer getMaxVersion() {
        return maxVersion;
    }

    public Integer getMinVersion() {
        return minVersion;
    }

    public String getPatchContent() {
        return patchContent;
    }

    public Integer getPatchForcedUpdate() {
        return patchForcedUpdate;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public String getTinkerId() {
        return tinkerId;
    }

    public String getType() {
        return type;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public void setExtend3(String extend3) {
        this.extend3 = extend3;
    }

    public void setFullA9Url(String fullA9Url) {
        this.fullA9Url = fullA9Url;
    }

    public void setFullContent(String fullContent) {
        this.fullContent = fullContent;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public void setMaxVersion(Integer maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setMinVersion(Integer minVersion) {
        this.minVersion = minVersion;
    }

    public void setPatchContent(String patchContent) {
        this.patchContent = patchContent;
    }

    public void setPatchForcedUpdate(Integer patchForcedUpdate) {
        this.patchForcedUpdate = patchForcedUpdate;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public void setTinkerId(String tinkerId) {
        this.tinkerId = tinkerId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Builds the text by concatenation, wrapping String fields in single quotes but not Integer
     * fields. A null field prints as the word null, so a fresh instance gives type='ANDROID',
     * versionName='null', versionCode=null and so on to extend3.
     */
    @Override
    public String toString() {
        return "VersionUpdateGsonBean{" +
                "type='" + type + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", minVersion=" + minVersion +
                ", maxVersion=" + maxVersion +
                ", tinkerId='" + tinkerId + '\'' +
                ", fullUrl='" + fullUrl + '\'' +
                ", fullA9Url='" + fullA9Url + '\'' +
                ", patchUrl='" + patchUrl + '\'' +
                ", patchForcedUpdate=" + patchForcedUpdate +
                ", fullContent='" + fullContent + '\'' +
                ", patchContent='" + patchContent + '\'' +
                ", extend1='" + extend1 + '\'' +
                ", extend2='" + extend2 + '\'' +
                ", extend3='" + extend3 + '\'' +
                '}';
    }
}
