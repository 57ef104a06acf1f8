/*
 * A list entry that holds either a card name or a set of plan details, tagged by an int type, with
 * one constructor for each shape.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.fuka;

public class InfoBean{

    private String cardName;

    /**
     * No values for type are defined here; it is whatever the caller passes and is not checked
     * against which constructor was used.
     */
    private int type;

    private String planname;
    private String planid;
    private String provinceflow;
    private String nationflow;
    private String providle;

    /**
     * 只带卡名的条目
     */
    public InfoBean(int type, String cardName){
        // The plan fields stay null for an entry built this way, so readers must check type or
        // test for null before using them.
        this.type=type;
        this.cardName=cardName;
    }

    /**
     * 带套餐信息的条目
     */
    public InfoBean(int type,String planname,String planid,String provinceflow,String  nationflow,String providle){
        // cardName stays null here. The plan arguments match the fields of
        // FuKa2GetAffiliateCardBean's card entries, so one card maps straight onto this
        // constructor.
        this.type=type;
        this.planname=planname;
        this.planid=planid;
        this.provinceflow=provinceflow;
        this.nationflow=nationflow;
        this.providle=providle;
    }


    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlanname() {
        return planname;
    }

    public void setPlanname(String planname) {
        this.planname = planname;
    }

    public String getPlanid() {
        return planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    public String getProvinceflow() {
        return provinceflow;
    }

    public void setProvinceflow(String provinceflow) {
        this.provinceflow = provinceflow;
    }

    public String getNationflow() {
        return nationflow;
    }

    public void setNationflow(String nationflow) {
        this.nationflow = nationflow;
    }

    public String getProvidle() {
        return providle;
    }

    public void setProvidle(String providle) {
        this.providle = providle;
    }

}
