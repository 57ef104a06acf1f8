/*
 * Declares the view callbacks for a hot-configuration screen: phone, accessory and hot phone
 * configuration lists, brand and model lists, and separate empty and error states.
 */
package com.jalnovia.app.mvp.presenter.o2o;

import com.app.jaf.view.IView;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.MciSaAccessoryConfigBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.MciSaPhoneConfigBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBrandHotConfigGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBrandHotModelGsonBean;

import java.util.List;

public interface HotConfigContract {
    interface HotConfigView extends IView {
        void showPhoneConfigs(List<MciSaPhoneConfigBean> configs);

        void showAccessoryConfigs(List<MciSaAccessoryConfigBean> configs);

        void showPhoneHotConfigs(List<MciSaPhoneConfigBean> configs);

        void showBrands(List<QueryBrandHotConfigGsonBean.BrandListBean> brands);

        void showModels(List<QueryBrandHotModelGsonBean.ModelListBean> models);

        /**
         * Lets a presenter tell an empty result apart from a failed request through showError.
         */
        void showEmpty();

        void showError();
    }
}
