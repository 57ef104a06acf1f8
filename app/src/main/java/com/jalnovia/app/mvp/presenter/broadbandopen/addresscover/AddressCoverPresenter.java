/*
 * Sends the address-selection step's three broadband requests through KdApi and routes each reply
 * back to the view or to a list row. queryCoverResource and checkStandardAddress reuse listener
 * fields across calls, and those listeners hand results to showCoverResources and
 * showAddressCheck. queryBroadbandAddress builds a fresh listener for each call, so the reply can
 * fill the given row holder and be cached in the caller's map. checkStandardAddress and
 * queryBroadbandAddress also read operator and address-type data from PreferenceStore when they
 * run.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.addresscover;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.adapter.BroadbandResourceAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckStandardAddressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QryBroadbandAddressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryCoverResourceGsonBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.model.request.KdApi;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开户一--地址选择界面
 */
public class AddressCoverPresenter extends ActivityPresenter<AddressCoverContract.AddressCoverView> {

    public AddressCoverPresenter(AppActivity activity, AddressCoverContract.AddressCoverView view) {
        super(activity, view);
    }

    /**
     * Handles cover-resource replies by responseId. The ids -3, -2 and -1 only show a toast, and
     * -3 is also sent to the error tracker. The id 0 forwards the result to the view, and any
     * other id matches no case, so the view is not called.
     */
    private HttpResponseListener coverResourceCallback = response -> {
        switch (response.responseId) {
            case -3:
                String errorMessage = StringConfig.getInstance().getString("Si0013",
                        "请求过程中发生错误，请检查网络连接或确认接口服务是否正常！");
                ToastHelper.getInstance().showLong(errorMessage);
                WebtrendsTracker2.trackError(PageType.KD_CHOOSE_ADDRESS.getLabel(), response.getRetmsg(),
                        errorMessage);
                break;
            case -2:
                ToastHelper.getInstance().showByKey("Si0014", "解析数据时发生错误！");
                break;
            case -1:
                ToastHelper.getInstance().showByKey("Si0012", "请求失败，网络不好或者服务器不稳定!");
                break;
            // For responseId 0 the view is called even when retcode is nonzero or kdResource is
            // null. In those cases it receives an empty list along with the server's retcode and
            // retmsg, which lets it tell "no data" apart from a failure.
            case 0:
                QueryCoverResourceGsonBean queryCoverResourceGsonBean = (QueryCoverResourceGsonBean) response;
                List<QueryCoverResourceGsonBean.KdResourceBean> list = new ArrayList<>();
                if (queryCoverResourceGsonBean.getRetcode() == 0) {
                    if (queryCoverResourceGsonBean.getKdResource() != null) {
                        list.addAll(queryCoverResourceGsonBean.getKdResource());
                        // This tracking call runs only when retcode is 0 and the resource list is
                        // present. A nonzero retcode goes to trackError instead, with retmsg
                        // passed as both text arguments.
                        WebtrendsTracker2.trackLogout(PageType.KD_CHOOSE_ADDRESS.getLabel());
                    }
                } else {
                    WebtrendsTracker2.trackError(PageType.KD_CHOOSE_ADDRESS.getLabel(), response.getRetmsg(),
                            response.getRetmsg());
                }
                getView().showCoverResources(queryCoverResourceGsonBean.getRetcode(),
                        queryCoverResourceGsonBean.getRetmsg(), list);
                break;
        }
    };

    /**
     * Forwards the standard-address check result only when HttpHelper.isValidResponse accepts the
     * reply. For a rejected reply, showAddressCheck is never reached.
     */
    private HttpResponseListener standardAddressCallback = response -> {
        if (HttpHelper.isValidResponse(response)) {
            CheckStandardAddressGsonBean bean = (CheckStandardAddressGsonBean) response;
            getView().showAddressCheck(bean.getRetcode(), bean.getRetmsg(), bean.getResultSet(), bean.getBroadBandType
                    ());
        }
    };

    /**
     * 基本信息-地址选择
     * 获取配套、接入方式、资源类型等可用资源清单
     * 每页条数固定为 20，pageSize 不参与请求
     */
    public void queryCoverResource(String commonStrParam, String commonStrParam1,
                                   String commonStrParam2, int pageNumber, int pageSize, String addrType, String searchType) {
        Map<String, String> params = new HashMap<>();
        params.put("commonStrParam", commonStrParam);
        params.put("commonStrParam1", commonStrParam1);
        params.put("commonStrParam2", commonStrParam2);
        // The page number is sent as its decimal text, so pageNumber 3 becomes "3".
        params.put("commonIntParam", "" + pageNumber);
        params.put("commonIntParam1", "20");
        params.put("addrType", addrType);
        params.put("searchtype", searchType);
        KdApi.queryCoverResource(getActivity(), coverResourceCallback, params);
    }

    /**
     * 校验标准地址
     */
    public void checkStandardAddress(String areaCode, String accessType, String dateType,
                                     String longitude, String latitude) {
        // The stored login bean supplies the region, phone number and account id. When no bean is
        // stored, the method shows a toast and returns without sending, so no showAddressCheck
        // follows.
        TokenLoginBean bean = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN", "TokenLoginBean",
                TokenLoginBean.class);
        if (bean == null) {
            ToastHelper.getInstance().showLong("无法得到操作员归属地");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("commonStrParam", areaCode);
        params.put("commonStrParam1", accessType);
        params.put("region", bean.getRegion());
        params.put("phoneNum", bean.getPhoneNum());
        params.put("accountId", bean.getAccountId());
        params.put("commonStrParam2", dateType);
        params.put("commonStrParam3", longitude);
        params.put("standby", latitude);
        // addrType is read from the kd_open_config store at call time, from the same key
        // queryBroadbandAddress uses, so both requests send whatever address type is stored when
        // they run.
        params.put("addrType", PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_addtype"));
        KdApi.checkStandardAddress(getActivity(), standardAddressCallback, params);
    }

    /**
     * 查询宽带地址资源，结果缓存到 addressMap 并显示在对应列表项上
     */
    public void queryBroadbandAddress(final String addrid, String addrName, final Map<String, QryBroadbandAddressGsonBean> addressMap, final BroadbandResourceAdapter.ResourceViewHolder holder) {
        // Each call gets its own listener that captures that call's addrid, map and holder, so the
        // reply for one row writes only to that row's map entry and holder.
        HttpResponseListener queryBroadbandAddressCallback = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (HttpHelper.checkResponse(response)) {
                    QryBroadbandAddressGsonBean qryBroadbandAddressGsonBean = (QryBroadbandAddressGsonBean)
                            response;
                    // The reply is cached under addrid before isexist is examined. Replies with
                    // isexist null or false are therefore cached too, and a later reply for the
                    // same addrid replaces the earlier one.
                    addressMap.put(addrid, qryBroadbandAddressGsonBean);

                    // isexist has three states. Null and false both just toast retmsg and leave
                    // the row untouched. Only true fills the access-type, port and resource-type
                    // texts.
                    if (qryBroadbandAddressGsonBean.getIsexist() == null) {
                        ToastHelper.getInstance().showLong(qryBroadbandAddressGsonBean.getRetmsg());
                    } else if (qryBroadbandAddressGsonBean.getIsexist()) {
                        // configtype "1" maps to FTTH and "2" maps to FTTB. Any other value leaves
                        // configType empty, so the access label shows no type and the port text
                        // keeps whatever it held before.
                        String configType = "";
                        if (qryBroadbandAddressGsonBean.getConfigtype().equals("1")) {
                            configType = "FTTH";
                            if (qryBroadbandAddressGsonBean.getObdfreeportnum() != null) {
                                holder.getPortCountText().setText("可用端口数：" + qryBroadbandAddressGsonBean
                                        .getObdfreeportnum());
                            } else {
                                holder.getPortCountText().setText("可用端口数：空");
                            }
                        } else if (qryBroadbandAddressGsonBean.getConfigtype().equals("2")) {
                            configType = "FTTB";
                            // For FTTB, the free OBD port count is used first and the ONU port
                            // count is the fallback. For example, obdfreeportnum null with
                            // onuportnum 8 shows 8, and both null shows the empty marker. FTTH has
                            // no such fallback.
                            if (qryBroadbandAddressGsonBean.getObdfreeportnum() != null) {
                                holder.getPortCountText().setText("可用端口数：" + qryBroadbandAddressGsonBean
                                        .getObdfreeportnum());
                            } else if (qryBroadbandAddressGsonBean.getOnuportnum() != null) {
                                holder.getPortCountText().setText("可用端口数：" + qryBroadbandAddressGsonBean
                                        .getOnuportnum());
                            } else {
                                holder.getPortCountText().setText("可用端口数：空");
                            }
                        }
                        holder.getAccessTypeText().setText("接入方式：" + configType);
                        // The resource type is shown through
                        // BroadbandResourceAdapter.resourceTypeName rather than as the raw
                        // resourcetype code.
                        holder.getResourceTypeText().setText("资源类型：" + BroadbandResourceAdapter.resourceTypeName
                                (qryBroadbandAddressGsonBean.getResourcetype()));

                    } else {
                        ToastHelper.getInstance().showLong(qryBroadbandAddressGsonBean.getRetmsg());
                    }
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("addrid", addrid);
        params.put("addrname", addrName);
        // addrType comes from the same stored key that checkStandardAddress sends, read again at
        // call time.
        params.put("addrType", PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_addtype"));
        KdApi.queryBroadbandAddress(getActivity(), queryBroadbandAddressCallback, params);
    }
}
