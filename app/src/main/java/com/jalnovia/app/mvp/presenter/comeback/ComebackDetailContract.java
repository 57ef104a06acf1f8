/*
 * View callbacks for a single detail screen: one shows the loaded detail, and three report whether
 * a touch save, a content send or a call request succeeded.
 */
package com.jalnovia.app.mvp.presenter.comeback;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.comeback.ComebackDetailGsonBean;

public interface ComebackDetailContract {
    public interface ComebackDetailView extends BaseView {

        void showDetail(ComebackDetailGsonBean.DetailBean detailBean);

        void onTouchSaved(boolean success);

        void onContentSaved(boolean success);

        void onCallStarted(boolean success);
    }
}
