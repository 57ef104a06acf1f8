/*
 * Holds one client version record: the client type, version name and code, minimum and maximum
 * versions, a hot-update id, full and patch package URLs, a forced-update flag for the patch,
 * descriptions of both packages and three extension strings. VersionRepository looks records up by
 * type, version name and version code, and reuses a matched record's id when saving another with
 * the same three values. Every field except id is private and reached through a getter and a
 * setter.
 */
package com.app.jaf.data;

import com.raizlabs.android.dbflow.g.a_2;

import java.io.Serializable;

public class VersionModel extends a_2 implements Serializable{

    /**
     * Public and zero by default. VersionRepository.saveVersion overwrites it through setId with
     * the id of a stored record that has the same type, name and code.
     */
    public long id;
    /**
     * 客户端类型
     */
    private String type;
    /**
     * 客户端版本
     */
    private String versionName;

    /**
     * 客户端版本code
     */
    private Integer versionCode;
    /**
     * 最低发布版本
     */
    private Integer minVersion;
    /**
     * 最高发布版本
     */
    private Integer maxVersion;
    /**
     * 热更新唯一ID
     */
    private String tinkerId;
    /**
     * 全量包地址URL
     */
    private String fullUrl;
    /**
     * a9全量包地址URL
     */
    private String fullA9Url;
    /**
     * 增量包地址URL
     */
    private String patchUrl;
    /**
     * 增量包是否强制更新
     */
    private Integer patchForcedUpdate;

    /**
     * 全量包描述
     */
    private String fullContent;

    /**
     * 增量包描述
     */
    private String patchContent;

    /**
     * Unlike the fields above, extend1 to extend3 carry no description. In this class they appear
     * only in their accessors and in toString.
     */
    private String extend1;

    private String extend2;

    private String extend3;


    /**
     * VersionRepository.saveVersion reads this from the matched stored record.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * versionCode and the other numeric fields are Integer rather than int, so they can hold null,
     * which toString prints as "null".
     */
    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Type, version name and version code are the three values that VersionRepository.findVersion
     * matches on.
     */
    public String getType() {
        return type;
    }

    public void setMinVersion(Integer minVersion) {
        this.minVersion = minVersion;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Nothing in this class checks that maxVersion is at least minVersion.
     */
    public void setMaxVersion(Integer maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setTinkerId(String tinkerId) {
        this.tinkerId = tinkerId;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    /**
     * Kept as an Integer, and this class gives no meaning to any of its values.
     */
    public void setPatchForcedUpdate(Integer patchForcedUpdate) {
        this.patchForcedUpdate = patchForcedUpdate;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public Integer getMinVersion() {
        return minVersion;
    }

    public void setFullA9Url(String fullA9Url) {
        this.fullA9Url = fullA9Url;
    }

    public Integer getMaxVersion() {
        return maxVersion;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public String getTinkerId() {
        return tinkerId;
    }

    public void setFullContent(String fullContent) {
        this.fullContent = fullContent;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setPatchContent(String patchContent) {
        this.patchContent = patchContent;
    }

    public String getFullA9Url() {
        return fullA9Url;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public Integer getPatchForcedUpdate() {
        return patchForcedUpdate;
    }

    public void setExtend3(String extend3) {
        this.extend3 = extend3;
    }

    public String getFullContent() {
        return fullContent;
    }

    public String getPatchContent() {
        return patchContent;
    }

    public String getExtend1() {
        return extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public String getExtend3() {
        return extend3;
    }

    @Override
    public String toString() {
        // Prints every field, including the extension strings and any nulls.
        return "VersionModel{" +
                "id=" + id +
                ", type='" + type + '\'' +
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
