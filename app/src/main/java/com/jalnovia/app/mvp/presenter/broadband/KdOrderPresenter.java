/*
 * Sends three order-related requests through KdBizRequests and reports each reply to ResultView or
 * a long toast. checkOrder copies about thirty fields from the inner business bean into a
 * parameter map. submitOrder sends only the order id, and queryDiscountPrice sends only the
 * solution id. The check reply passes order id, fee and other fee to showPortInfo. The submit
 * reply saves a non-empty CRM order id in preferences and then calls showResult. This class never
 * writes the order id returned by the check into the business bean, and submitOrder reads the id
 * from that bean.
 */
package com.jalnovia.app.mvp.presenter.broadband;

import android.text.TextUtils;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdBizRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.DiscountPriceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdSbmitOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class KdOrderPresenter extends ActivityPresenter<ResultContract.ResultView> {
    public KdOrderPresenter(AppActivity activity, ResultContract.ResultView view) {
        super(activity, view);
    }


    /**
     * Replies that fail isValidResponse are dropped, and the view is not called. A retcode of 0
     * with a non-empty order id passes id, fee and other fee to the view. A retcode of 0 with an
     * empty id, or any non-zero retcode, calls showPortInfo with three nulls, so the view must
     * read a null id as "no order". For a non-zero retcode, the server's retmsg is toasted first,
     * or a fixed message if retmsg is empty.
     */
    private HttpResponseListener checkOrderCallback = response -> {
        if (HttpHelper.isValidResponse(response)) {
            KdCheckOrderGsonBean bean2 = (KdCheckOrderGsonBean) response;
            if (bean2.getRetcode() == 0) {
                if(!TextUtils.isEmpty(bean2.getOrderInfo().getOrderId())) {
                    getView().showPortInfo(bean2.getOrderInfo().getOrderId(),bean2.getOrderInfo().getFee(),bean2.getOrderInfo().getOtherFee());
                }else
                    getView().showPortInfo(null,null,null);

            } else {
                if (TextUtils.isEmpty(bean2.getRetmsg())) {
                    ToastHelper.getInstance().showLong("\u8ba2\u5355\u6821\u9a8c\u5931\u8d25\uff01");
                } else {
                    ToastHelper.getInstance().showLong(bean2.getRetmsg());
                }
                getView().showPortInfo(null,null,null);
            }
        }
    };

    /**
     * The CRM order id is written to store kd_open_config under key kd_open_crmOrderId only when
     * it is non-empty, so an empty id leaves any earlier stored value in place. showResult gets
     * the raw retcode and retmsg for every valid reply, so the view decides what success means.
     */
    private HttpResponseListener submitOrderCallback = response -> {
        if (HttpHelper.isValidResponse(response)) {
            KdSbmitOrderGsonBean bean = (KdSbmitOrderGsonBean) response;
            if (!TextUtils.isEmpty(bean.getCrmOrderId()))
                PreferenceStore.getInstance().putString("kd_open_config", "kd_open_crmOrderId", bean.getCrmOrderId());
            getView().showResult(bean.getRetcode(), bean.getRetmsg());
        }
    };


    /**
     * 校验宽带开户订单
     */
    public void checkOrder(KdBusinessBean kdBusinessBean) {
        // The map keys are the names the request sends. Renaming a key changes the request even
        // where the getter name differs, as with custName from getCustManage or otherFees from
        // getOtherFree.
        Map<String, String> params = new HashMap<>();

        params.put("solutionId", kdBusinessBean.getBusinessBean().getSolutionId());

        params.put("solutionName", kdBusinessBean.getBusinessBean().getSolutionName());
        params.put("solutionDes", kdBusinessBean.getBusinessBean().getSubName());
        params.put("broadBandType", "" + kdBusinessBean.getBusinessBean().getBroadbandType());
        params.put("price", kdBusinessBean.getBusinessBean().getPrice());
        params.put("broadSpeed", kdBusinessBean.getBusinessBean().getBroadSpeed());
        params.put("mobile", kdBusinessBean.getBusinessBean().getMobile());
        params.put("payType", kdBusinessBean.getBusinessBean().getPay_type());
        params.put("areacode", kdBusinessBean.getBusinessBean().getSevenaddrid());
        params.put("installadder", kdBusinessBean.getBusinessBean().getSevenaddrName());
        params.put("fiveaddrid", kdBusinessBean.getBusinessBean().getFiveaddrid());
        params.put("fiveaddrname", kdBusinessBean.getBusinessBean().getFiveaddrName());
        params.put("hcovermode", kdBusinessBean.getBusinessBean().getHcovermode());

        // linkMobile packs two values joined by a pipe, contact mobile first and IMS tel number
        // second: values A and B give "A|B". A null part becomes the text "null" through string
        // concatenation.
        params.put("linkMobile", kdBusinessBean.getBusinessBean().getLinkMobile() + "|" + kdBusinessBean.getBusinessBean().getImsTelNum());
        params.put("linkName", kdBusinessBean.getBusinessBean().getLinkName());
        params.put("custChannelId", kdBusinessBean.getBusinessBean().getCustChannelId());
        params.put("custName", kdBusinessBean.getBusinessBean().getCustManage());
        params.put("instTime", kdBusinessBean.getBusinessBean().getInstTime());
        params.put("otherFees", kdBusinessBean.getBusinessBean().getOtherFree());

        params.put("certName", kdBusinessBean.getBusinessBean().getCetName());
        params.put("certType", kdBusinessBean.getBusinessBean().getCetType());
        params.put("certId", kdBusinessBean.getBusinessBean().getCertId());
        params.put("custJoinMan", kdBusinessBean.getBusinessBean().getJoinId());

        params.put("custCodeId", kdBusinessBean.getBusinessBean().getCodeId());
        params.put("custCodeName", kdBusinessBean.getBusinessBean().getCodeName());
        params.put("industryAttr1", kdBusinessBean.getBusinessBean().getIndustryAttr1());
        params.put("industryAttr2", kdBusinessBean.getBusinessBean().getIndustryAttr2());
        params.put("imsProid", kdBusinessBean.getBusinessBean().getImsSolutionId());//转入IPTV套餐id
        params.put("standby", kdBusinessBean.getBusinessBean().getStandby());//备用字段





        // The listener is the shared field checkOrderCallback, so every check call reports to the
        // same view through the same branches.
        KdBizRequests.kdBizCheckOrder(getActivity(), checkOrderCallback, params);
    }

    /**
     * 提交宽带开户订单
     */
    public void submitOrder(KdBusinessBean kdBusinessBean) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", kdBusinessBean.getBusinessBean().getOrderId());
        KdBizRequests.kdBizSubmitOrder(getActivity(), submitOrderCallback, params);
    }

    /**
     * 查询优惠信息
     */
    public void queryDiscountPrice(KdBusinessBean kdBusinessBean) {
        // On retcode 0, the view's showToast always receives a string: the discount price, or "0"
        // when the price is empty. Any other retcode toasts retmsg as it is.
        HttpResponseListener discountPriceCallback = response -> {
            if (HttpHelper.isValidResponse(response)) {
                DiscountPriceGsonBean bean = (DiscountPriceGsonBean) response;
                if(bean.getRetcode() == 0) {
                    if(!TextUtils.isEmpty(bean.getDiscountPrice())) {
                        getView().showToast(bean.getDiscountPrice());//显示活动优惠费用
                    } else {
                        getView().showToast("0");
                    }
                }else {
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }

            }
        };
        Map<String, String> params = new HashMap<>();
        // Only the solution id is sent, so the discount depends on no other order field.
        params.put("solutionId", kdBusinessBean.getBusinessBean().getSolutionId());
        KdBizRequests.queryDiscountPrice(getActivity(), discountPriceCallback, params);
    }
}
