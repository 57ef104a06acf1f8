/*
 * Describes one product entry: nine String values plus two nested wrappers, ResInfoListBean and
 * RulInfoListBean. Both wrappers hold a List of ResInfoBean, so resource entries and rule entries
 * share one element type and the same fields. Values are stored and returned unchanged, and
 * entries are reached through the ProdInfoListBean carried by several beans in this package.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

import java.util.List;

public class ProdInfoBean {

    /**
     * left, total and used are separate Strings that nothing here ties together; a caller
     * expecting left to equal total minus used must parse and compare them itself.
     */
    private String left;
    private String prodcode;
    private String prodid;
    private String prodname;
    private String prodnum;
    private String prodtype;
    private ResInfoListBean resinfolist;
    private RulInfoListBean rulinfolist;
    private String total;
    private String type;
    private String used;

    public String getLeft() {
        return left;
    }

    public String getProdcode() {
        return prodcode;
    }

    public String getProdid() {
        return prodid;
    }

    public String getProdname() {
        return prodname;
    }

    public String getProdnum() {
        return prodnum;
    }

    public String getProdtype() {
        return prodtype;
    }

    public ResInfoListBean getResinfolist() {
        return resinfolist;
    }

    public RulInfoListBean getRulinfolist() {
        return rulinfolist;
    }

    public String getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public String getUsed() {
        return used;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setProdcode(String prodcode) {
        this.prodcode = prodcode;
    }

    public void setProdid(String prodid) {
        this.prodid = prodid;
    }

    public void setProdname(String prodname) {
        this.prodname = prodname;
    }

    public void setProdnum(String prodnum) {
        this.prodnum = prodnum;
    }

    public void setProdtype(String prodtype) {
        this.prodtype = prodtype;
    }

    public void setResinfolist(ResInfoListBean resinfolist) {
        this.resinfolist = resinfolist;
    }

    public void setRulinfolist(RulInfoListBean rulinfolist) {
        this.rulinfolist = rulinfolist;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    /**
     * Its only field is the resinfo list, which stays null when never set; there is no empty
     * default.
     */
    public static class ResInfoListBean {

        private List<ResInfoBean> resinfo;

        public List<ResInfoBean> getResinfo() {
            return resinfo;
        }

        public void setResinfo(List<ResInfoBean> resinfo) {
            this.resinfo = resinfo;
        }
    }

    /**
     * Its list holds ResInfoBean elements, the same type as ResInfoListBean, so ResInfoBean fields
     * such as rultypeid serve both lists.
     */
    public static class RulInfoListBean {

        private List<ResInfoBean> rulinfo;

        public List<ResInfoBean> getRulinfo() {
            return rulinfo;
        }

        public void setRulinfo(List<ResInfoBean> rulinfo) {
            this.rulinfo = rulinfo;
        }
    }
}
