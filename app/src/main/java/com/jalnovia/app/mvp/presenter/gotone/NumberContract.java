/*
 * View callback contract for a list of numbers, each paired with price text; the presenter may
 * pass null.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

public interface NumberContract {
    interface NumberView extends BaseView {
        void showNumbers(List<QueryParam> numbers);
    }
}
