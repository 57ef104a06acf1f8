/*
 * Holds a query result made of an upper limit, kept as text, and a list of config entries, each a
 * nested IntegralConfigListBean, on top of whatever the HttpResponse base class holds. The getters
 * and setters only read and replace the two fields, with no checks, copying or defaults. An entry
 * list read through the getter is the same object the bean holds. Code that walks the entries must
 * expect the list itself to be null until it is set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.jifen;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryIntegralGsonBean extends HttpResponse {

    /**
     * Stored as a String although it names a limit, so callers must parse it themselves and handle
     * null or non-numeric text.
     */
    private String upperlimit;
    /**
     * Null until set. The getter returns this same list reference, so a caller that adds or
     * removes entries changes this bean's state.
     */
    private List<IntegralConfigListBean> integralConfigList;

    public List<IntegralConfigListBean> getIntegralConfigList() {
        return integralConfigList;
    }

    public String getUpperlimit() {
        return upperlimit;
    }

    public void setIntegralConfigList(List<IntegralConfigListBean> integralConfigList) {
        this.integralConfigList = integralConfigList;
    }

    public void setUpperlimit(String upperlimit) {
        this.upperlimit = upperlimit;
    }

    /**
     * A non-static inner class, so code that builds an entry directly needs an outer instance, as
     * in response.new IntegralConfigListBean(). None of its twelve fields is validated. The int
     * fields start at 0 until they are set, so a 0 cannot be told apart from a value that was
     * never supplied.
     */
    public class IntegralConfigListBean {

        private int amount;
        private String entityState;
        private String name;
        private int point;
        private String region;
        private int sid;
        private int state;
        private String statperiod;
        private int taskamount;
        private int times;
        private int total;
        private int type;

        public int getAmount() {
            return amount;
        }

        public String getEntityState() {
            return entityState;
        }

        public String getName() {
            return name;
        }

        public int getPoint() {
            return point;
        }

        public String getRegion() {
            return region;
        }

        public int getSid() {
            return sid;
        }

        public int getState() {
            return state;
        }

        public String getStatperiod() {
            return statperiod;
        }

        public int getTaskamount() {
            return taskamount;
        }

        public int getTimes() {
            return times;
        }

        public int getTotal() {
            return total;
        }

        public int getType() {
            return type;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStatperiod(String statperiod) {
            this.statperiod = statperiod;
        }

        public void setTaskamount(int taskamount) {
            this.taskamount = taskamount;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
