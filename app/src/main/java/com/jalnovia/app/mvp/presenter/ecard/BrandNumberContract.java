/*
 * Declares the view callbacks for a brand and card-number screen: brand and number lists as
 * QueryParam items, and the boolean outcomes of enabling or disabling a number.
 */
package com.jalnovia.app.mvp.presenter.ecard;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

public interface BrandNumberContract {
    interface View2 extends BaseView {
        void showBrands(List<QueryParam> list);

        void showCardNumbers(List<QueryParam> list);

        void onEnableResult(boolean success);

        void onDisableResult(boolean success);
    }
}
