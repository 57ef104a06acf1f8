/*
 * Holds one business configuration row made of int join and busiType flags, an int sid and a
 * string wayId. A list of these is the payload of QueryBusiConfigByStoreJsonBean.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.o2o;

public class MciSaO2oconfigListBean {

    private int sid;
    private String wayId;
    private int join;
    private int busiType;

    /**
     * No no-argument constructor exists, so join and busiType must be supplied. sid stays 0 and
     * wayId stays null until they are set.
     */
    public MciSaO2oconfigListBean(int join, int busiType) {
        this.join = join;
        this.busiType = busiType;
    }

    public int getBusiType() {
        return busiType;
    }

    public int getJoin() {
        return join;
    }

    public int getSid() {
        return sid;
    }

    public String getWayId() {
        return wayId;
    }

    public void setBusiType(int busiType) {
        this.busiType = busiType;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setWayId(String wayId) {
        this.wayId = wayId;
    }
}
