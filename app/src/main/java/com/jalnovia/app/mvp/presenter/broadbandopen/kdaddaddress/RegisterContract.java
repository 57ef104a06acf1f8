/*
 * Declares the single callback that reports whether an address registration succeeded.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress;

import com.app.jaf.view.BaseView;

public interface RegisterContract
{
    /** **宽带地址登记页面处理逻辑接口** */
    interface RegisterView extends BaseView
    {
        void onRegisterResult(boolean result);
    }
}
