/*
 * Declares the view contract that receives the attribute dictionary list loaded by
 * ProparalistPresenter.
 */
package com.jalnovia.app.mvp.presenter.broadband;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QryProparalistGsonBean;

import java.util.List;

public interface ProparalistContract {
    interface ProparalistView extends BaseView {

        void showProparalist(List<QryProparalistGsonBean.AttrDictListBean> list);

    }
}
