/*
 * Defines the view callback that receives the two-level business list built by the presenter.
 */
package com.jalnovia.app.mvp.presenter.login;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.Department;

import java.util.List;

public interface BusinessListContract {
    interface View2 extends BaseView {
        void showBusinessList(List<Department> businessList);
    }
}
