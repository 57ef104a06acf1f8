/*
 * View callbacks for SimRegisterPresenter: the white-card release outcome, and the acquired IMSI
 * or null.
 */
package com.jalnovia.app.mvp.presenter.sim;

import com.app.jaf.view.BaseView;

public interface SimRegisterContract {

    interface View2 extends BaseView {

        /**显示白卡释放结果*/
        void showWhiteCardResult(boolean pass);
        /**显示获取签名结果*/
        void showImsi(String imsi);
    }
}
