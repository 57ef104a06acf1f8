package com.jalnovia.app.mvp.model.bean.gsonbean.jifen;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Gson response of queryDailyTask: the day's liveness count, its reward steps and the daily
 * point tasks with their progress.
 */
public class QueryDailyTaskJsonBean extends HttpResponse {

    private int count;
    private List<ActiveControlListBean> activeControlList;
    private List<IntegralConfigListBean> integralConfigList;

    public int getCount() {
        return count;
    }

    public List<ActiveControlListBean> getActiveControlList() {
        return activeControlList;
    }

    public List<IntegralConfigListBean> getIntegralConfigList() {
        return integralConfigList;
    }

    /** One liveness step: its liveness amount and the points it gives. */
    public static class ActiveControlListBean {
        /** 1 once the step is reached. */
        private int isCompleted;
        private int integralamount;
        private int amount;

        public int getIsCompleted() {
            return isCompleted;
        }

        public int getIntegralamount() {
            return integralamount;
        }

        public int getAmount() {
            return amount;
        }
    }

    /** One daily task: points per time, times done and times allowed. */
    public static class IntegralConfigListBean {
        private String name;
        private int amount;
        private int totalrecord;
        private int times;

        public String getName() {
            return name;
        }

        public int getAmount() {
            return amount;
        }

        public int getTotalrecord() {
            return totalrecord;
        }

        public int getTimes() {
            return times;
        }
    }
}
