/*
 * Declares the view callback that receives the dictionary entries loaded for one group.
 */
package com.jalnovia.app.mvp.presenter.config;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseDictGsonBean;

import java.util.List;

public interface DictContract {

    interface DictView extends BaseView {

        void showDicts(List<BaseDictGsonBean.MciSaDictBean> dicts);

    }

}
