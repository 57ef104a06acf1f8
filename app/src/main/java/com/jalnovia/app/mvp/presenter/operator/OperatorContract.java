/*
 * Defines the view callback for the operator entries of a staff ID, which the presenter only calls
 * with a non-empty list.
 */
package com.jalnovia.app.mvp.presenter.operator;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.account.AccountListGsonBean;

import java.util.List;

public interface OperatorContract {
    interface View2 extends BaseView {
        void showOperators(List<AccountListGsonBean.OperatorlistBean.OperatorinfoBean> postList);

    }
}
