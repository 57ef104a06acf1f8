/*
 * Declares the callbacks the home screen view implements so HomePresenter can push sign-in
 * results, sign status, current store, goods and order statistics, notices, ad banners and
 * per-category order records to it.
 */
package com.jalnovia.app.mvp.presenter.home;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.CurrentStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.NoticeBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.QueryGoodsStatisticsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.QueryOrderCountGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.web.ViewMonthRecordBean;

import java.util.List;

public interface HomeContract {
    interface View2 extends BaseView {
        void showSignInResult(int retcode,String reason, List<Integer> signDaysOfCurrentMonth );
        void showSignStatus(int retcode, int signStatus);
        void showCurrentStore(CurrentStoreGsonBean store);
        void showGoodsStatistics(QueryGoodsStatisticsGsonBean bean);
        void showOrderCount(QueryOrderCountGsonBean bean);
        void showNotices(List<NoticeBean.AnnouncementsBean> bean);
        /**
         * HomePresenter fills these five lists in step, so index i of each list describes the same
         * ad.
         */
        void showAds(List<String> sidList, List<String> adBannersImg, List<String> adTitles, List<String> adTypes, List<String> adUrls);


        /**
         * Receives the same bean type as showGoodsStatistics, so the view can tell which request a
         * result answers.
         */
        void showGoodsStatisticsDetail(QueryGoodsStatisticsGsonBean bean);
        void showPzRecords(List<ViewMonthRecordBean> bean);
        /**
         * Receives the same list as showPzRecords, split out so the view can tell which request a
         * result answers.
         */
        void showPzRecordsDetail(List<ViewMonthRecordBean> bean);
    }
}
