/*
 * View callbacks that IntegralPicturePresenter uses for the picture-config list, which may arrive
 * null or empty, and for a successful task submission.
 */
package com.jalnovia.app.mvp.presenter.dailytask;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryActivityIntegralGsonBean;

import java.util.List;

public interface IntegralPictureContract {
    interface IntegralPictureView extends BaseView {
        void showPictureConfigs(List<QueryActivityIntegralGsonBean.PictureConfigListBean> pictureConfigs);

        void onSubmitSuccess();
    }
}
