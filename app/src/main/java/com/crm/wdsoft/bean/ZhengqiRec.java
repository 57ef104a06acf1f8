/*
 * Two list-row beans built on the framework's text bean, each filled by chained setters that all
 * return the same instance, so a row can be built in one expression. WorkOrderBean maps its title
 * onto orderNo and its value onto the base subtitle, so code that reads the base getters sees the
 * same text. QueryResultBean only stores three strings. Neither bean needs its setters called in
 * any order.
 */
package com.crm.wdsoft.bean;

import app.framework.base.bean.BaseRecTextBean;

/**
 * The outer class has no members of its own; the beans are static nested classes, so they are
 * created without an outer instance.
 */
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


        private Object[] titleStyle;
        private Object[] subtitleStyle;
        private int iconRes;
        private String hint;
        private int labelColor;
        private int valueColor;

        /**
         * Routes the base title into orderNo and returns this same bean.
         */
        @Override
        public WorkOrderBean setTitle(String text) {
            // The base title is never written, which is why getTitle is overridden to read
            // orderNo; setTitle("A1") followed by getTitle() returns "A1".
            return this.setOrderNo(text);
        }

        /** The row's value is the base subtitle. */
        @Override
        public WorkOrderBean setSubtitle(String subtitle) {
            // The base class stores the text, and the subclass return type keeps the rest of the
            // chain on WorkOrderBean setters.
            super.setSubtitle(subtitle);
            return this;
        }

        public WorkOrderBean setValue(String value) {
            // setValue("x") followed by getValue() returns "x", read back through the base
            // subtitle.
            return setSubtitle(value);
        }

        public String getValue() {
            return getSubtitle();
        }

        @Override
        public WorkOrderBean setViewType(int viewType) {
            // Overridden only to narrow the return type so chaining continues.
            super.setViewType(viewType);
            return this;
        }

        /** View type 1 is a person row (card and photo steps); 0 a field row. */
        public WorkOrderBean setLines(int viewType) {
            return setViewType(viewType);
        }

        /**
         * The array is kept by reference, so later changes to the caller's array show up in
         * getTitleStyle; the same holds for setSubtitleStyle.
         */
        public WorkOrderBean setTitleStyle(Object[] titleStyle) {
            this.titleStyle = titleStyle;
            return this;
        }

        public WorkOrderBean setSubtitleStyle(Object[] subtitleStyle) {
            this.subtitleStyle = subtitleStyle;
            return this;
        }

        public WorkOrderBean setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public WorkOrderBean setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * Returns only what setHint stored here, and null before that, instead of the base
         * implementation's value.
         */
        @Override
        public String getHint() {
            return hint;
        }

        public WorkOrderBean setLabelColor(int labelColor) {
            this.labelColor = labelColor;
            return this;
        }

        /** Colour resource of the row's bottom line. */
        public WorkOrderBean setValueColor(int valueColor) {
            this.valueColor = valueColor;
            return this;
        }

        public Object[] getTitleStyle() {
            return titleStyle;
        }

        public Object[] getSubtitleStyle() {
            return subtitleStyle;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getLabelColor() {
            return labelColor;
        }

        public int getValueColor() {
            return valueColor;
        }

        /**
         * Both flags stay false until set, and count stays 0.
         */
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
            // Null until setTitle or setOrderNo is called.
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

        /**
         * Each field stays null until its setter runs.
         */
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
