/*
 * Registers a customer's broadband address. registerAddress checks the required fields in a fixed
 * order, stopping at the first failure with a toast, then sends the values under generic
 * commonStrParam keys to KdApi.saveCustomerReg. The shared registerCallback turns the reply into a
 * toast and a true or false call to onRegisterResult. Both check methods are public, and each
 * shows its message when its check fails.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress;

import android.text.TextUtils;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.Validator;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.SaveCustomerRegGsonBean;
import com.jalnovia.app.mvp.util.InputValidator;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends ActivityPresenter<RegisterContract.RegisterView>
{
    /**
     * <br>接口名称: 地址登记
     * <br><br>参数：
     * <br>	commonStrParam 地市（泰州-高港市）,必填
     * <br>	commonStrParam1 区县（必填）
     * <br>	commonStrParam2 详细地址（必填）
     * <br>	commonStrParam3 小区（必填）
     * <br>	commonStrParam4 联系电话（必填）
     * <br>	commonStrParam5 客户特征（选填）
     */
    private HttpResponseListener registerCallback = response ->
    {
        // responseId selects the outcome. For -2 and -1 only a toast is shown and the view is not
        // told, so onRegisterResult is called only for a reply with id 0.
        switch (response.responseId)
        {
            case -2: // 解析错误
                ToastHelper.getInstance().showLong("解析数据时发生错误！");
                break;

            case -1: // 请求失败
                ToastHelper.getInstance().showLong("请求失败，网络不好或者服务器不稳定!");
                break;

            case 0: // 请求成功
            {
                SaveCustomerRegGsonBean registerBean = (SaveCustomerRegGsonBean) response;
                // Retcode 0 counts as success; any other code, e.g. 1, reports failure to the
                // view.
                if (registerBean.getRetcode() == 0)
                {
                    ToastHelper.getInstance().showLong("地址登记成功！");
                    getView().onRegisterResult(true);
                }
                else
                {
                    ToastHelper.getInstance().showLong("地址登记失败！");
                    getView().onRegisterResult(false);
                }
            }
            default:
                break;
        }
    };

    public RegisterPresenter(AppActivity activity, RegisterContract.RegisterView view)
    {
        super(activity, view);
    }

    public void registerAddress(String province, String city, String address, String commonAddress, String phoneNum, String idcardNo, String customerCharacteristic)
    {
        // Checks run in this order and return on the first failure, so an empty city and an empty
        // address show only the city message.
        if (!checkNotEmpty(province, "请先选择地市！")) return;
        if (!checkNotEmpty(city, "请先选择区域！")) return;
        if (!checkNotEmpty(address, "请输入详细地址！")) return;
        if (!checkNotEmpty(commonAddress, "请输入所在住宅小区！")) return;
        // The phone message comes from StringConfig key Pe0027, with the literal text as the
        // default.
        if (!checkMobileValid(phoneNum, StringConfig.getInstance().getString("Pe0027","请输入正确的移动号码！"))) return;

        Map<String, String> params = new HashMap<>();
        params.put("commonStrParam", province); // 地市
        params.put("commonStrParam1", city); // 区县
        params.put("commonStrParam2", address); // 详细地址
        params.put("commonStrParam3", commonAddress); // 住宅小区
        params.put("commonStrParam4", phoneNum); // 手机号码
        // The customer characteristic is optional and is sent without any check, even when null or
        // empty.
        params.put("commonStrParam5", customerCharacteristic); // 客户特征（选填）

        // Logs the parameters after passing them through InputValidator.encodeParams, before the
        // request is sent.
        Logger2.debug(InputValidator.encodeParams(params), new Object[0]);

        KdApi.saveCustomerReg(this.getActivity(), registerCallback,params);
    }

    /**
     * 检查不能为空
     * @param value
     * @param msg
     * @return
     */
    public boolean checkNotEmpty(String value, String msg)
    {
        // Returns false and shows msg when value is null or empty. A string of spaces passes,
        // since TextUtils.isEmpty only checks length.
        boolean checkNotEmptyResult = true;
        //校验内容
        if (TextUtils.isEmpty(value))
        {
            ToastHelper.getInstance().showLong(msg);
            checkNotEmptyResult = false;
        }

        return checkNotEmptyResult;
    }

    /**
     * 检查手机号码是否有效
     * @param phone
     * @param msg
     * @return
     */
    public boolean checkMobileValid(String phone, String msg)
    {
        // Empty input fails before Validator.isMobilePhone is asked, so the validator never sees
        // null.
        boolean checkMobileValidResult = true;
        //校验号码
        if (TextUtils.isEmpty(phone) || !Validator.isMobilePhone(phone))
        {
            ToastHelper.getInstance().showLong(msg);
            checkMobileValidResult = false;
        }

        return checkMobileValidResult;
    }

}
