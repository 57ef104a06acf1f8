package com.crm.wdsoft.bean;

import app.framework.base.bean.BaseRecTextBean;

public class ZhengqiRec {


    /**
     * Work order row. The inherited title is backed by orderNo, so setTitle and setOrderNo write
     * the same field.
     */
    public static class WorkOrderBean extends BaseRecTextBean {
        private String orderNo;
        private boolean urgent;
        private boolean done;
        private int count;
        private String remark;


        /**
         * Routes the base title into orderNo and returns this same bean, typed as the base class.
         */
        @Override
        public BaseRecTextBean setTitle(String text) {
            return this.setOrderNo(text);
        }

        public WorkOrderBean setUrgent(boolean isUrgent){
            this.urgent = isUrgent;
            return this;
        }

        public WorkOrderBean setDone(boolean isDone){
            this.done = isDone;
            return this;
        }

        @Override
        public String getTitle() {
            return this.orderNo;
        }

        public WorkOrderBean setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public WorkOrderBean setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public WorkOrderBean setCount(int count) {
            this.count = count;
            return this;
        }

        public boolean isUrgent() {
            return urgent;
        }

        public boolean isDone() {
            return done;
        }

        public int getCount() {
            return count;
        }

        public String getRemark() {
            return remark;
        }
    }



    /**
     * Query result row. Code, message and detail are stored as given; nothing here checks them.
     */
    public static class QueryResultBean extends BaseRecTextBean {
        private String code;
        private String message;
        private String detail;

        public QueryResultBean setCode(String code) {
            this.code = code;
            return this;
        }

        public QueryResultBean setMessage(String message) {
            this.message = message;
            return this;
        }

        public QueryResultBean setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getDetail() {
            return detail;
        }
    }


}
