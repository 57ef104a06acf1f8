package com.jalnovia.app.mvp.presenter.smartnetworking;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkSolutionGsonBean;

/** The smart-networking packages offered to one broadband account. */
public interface SolutionContract {

    interface View2 extends BaseView {
        void onSolutionsLoaded(SmartNetworkSolutionGsonBean bean);
    }
}
