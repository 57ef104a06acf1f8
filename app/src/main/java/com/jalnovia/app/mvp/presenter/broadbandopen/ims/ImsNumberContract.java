/*
 * Defines the callbacks for showing the offered phone numbers with their matching solution list,
 * and for the outcome of reserving a number.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.ims;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsChooseNumGsonBean;

import java.util.List;

public interface ImsNumberContract {

    interface ContractView extends BaseView {

        void showNumbers(List<String> numbers, List<TvImsChooseNumGsonBean.ImsSolutionListBean> soluList);

        void showPickResult(boolean isSuccess);

    }

}
