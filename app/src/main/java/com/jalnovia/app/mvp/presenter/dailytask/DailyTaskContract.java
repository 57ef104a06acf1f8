/*
 * Declares the view callback through which a daily-task screen receives a parsed daily-task query
 * result.
 */
package com.jalnovia.app.mvp.presenter.dailytask;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryDailyTaskJsonBean;

/**
 * 每日任务 Contract
 */

public interface DailyTaskContract {
    interface DailyTaskView extends BaseView {
        void showDailyTask(QueryDailyTaskJsonBean task);
    }
}
