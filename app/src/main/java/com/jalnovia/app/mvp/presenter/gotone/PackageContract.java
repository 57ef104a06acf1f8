/*
 * View callback contract that receives the whole parsed package-list response rather than a ready
 * list.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotonePackageListGsonBean;

public interface PackageContract {
    interface PackageView extends BaseView {
        void showPackages(GotonePackageListGsonBean result);
    }
}
