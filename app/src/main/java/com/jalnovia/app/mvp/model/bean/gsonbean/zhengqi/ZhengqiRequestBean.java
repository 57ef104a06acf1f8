/*
 * Request bodies grouped as three static nested classes, with the outer class holding no state of
 * its own. AddWorkOrder carries seventeen string fields for creating an order. CheckInfo pairs a
 * seqid with a chkfacetype. QueryWorkOrder holds a seqid, a workname and a begintime/endtime pair.
 * AddWorkOrder's setters return this, so a body can be built in one chained expression, while the
 * other two classes use plain void setters.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi;

public class ZhengqiRequestBean {

    //请求工单body
    public static class AddWorkOrder {
        /**
         * Fields fall into groups by the prefixes cust, delegate and duty, plus opertype, seqid
         * and workname; nothing is validated, so any field left unset stays null in the body.
         */
        private String custaddress;
        private String custcertid;
        private String custcerttype;
        private String custname;
        private String delegateaddr;
        private String delegatefaceid;
        private String delegateid;
        private String delegateidtype;
        private String delegatename;
        private String dutycertaddr;
        private String dutycertid;
        private String dutycerttype;
        private String dutyuserfaceid;
        private String dutyusername;
        private String opertype;
        private String seqid;
        private String workname;

        public String getCustaddress() {
            return custaddress;
        }

        public String getCustcertid() {
            return custcertid;
        }

        public String getCustcerttype() {
            return custcerttype;
        }

        public String getCustname() {
            return custname;
        }

        public String getDelegateaddr() {
            return delegateaddr;
        }

        public String getDelegatefaceid() {
            return delegatefaceid;
        }

        public String getDelegateid() {
            return delegateid;
        }

        public String getDelegateidtype() {
            return delegateidtype;
        }

        public String getDelegatename() {
            return delegatename;
        }

        public String getDutycertaddr() {
            return dutycertaddr;
        }

        public String getDutycertid() {
            return dutycertid;
        }

        public String getDutycerttype() {
            return dutycerttype;
        }

        public String getDutyuserfaceid() {
            return dutyuserfaceid;
        }

        public String getDutyusername() {
            return dutyusername;
        }

        public String getOpertype() {
            return opertype;
        }

        public String getSeqid() {
            return seqid;
        }

        public String getWorkname() {
            return workname;
        }

        /**
         * Each setter in AddWorkOrder stores its value and returns the same instance, so calls
         * chain. For example, new AddWorkOrder().setSeqid(s).setWorkname(w) yields one object with
         * those two fields set and the other fifteen still null.
         */
        public AddWorkOrder setCustaddress(String custaddress) {
            this.custaddress = custaddress;
            return this;
        }

        public AddWorkOrder setCustcertid(String custcertid) {
            this.custcertid = custcertid;
            return this;
        }

        public AddWorkOrder setCustcerttype(String custcerttype) {
            this.custcerttype = custcerttype;
            return this;
        }

        public AddWorkOrder setCustname(String custname) {
            this.custname = custname;
            return this;
        }

        public AddWorkOrder setDelegateaddr(String delegateaddr) {
            this.delegateaddr = delegateaddr;
            return this;
        }

        public AddWorkOrder setDelegatefaceid(String delegatefaceid) {
            this.delegatefaceid = delegatefaceid;
            return this;
        }

        public AddWorkOrder setDelegateid(String delegateid) {
            this.delegateid = delegateid;
            return this;
        }

        public AddWorkOrder setDelegateidtype(String delegateidtype) {
            this.delegateidtype = delegateidtype;
            return this;
        }

        public AddWorkOrder setDelegatename(String delegatename) {
            this.delegatename = delegatename;
            return this;
        }

        public AddWorkOrder setDutycertaddr(String dutycertaddr) {
            this.dutycertaddr = dutycertaddr;
            return this;
        }

        public AddWorkOrder setDutycertid(String dutycertid) {
            this.dutycertid = dutycertid;
            return this;
        }

        public AddWorkOrder setDutycerttype(String dutycerttype) {
            this.dutycerttype = dutycerttype;
            return this;
        }

        public AddWorkOrder setDutyuserfaceid(String dutyuserfaceid) {
            this.dutyuserfaceid = dutyuserfaceid;
            return this;
        }

        public AddWorkOrder setDutyusername(String dutyusername) {
            this.dutyusername = dutyusername;
            return this;
        }

        public AddWorkOrder setOpertype(String opertype) {
            this.opertype = opertype;
            return this;
        }

        public AddWorkOrder setSeqid(String seqid) {
            this.seqid = seqid;
            return this;
        }

        public AddWorkOrder setWorkname(String workname) {
            this.workname = workname;
            return this;
        }

    }



    /**
     * Body pairing a seqid, a field that also appears in the add response and in each query entry,
     * with a chkfacetype string; neither is validated.
     */
    public static class CheckInfo {
        private String chkfacetype;
        private String seqid;

        public String getChkfacetype() {
            return chkfacetype;
        }

        public String getSeqid() {
            return seqid;
        }

        /**
         * Unlike AddWorkOrder, these setters return void and cannot be chained.
         */
        public void setChkfacetype(String chkfacetype) {
            this.chkfacetype = chkfacetype;
        }

        public void setSeqid(String seqid) {
            this.seqid = seqid;
        }
    }



    /**
     * Search body holding seqid, workname and a begintime/endtime pair, all stored as the strings
     * given, with no check that begintime comes before endtime.
     */
    public static class QueryWorkOrder {
        private String seqid;
        private String workname;
        private String begintime;
        private String endtime;

        public String getBegintime() {
            return begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getSeqid() {
            return seqid;
        }

        public String getWorkname() {
            return workname;
        }

        /**
         * Plain void setters again; nothing here fills defaults, so an unset bound stays null.
         */
        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setSeqid(String seqid) {
            this.seqid = seqid;
        }

        public void setWorkname(String workname) {
            this.workname = workname;
        }
    }
}
