/*
 * Holds one accessory configuration entry: an int selection flag, a name, ids, a state string and
 * a creation time of unspecified type. A list of these forms the payload of
 * QueryDeviceConfigByStoreGsonBean.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.o2o;

public class MciSaAccessoryConfigBean {

    private int sid;
    /**
     * Typed Object, so callers must check its runtime type before treating it as a date or a
     * number.
     */
    private Object createTime;
    private String entityState;
    private int isAreadyChoosed;
    private String name;
    private int storeId;

    /**
     * The only constructor: sid and storeId start at 0, and createTime and entityState start null,
     * until their setters run.
     */
    public MciSaAccessoryConfigBean(int isAreadyChoosed, String name) {
        this.isAreadyChoosed = isAreadyChoosed;
        this.name = name;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public String getEntityState() {
        return entityState;
    }

    public int getIsAreadyChoosed() {
        return isAreadyChoosed;
    }

    public String getName() {
        return name;
    }

    public int getSid() {
        return sid;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setEntityState(String entityState) {
        this.entityState = entityState;
    }

    public void setIsAreadyChoosed(int isAreadyChoosed) {
        this.isAreadyChoosed = isAreadyChoosed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
