/*
 * Callbacks for the account move and speed-up screens. Base info and solution lists come from one
 * query, and success flags report the bandwidth update and the speed-up submission;
 * SpeedUpPresenter drives this view.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.g;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KDUpdateAndMoveInfoGsonBean;

public interface KdMoveInfoContract {

    interface KdMoveInfoView extends BaseView {

        void onMoveBaseInfo(KDUpdateAndMoveInfoGsonBean.KdMoveBaseInfoBean baseInfoBean);

        void onMoveSolutions(KDUpdateAndMoveInfoGsonBean.KdMoveSolutionsBean gsonBean);

        void onBandwidthUpdated(boolean result);

        void onSpeedUpSubmitted(boolean result);

    }
}
