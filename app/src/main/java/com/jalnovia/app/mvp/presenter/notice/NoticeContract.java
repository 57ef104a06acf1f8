/*
 * Declares the single view callback through which the announcement list and its server retcode
 * reach the notice screen.
 */
package com.jalnovia.app.mvp.presenter.notice;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.NoticeBean;

import java.util.List;

public interface NoticeContract {

    interface NoticeView extends BaseView {
        void showNotices(int retcode, List<NoticeBean.AnnouncementsBean> announcements);
    }

}
