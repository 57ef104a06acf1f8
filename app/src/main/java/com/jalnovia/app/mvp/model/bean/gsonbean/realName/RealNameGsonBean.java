/*
 * Holds the real-name submission reply: number, times, result, order id, SIM identifiers and
 * canVideo, each returned without defaults. Unlike RealNameCheckAgeGsonBean, resultSet here is a
 * String, so a result is checked by string equality rather than by int comparison, and a missing
 * value reads as null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.realName;

import com.app.jaf.nohttp.HttpResponse;

public class RealNameGsonBean extends HttpResponse {

    private String mobileno;
    private Integer times;
    //返回结果集 0代表通过,1代表不支持.
    private String resultSet;
    //订单号
    private String crmOrderId;
    //iccid
    private String simid;
    //imsi
    private String imsi;
    //个性化标识 1为非个性化卡 7 为该流程(小流程);其它为老流程
    private Integer canVideo;

    /**
     * Returns the boxed value as stored, possibly null, so comparing it against 1 or 7 needs a
     * null check first to avoid unboxing a null.
     */
    public Integer getCanVideo() {
        return canVideo;
    }

    public String getCrmOrderId() {
        return crmOrderId;
    }

    public String getImsi() {
        return imsi;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getResultSet() {
        return resultSet;
    }

    public String getSimid() {
        return simid;
    }

    public Integer getTimes() {
        return times;
    }

    public void setCanVideo(Integer canVideo) {
        this.canVideo = canVideo;
    }

    public void setCrmOrderId(String crmOrderId) {
        this.crmOrderId = crmOrderId;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setResultSet(String resultSet) {
        this.resultSet = resultSet;
    }

    public void setSimid(String simid) {
        this.simid = simid;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }
}
