/*
 * Groups the two breakdown lists reached from TotalInfoBean. Each side is a small static wrapper
 * class whose only field is a List, so reading one DetailByPlanBean takes
 * getDetailByPlanList().getDetailByPlan() and then an index, and any of those levels may be null
 * if never set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

import java.util.List;

public class DetailInfoBean {

    private DetailByDataListBean detailByDataList;
    private DetailByPlanListBean detailByPlanList;

    public DetailByDataListBean getDetailByDataList() {
        return detailByDataList;
    }

    public DetailByPlanListBean getDetailByPlanList() {
        return detailByPlanList;
    }

    public void setDetailByDataList(DetailByDataListBean detailByDataList) {
        this.detailByDataList = detailByDataList;
    }

    public void setDetailByPlanList(DetailByPlanListBean detailByPlanList) {
        this.detailByPlanList = detailByPlanList;
    }

    /**
     * Holds only the list of DetailByDataBean; the getter hands back the stored list itself, so
     * edits made through it change this object.
     */
    public static class DetailByDataListBean {

        private List<DetailByDataBean> detailByData;

        public List<DetailByDataBean> getDetailByData() {
            return detailByData;
        }

        public void setDetailByData(List<DetailByDataBean> detailByData) {
            this.detailByData = detailByData;
        }
    }

    /**
     * Same shape as DetailByDataListBean, but for DetailByPlanBean entries.
     */
    public static class DetailByPlanListBean {

        private List<DetailByPlanBean> detailByPlan;

        public List<DetailByPlanBean> getDetailByPlan() {
            return detailByPlan;
        }

        public void setDetailByPlan(List<DetailByPlanBean> detailByPlan) {
            this.detailByPlan = detailByPlan;
        }
    }
}
