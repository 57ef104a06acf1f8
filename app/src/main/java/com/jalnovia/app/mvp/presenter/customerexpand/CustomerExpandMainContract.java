/*
 * Declares the callbacks through which the target-number search presenter shows the found numbers,
 * an empty state after an unusable reply, or a text message.
 */
package com.jalnovia.app.mvp.presenter.customerexpand;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerexpand.CustomerExpandMainGsonBean;

import java.util.List;

public interface CustomerExpandMainContract {
    interface View2 extends BaseView {
        void showRecords(List<CustomerExpandMainGsonBean.TarnuminfolistBean.TarnuminfoBean> list);

        void showEmpty();

        void showMessage(String msg);
    }
}
