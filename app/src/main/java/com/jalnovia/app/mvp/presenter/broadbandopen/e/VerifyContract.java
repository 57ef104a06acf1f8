/*
 * Declares the callbacks through which the verification presenter hands results back to its
 * screen: the unlimited-broadband check result, the customer fields from the real-name check, and
 * the branch code lookup, all on top of BaseView.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.e;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckBroadbandUnlimitedGsonBean;

public interface VerifyContract {
    interface VerifyView extends BaseView {

        /**
         * 宽带不限量校验回调
         */
        void onUnlimitedChecked(CheckBroadbandUnlimitedGsonBean checkBroadbandUnlimitedGsonBean);

        /**
         * 实名制校验回调
         */
        void onRealNameChecked(int retcode, String retmsg, String custid, String idcode, String idtype, String custname);

        /**
         * 区域编码查询回调
         */
        void onBranchQueried(int retcode, String retCode, String retmsg, String branch);
    }
}
