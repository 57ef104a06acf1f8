/*
 * Holds the real-name process configuration reply. Most int getters map a missing value to a
 * default: 0 for isidcard, isonline, isspot and video, and 1 for relation. getIsliveness, the
 * String getters and getPhototimes return the stored value as is. toString prints the raw fields,
 * so a null shows as null there even where the getter would report a default.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.realName;

import com.app.jaf.nohttp.HttpResponse;

public class RealNameConfigGsonBean extends HttpResponse {

    //免冠照片录制次数 0为不限制. (必须)
    private Integer phototimes;
    //是否需要身份证影像(必须)
    private Integer isidcard;
    //监护人关系 如果要监护人关系就为 0(必须) 0：有监护人拍照 1：无监护人拍照
    private Integer relation;
    //是否支持在线办理 0-不支持，1-支持 (必须)
    private Integer isonline;
    //视频配置 0=不传，走原流程；1=卡点拍视频，点位=订单类型配置<mobilestep.video>(必须)
    private Integer video;
    //是否需要完成现场核实 0:不需要核实，1：需要核实(必须)
    private Integer isspot;
    private Integer isliveness;//是否需要大场景检测
    //业务类型转义，如2G校园版，叠加包产品业务类型等
    private String servtype;
    //业务名称
    private String servname;
    //是否补传照片
    private String entityState;

    public String getEntityState() {
        return entityState;
    }

    public int getIsidcard() {
        return null == isidcard ? 0 : isidcard;
    }

    /**
     * May return null, because isliveness has no default, unlike isspot.
     */
    public Integer getIsliveness() {
        return isliveness;
    }

    public int getIsonline() {
        return null == isonline ? 0 : isonline;
    }

    /**
     * Declared as Integer, but it never returns null because of the 0 default.
     */
    public Integer getIsspot() {
        return null == isspot ? 0 : isspot;
    }

    /**
     * Unboxes phototimes without a null check, so a reply without it throws NullPointerException
     * here; phototimes must be set before this is read.
     */
    public int getPhototimes() {
        return phototimes;
    }

    public int getRelation() {
        // A missing relation defaults to 1, which the field comment lists as no guardian photo.
        return null == relation ? 1 : relation;
    }

    public String getServname() {
        return servname;
    }

    public String getServtype() {
        return servtype;
    }

    public int getVideo() {
        return null == video ? 0 : video;
    }

    public void setEntityState(String entityState) {
        this.entityState = entityState;
    }

    public void setIsidcard(Integer isidcard) {
        this.isidcard = isidcard;
    }

    public void setIsliveness(Integer isliveness) {
        this.isliveness = isliveness;
    }

    public void setIsonline(Integer isonline) {
        this.isonline = isonline;
    }

    public void setIsspot(Integer isspot) {
        this.isspot = isspot;
    }

    public void setPhototimes(Integer phototimes) {
        this.phototimes = phototimes;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public void setServname(String servname) {
        this.servname = servname;
    }

    public void setServtype(String servtype) {
        this.servtype = servtype;
    }

    public void setVideo(Integer video) {
        this.video = video;
    }

    @Override
    public String toString() {
        // isliveness is left out of this string.
        return "RealNameConfigGsonBean{" +
                "servtype='" + servtype + '\'' +
                ", servname='" + servname + '\'' +
                ", phototimes=" + phototimes +
                ", isidcard=" + isidcard +
                ", relation=" + relation +
                ", isonline=" + isonline +
                ", video=" + video +
                ", isspot=" + isspot +
                ", entityState='" + entityState + '\'' +
                "} " + super.toString();
    }
}
