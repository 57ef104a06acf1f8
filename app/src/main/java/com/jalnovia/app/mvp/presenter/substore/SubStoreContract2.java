/*
 * The callback through which SubStorePresenter2 delivers the package list of one sub-store.
 */
package com.jalnovia.app.mvp.presenter.substore;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.SalesGridPackageGsonBean;

/**
 * Packages a sub-store distributes.
 */
public interface SubStoreContract2 {
    interface SubStoreCallback extends BaseView {
        void onPackagesLoaded(SalesGridPackageGsonBean data);
    }
}
