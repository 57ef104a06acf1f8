/*
 * Declares the callbacks through which the extension-record search presenter shows the found
 * records, an empty state after an unusable reply, or a text message.
 */
package com.jalnovia.app.mvp.presenter.customerexpand;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerexpand.CustomerExpandRecordGsonBean;

import java.util.List;

public interface CustomerExpandRecordContract {
    interface View2 extends BaseView {
        void showRecords(List<CustomerExpandRecordGsonBean.TarnuminfolistBean.TarnuminfoBean> list);

        void showEmpty();

        void showMessage(String msg);
    }
}
