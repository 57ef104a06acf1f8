/*
 * Drives broadband account opening in three requests: checkOrder validates an order, submitOrder
 * places it, and queryDiscountPrice fetches a price. Most order data is not passed in but read
 * from the PreferenceStore section kd_open_config. The check callback writes the order id, fee and
 * other fee back into that section, and the submit callback stores the CRM order id there. The
 * operator's account id and phone come from a TokenLoginBean loaded from PreferenceStore when the
 * presenter is created. Each callback reports to the OpenView only when HttpHelper.isValidResponse
 * accepts the reply.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.order;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.EnumLookup;
import app.framework.base.util.PreferenceStore;
import app.framework.base.helper.ToastHelper;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.DiscountPriceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdSbmitOrderGsonBean;

import java.util.HashMap;
import java.util.Map;

public class OpenPresenter extends ActivityPresenter<OpenContract.OpenView>
{
    /**
     * On retcode 0 with a non-empty order id, the id and both fees are saved before the view is
     * told. Every other accepted reply ends with showOrderChecked(null), so null is the failure
     * signal to the view.
     */
    private HttpResponseListener checkOrderCallback = response ->
    {
        if (HttpHelper.isValidResponse(response))
        {
            KdCheckOrderGsonBean checkOrderBean = (KdCheckOrderGsonBean) response;
            if (checkOrderBean.getRetcode() == 0) // 查询成功结果
            {
                if (!TextUtils.isEmpty(checkOrderBean.getOrderInfo().getOrderId()))
                {
                    // These keys hold the checked order for later steps. kd_open_order_otherFee is
                    // also read back by checkOrder as testParamS5, so a repeated check sends the
                    // fee stored by the previous one.
                    PreferenceStore.getInstance().put("kd_open_config", "kd_open_order_no", checkOrderBean.getOrderInfo().getOrderId());
                    PreferenceStore.getInstance().put("kd_open_config", "kd_open_order_fee", checkOrderBean.getOrderInfo().getFee());
                    PreferenceStore.getInstance().put("kd_open_config", "kd_open_order_otherFee", checkOrderBean.getOrderInfo().getOtherFee());

                    getView().showOrderChecked(checkOrderBean.getOrderInfo().getOrderId());
                }
                else
                {
                    // A success code without an order id is reported the same way as a failed
                    // check.
                    getView().showOrderChecked(null);
                }
            }
            else // 校验订单失败
            {
                // Uses a fixed message when the server gives no retmsg.
                if (TextUtils.isEmpty(checkOrderBean.getRetmsg()))
                {
                    ToastHelper.getInstance().showLong("订单校验失败！");
                }
                else
                {
                    ToastHelper.getInstance().showLong(checkOrderBean.getRetmsg());
                }

                getView().showOrderChecked(null);
            }

        }
    };

    private HttpResponseListener submitOrderCallback = response ->
    {
        if (HttpHelper.isValidResponse(response))
        {
            KdSbmitOrderGsonBean sbOrderBean = (KdSbmitOrderGsonBean) response;

            // 当返回结果的crmOrderId不为空的时候就保存
            if (!TextUtils.isEmpty(sbOrderBean.getCrmOrderId()))
            {
                // An empty id leaves any earlier stored kd_open_crmOrderId untouched.
                PreferenceStore.getInstance().put("kd_open_config", "kd_open_crmOrderId", sbOrderBean.getCrmOrderId());
            }

            // Retcode and message are passed on as given, whatever the code, so the view decides
            // what counts as success.
            getView().showSubmitResult(sbOrderBean.getRetcode(), sbOrderBean.getRetmsg());
        }
    };

    /**
     * Read once per presenter. checkOrder and submitOrder take accountId and phoneNum from it, so
     * a later login change is not seen by an existing presenter.
     */
    private TokenLoginBean loginBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);

    public OpenPresenter(AppActivity activity, OpenContract.OpenView view)
    {
        super(activity, view);
    }

    /** **请求校验订单接口** */
    public void checkOrder(int type, int businessType)
    {
        // All values are strings; ints such as type and businessType are turned into text by
        // appending an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("commonStrParam", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_solutionId")); // 套餐编码ID
        params.put("commonStrParam1", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_name")); // 套餐名称
        params.put("commonStrParam2", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_solutionDes")); // 说明
        params.put("commonStrParam3", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_price_service")); // 服务价格
        params.put("commonStrParam4", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_broadSpeed")); // 宽带速度
        params.put("commonStrParam5", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_givingFee"));//赠送费用
        // type 1 takes the account from kd_open_account_mobile; any other type uses kd_bd_aucount.
        if (type == 1)
        {
            params.put("commonStrParam6", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile")); // 账号
        }
        else
        {
            params.put("commonStrParam6", PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_aucount")); // 账号
        }

        String standby=PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_standby");
        // standby is sent only for the values 2, 5 or 11; any other stored value leaves the key
        // out.
        if (standby.equals("2")||standby.equals("5")||standby.equals("11"))
        {
            params.put("standby", standby);// 受理方式
        }

        params.put("commonStrParam7", type + ""); // 业务类型
        params.put("commonStrParam8", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_zf")); // 所属资费
        params.put("commonStrParam9", PreferenceStore.getInstance().getString("kd_open_config", "kd_code")); // 地址码

        // 联系电话：该业务类型的标记为1时取开户号码，否则取填写的联系电话
        String lxPhone = PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_lxphome");
        String bdyrstatus=type+"";
        // The flag is stored under a key equal to the type number itself, e.g. type 3 reads key
        // "3". A value of "1" makes the contact number the account mobile.
        String status = PreferenceStore.getInstance().getString("kd_open_config",bdyrstatus+"");
        if (!TextUtils.isEmpty(status) && "1".equals(status))
        {
            params.put("commonStrParam10", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile")); // 账号
        }
        else
        {
            params.put("commonStrParam10", lxPhone);
        }
        // Joins contact phone and IMS package with a pipe, so contact A and IMS value B give
        // "A|B".
        params.put("commonStrParam11", lxPhone + "|" + PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_ims")); // 联系电话&IMS套餐
        params.put("commonStrParam12", PreferenceStore.getInstance().getString("kd_open_config", "kd_broadbandtype")); // 新老地址码区分
        params.put("commonStrParam13", PreferenceStore.getInstance().getString("kd_open_config", "kd_address")); // 地址

        // Sends the contact phone from index 5 on. An 11-digit number keeps its last 6 digits, and
        // a number of 5 or fewer characters gives an empty string.
        params.put("confirmPassword", lxPhone.substring(Math.min(5, lxPhone.length()))); // 密码
        params.put("testParamS1", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_custname"));
        params.put("testParamS2", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_idtype")); // 证件类型
        params.put("testParamS3", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_idcode")); // 证件号码
        // The install time slot is stored as an int and converted to text here.
        params.put("testParamS4", PreferenceStore.getInstance().getInt("kd_open_config", "kd_open_tc_installtimetype") + ""); // 预约时间段
        params.put("testParamS5", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_order_otherFee")); // 时间段对应的费用
        // region here is the stored city code as is, while submitOrder maps kd_city_no through
        // EnumLookup instead.
        params.put("region", PreferenceStore.getInstance().getString("kd_open_config", "kd_city_code")); // 地市编码
        params.put("accountId", loginBean.getAccountId()); // 工号
        params.put("phoneNum", loginBean.getPhoneNum()); // 手机号码
        params.put("userId", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_custid"));
        // businessType fills commonIntParam, but as a string like every other value.
        params.put("commonIntParam", businessType + ""); // 创建方式
        params.put("isIncludeTVBox", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_isincludetvbox"));

        params.put("imsProid", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_ims_proid"));
        params.put("addrType", PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_addtype"));
        params.put("hcovermode", PreferenceStore.getInstance().getString("kd_open_config", "hcovermode"));
        params.put("fiveaddrid", PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_add_five_id"));
        params.put("fiveaddrname", PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_add_five_name"));
        params.put("areacode", PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_add_seven_id"));
        params.put("installadder", PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_add_seven_name"));
        params.put("appendType2", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_zw_proid"));
        // The reply is handled by checkOrderCallback, which is shared across calls.
        KdApi.checkKdOrder(this.getActivity(), checkOrderCallback, params);
    }

    /** **请求正式下单** */
    public void submitOrder(String commonStrParam)
    {
        Map params = new HashMap();
        // The region is the description that EnumLookup returns for the stored kd_city_no code.
        params.put("region", EnumLookup.getDescByCode(PreferenceStore.getInstance().getString("kd_open_config", "kd_city_no")));
        params.put("accountId", loginBean.getAccountId());
        // Only region, account id and the caller's commonStrParam are sent; the order details are
        // not re-read from kd_open_config.
        params.put("commonStrParam", commonStrParam);
        KdApi.submitKdOrder(this.getActivity(), submitOrderCallback, params);
    }

    /** **查询优惠价格** */
    public void queryDiscountPrice(String commonStrParam)
    {
        // On retcode 0 an empty price is shown as "0". A non-zero retcode shows the server message
        // as a toast, and the view is not called.
        HttpResponseListener discountPriceCallBack = response ->
        {
            if (HttpHelper.isValidResponse(response))
            {
                DiscountPriceGsonBean discountPriceGsonBean = (DiscountPriceGsonBean) response;
                if (discountPriceGsonBean.getRetcode() == 0)// 查询成功结果
                {
                    if (!TextUtils.isEmpty(discountPriceGsonBean.getDiscountPrice()))
                    {
                        getView().showDiscountPrice(discountPriceGsonBean.getDiscountPrice());
                    }
                    else
                    {
                        getView().showDiscountPrice("0");
                    }
                }
                else
                {
                    ToastHelper.getInstance().showLong(discountPriceGsonBean.getRetmsg());
                }
            }
        };

        Map params = new HashMap();
        params.put("commonStrParam", commonStrParam);

        KdApi.queryDiscountPrice(this.getActivity(), discountPriceCallBack, params);
    }

}
