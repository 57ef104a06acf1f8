/*
 * Defines the callback that hands the whole marketing-solution response to the screen.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.ims;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsMrkSolutionGsonBean;

public interface ImsSolutionContract {

    interface ImsSolutionView extends BaseView {

        void showSolution(TvImsMrkSolutionGsonBean bean);

    }

}
