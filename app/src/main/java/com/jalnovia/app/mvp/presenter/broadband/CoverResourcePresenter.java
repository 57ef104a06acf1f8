/*
 * Sends the broadband coverage queries for a screen and hands each parsed reply back to its view.
 * queryCoverResource stores the business bean it receives, and checkStandardAddress later reads
 * the address type from that stored bean, so the coverage query must run first.
 * queryBroadbandAddress does not go through the view: it writes the reply into the caller's map
 * and fills the labels of one adapter row directly. Each request is sent with a string-keyed
 * parameter map, and the reply is handled in a listener that casts it to the expected bean type.
 */
package com.jalnovia.app.mvp.presenter.broadband;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.adapter.BroadbandResourceAdapter;
import com.jalnovia.app.mvp.model.request.KdBizRequests;
import com.jalnovia.app.mvp.model.request.KdApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckStandardAddressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QryBroadbandAddressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryCoverResourceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoverResourcePresenter extends ActivityPresenter<CoverResourceContract.CoverResourceView> {

    public CoverResourcePresenter(AppActivity activity, CoverResourceContract.CoverResourceView view) {
        super(activity, view);
    }

    /**
     * Set by queryCoverResource and read by checkStandardAddress. It stays null until the first
     * coverage query.
     */
    private KdBusinessBean businessBean;

    public void queryCoverResource(KdBusinessBean businessBean) {
        this.businessBean = businessBean;
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                QueryCoverResourceGsonBean bean = (QueryCoverResourceGsonBean) response;
                // A new list is always passed on, so the view gets an empty list rather than null
                // when retcode is nonzero or the reply has no resources.
                List<QueryCoverResourceGsonBean.KdResourceBean> list = new ArrayList<>();
                if (bean.getRetcode() == 0) {
                    if (bean.getKdResource() != null) {
                        list.addAll(bean.getKdResource());
                    }
                }
                // The view is called for every valid reply, including one with a nonzero retcode,
                // so the view must check retcode itself.
                getView().showCoverResources(bean.getRetcode(), bean.getRetmsg(), list);
            }
        };
        Map<String, String> params = new HashMap<>();
        
        if ("proj".equals("proj")) {
        	// The paging values currpage and perpage are sent as the strings held in the query
        	// bean. searchtype comes from the nested business bean, not from the coverage query.
        	params.put("cityname", businessBean.getQueryCoverResource().getCityname());
            params.put("areaname", businessBean.getQueryCoverResource().getAreaname());
            params.put("address", businessBean.getQueryCoverResource().getAddress());
            params.put("addrType", businessBean.getQueryCoverResource().getAddrType());
            params.put("currpage", businessBean.getQueryCoverResource().getCurrpage());
            params.put("perpage", businessBean.getQueryCoverResource().getPerpage());
            params.put("searchtype", businessBean.getBusinessBean().getSearchtype());
            KdBizRequests.queryCoverResource(getActivity(), listener, params);
        }else {
        	params.put("commonStrParam", businessBean.getQueryCoverResource().getCityname());
            params.put("commonStrParam1", businessBean.getQueryCoverResource().getAreaname());
            params.put("commonStrParam2", businessBean.getQueryCoverResource().getAddress());
            params.put("addrType", businessBean.getQueryCoverResource().getAddrType());
            params.put("commonIntParam", businessBean.getQueryCoverResource().getCurrpage());
            params.put("commonIntParam1", businessBean.getQueryCoverResource().getPerpage());
            params.put("searchtype", businessBean.getBusinessBean().getSearchtype());
            KdApi.queryCoverResource(getActivity(), listener, params);
        }
        
        
    }

    public void checkStandardAddress(String code, String addressName, String addrFlag, String addrMsg) {
        // The stored login bean is only checked for presence; none of its fields go into the
        // request. Without it a toast is shown and no request is sent.
        TokenLoginBean bean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        if (bean == null) {
            ToastHelper.getInstance().showLong("无法得到操作员归属地");
            return;
        }
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                CheckStandardAddressGsonBean bean1 = (CheckStandardAddressGsonBean) response;
                // The result set and broadband type are passed through unchanged, and the view
                // decides what they mean.
                getView().showStandardAddressResult(bean1.getRetcode(), bean1.getRetmsg(), bean1.getResultSet(), bean1.getBroadBandType());
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("addrFlag", addrFlag);
        params.put("addrMsg", addrMsg);
        // Reads businessBean from an earlier queryCoverResource call. Without that call the field
        // is still null at this point.
        params.put("addrType", businessBean.getQueryCoverResource().getAddrType());
        params.put("addrcode", code);
        params.put("addrname", addressName);
        KdBizRequests.checkStandardAddress(getActivity(), listener, params);
    }

    /**
     * Looks up one address for a single list row. results collects each reply keyed by addressId
     * so the caller can reuse it, and holder is the row whose labels are updated.
     */
    public void queryBroadbandAddress(
            final String addressId,
            final String addressName,
            final Map<String, QryBroadbandAddressGsonBean> results,
            final BroadbandResourceAdapter.ResourceViewHolder holder
    ) {
        HttpResponseListener listener = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (HttpHelper.checkResponse(response)) {
                    String accessType = "";
                    QryBroadbandAddressGsonBean bean = (QryBroadbandAddressGsonBean) response;
                    // The reply is stored before any check, so the map holds it even when the
                    // address is not found or isexist is missing.
                    results.put(addressId, bean);
                    if (bean.getIsexist() == null) {
                        ToastHelper.getInstance().showLong(bean.getRetmsg());
                        return;
                    }
                    if (bean.getIsexist()) {
                        // Any configtype other than "1" or "2" leaves the port label untouched and
                        // writes an empty access type.
                        if (bean.getConfigtype().equals("1")) {
                            accessType = "FTTH";
                            if (bean.getObdfreeportnum() != null) {
                                holder.getPortCountText().setText("可用端口数：" + bean.getObdfreeportnum());
                            } else {
                                holder.getPortCountText().setText("可用端口数：空");
                            }
                        } else if (bean.getConfigtype().equals("2")) {
                            accessType = "FTTB";
                            if (bean.getObdfreeportnum() != null) {
                                holder.getPortCountText().setText("可用端口数：" + bean.getObdfreeportnum());
                            } else if (bean.getOnuportnum() != null) {
                                holder.getPortCountText().setText("可用端口数：" + bean.getOnuportnum());
                            } else {
                                holder.getPortCountText().setText("可用端口数：空");
                            }
                        }
                        holder.getAccessTypeText().setText("接入方式：" + accessType);
                        // The raw resource type code is turned into display text by the adapter's
                        // resourceTypeName helper.
                        holder.getResourceTypeText().setText("资源类型：" + BroadbandResourceAdapter.resourceTypeName(bean.getResourcetype()));
                    } else {
                        ToastHelper.getInstance().showLong(bean.getRetmsg());
                    }
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("addrid", addressId);
        params.put("addrname", addressName);
        // The address type here comes from the kd_open_config preference, not from businessBean,
        // so this call does not depend on queryCoverResource.
        params.put("addrType", PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_addtype"));
        KdApi.queryBroadbandAddress(getActivity(), listener, params);
    }

}
