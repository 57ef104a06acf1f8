/*
 * Carries one employee record on top of HttpResponse. The outer object holds a single
 * EmployeeBean, which stores the record's fields as plain values behind getters and setters.
 * Nothing is computed or checked: every setter stores its argument as given, and every getter
 * returns the stored value unchanged.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

import com.app.jaf.nohttp.HttpResponse;

public class CurrentEmployeeGsonBean extends HttpResponse {

    /**
     * Null until setEmployee is called, so getEmployee() can return null and callers must check it
     * before reading nested fields.
     */
    private EmployeeBean employee;

    public CurrentEmployeeGsonBean() {
    }

    public EmployeeBean getEmployee() {
        return this.employee;
    }

    public void setEmployee(EmployeeBean employee) {
        this.employee = employee;
    }

    /**
     * Static nested, so instances need no enclosing CurrentEmployeeGsonBean and can be built on
     * their own with the no-argument constructor.
     */
    public static class EmployeeBean {
        private String address;
        private String bynameid;
        private String crmoperid;
        /**
         * employeeid and storeid are primitive ints, so an unset value reads as 0 and cannot be
         * told apart from a real 0.
         */
        private int employeeid;
        private String employeename;
        private String employeestate;
        private String employeetype;
        private String encryptTel;
        private String entityState;
        /**
         * Typed Object, so it keeps whatever value is assigned without conversion; callers must
         * check its runtime type before using it as a date, number or string.
         */
        private Object idcardduetime;
        private String idcardnumber;
        private String idcardphotob;
        private String idcardphotof;
        private String officetel;
        private String region;
        private int storeid;
        private String wechatid;

        public EmployeeBean() {
        }

        /**
         * The String getters return null for fields never set; no getter substitutes an empty
         * string.
         */
        public String getAddress() {
            return this.address;
        }

        public String getBynameid() {
            return this.bynameid;
        }

        public String getCrmoperid() {
            return this.crmoperid;
        }

        public int getEmployeeid() {
            return this.employeeid;
        }

        public String getEmployeename() {
            return this.employeename;
        }

        public String getEmployeestate() {
            return this.employeestate;
        }

        public String getEmployeetype() {
            return this.employeetype;
        }

        public String getEncryptTel() {
            return this.encryptTel;
        }

        public String getEntityState() {
            return this.entityState;
        }

        /**
         * Returns the stored Object as is, so a cast to the wrong type fails with
         * ClassCastException at the caller.
         */
        public Object getIdcardduetime() {
            return this.idcardduetime;
        }

        public String getIdcardnumber() {
            return this.idcardnumber;
        }

        public String getIdcardphotob() {
            return this.idcardphotob;
        }

        public String getIdcardphotof() {
            return this.idcardphotof;
        }

        public String getOfficetel() {
            return this.officetel;
        }

        public String getRegion() {
            return this.region;
        }

        public int getStoreid() {
            return this.storeid;
        }

        public String getWechatid() {
            return this.wechatid;
        }

        /**
         * The setters store the reference given, including null, with no trimming or validation.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setBynameid(String bynameid) {
            this.bynameid = bynameid;
        }

        public void setCrmoperid(String crmoperid) {
            this.crmoperid = crmoperid;
        }

        public void setEmployeeid(int employeeid) {
            this.employeeid = employeeid;
        }

        public void setEmployeename(String employeename) {
            this.employeename = employeename;
        }

        public void setEmployeestate(String employeestate) {
            this.employeestate = employeestate;
        }

        public void setEmployeetype(String employeetype) {
            this.employeetype = employeetype;
        }

        public void setEncryptTel(String encryptTel) {
            this.encryptTel = encryptTel;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        /**
         * Accepts any object type, so nothing here restricts what idcardduetime holds.
         */
        public void setIdcardduetime(Object idcardduetime) {
            this.idcardduetime = idcardduetime;
        }

        public void setIdcardnumber(String idcardnumber) {
            this.idcardnumber = idcardnumber;
        }

        public void setIdcardphotob(String idcardphotob) {
            this.idcardphotob = idcardphotob;
        }

        public void setIdcardphotof(String idcardphotof) {
            this.idcardphotof = idcardphotof;
        }

        public void setOfficetel(String officetel) {
            this.officetel = officetel;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setStoreid(int storeid) {
            this.storeid = storeid;
        }

        public void setWechatid(String wechatid) {
            this.wechatid = wechatid;
        }
    }
}
