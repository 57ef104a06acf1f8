/*
 * Defines the view callback that receives a loaded order URL config together with the type it was
 * requested for.
 */
package com.jalnovia.app.mvp.presenter.digitalhome;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;

public interface OrderUrlContract {
    interface OrderUrlView extends BaseView {
        void showOrderUrl(int type, GetOrdersUrlGsonBean bean);
    }
}
