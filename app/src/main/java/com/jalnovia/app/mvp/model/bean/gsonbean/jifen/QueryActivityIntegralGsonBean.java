package com.jalnovia.app.mvp.model.bean.gsonbean.jifen;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Gson response of queryActivityIntegral: the point activities shown on the activity tab.
 */
public class QueryActivityIntegralGsonBean extends HttpResponse {

    private List<PictureConfigListBean> pictureConfigList;

    public List<PictureConfigListBean> getPictureConfigList() {
        return pictureConfigList;
    }

    public static class PictureConfigListBean {
        private String eventname;
        private String content;
        private String name;
        private TimeBean startime;
        private TimeBean endtime;
        /** Times the task was done; equal to total when it is complete. */
        private int totalRecord;
        private int total;
        private int taskAmount;
        private int sid;
        /** 0 while the points are not yet claimed. */
        private int getstate;

        public String getEventname() {
            return eventname;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public TimeBean getStartime() {
            return startime;
        }

        public TimeBean getEndtime() {
            return endtime;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public int getTotal() {
            return total;
        }

        public int getTaskAmount() {
            return taskAmount;
        }

        public int getSid() {
            return sid;
        }

        public int getGetstate() {
            return getstate;
        }
    }

    /** Date as the server sends it, split into fields. */
    public static class TimeBean {
        private int month;
        private int day;

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }
}
