/*
 * View callbacks for product groups: one receives the loaded group bean, the other a result code
 * with an optional message.
 */
package com.jalnovia.app.mvp.presenter.cardactivate;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.cardpkgchange.ProdGroupGsonBean;

public interface ProdGroupContract {
    public interface ProdGroupView extends BaseView {
        void showProdGroups(ProdGroupGsonBean prodGroupGsonBean);

        void showError(int errorCode, String msg);
    }
}
