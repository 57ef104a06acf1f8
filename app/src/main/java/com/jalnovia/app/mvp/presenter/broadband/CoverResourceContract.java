/*
 * Declares the view callbacks for the broadband coverage screen. One callback receives the
 * standard-address check result, and the other receives the coverage resources found for an
 * address.
 */
package com.jalnovia.app.mvp.presenter.broadband;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryCoverResourceGsonBean;

import java.util.List;

public interface CoverResourceContract {

    interface CoverResourceView extends BaseView {

        void showStandardAddressResult(int retcode, String retmsg, String resultSet, String broadBandType);

        void showCoverResources(int retcode, String retmsg, List<QueryCoverResourceGsonBean.KdResourceBean> kdResource);

    }

}
