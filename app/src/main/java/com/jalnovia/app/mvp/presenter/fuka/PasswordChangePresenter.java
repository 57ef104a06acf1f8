/*
 * Covers three secondary-card actions: checking the main member's SMS code, adding a secondary
 * member after the user confirms a dialog, and changing a service password with isSecCardModel
 * set. verifySmsCode and changePassword send their request at once, while addSecMember builds its
 * parameters first and sends them only from the dialog's listener. The public addSecMemberCallback
 * field is the listener for that add request; it reports success or failure to the view and maps
 * known failure codes to fixed messages.
 */
package com.jalnovia.app.mvp.presenter.fuka;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.main.view.dialog.AlertDialogBuilder;
import app.framework.main.view.dialog.BaseDialog;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.ChangePswProdRequests;
import com.jalnovia.app.mvp.model.request.FukaApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Secondary card member adding and service password change (secondary card model)
 */
public class PasswordChangePresenter extends ActivityPresenter<PasswordChangeContract.View2> {

    public PasswordChangePresenter(AppActivity activity, PasswordChangeContract.View2 view) {
        super(activity, view);
    }

    public void verifySmsCode(String smsCode) {
        HttpResponseListener onResponse = response -> {
            // The view gets true only for retcode 0, and the server message is shown as a toast on
            // both success and failure.
            if (HttpHelper.isValidResponse(response)) {
                getView().onVerifySmsResult(response.getRetcode() == 0);
                ToastHelper.getInstance().showLong(response.getRetmsg());
            }
        };

        // The SMS code is the only value sent.
        FukaApi.sendMainMemberSms(getActivity(), onResponse, smsCode);
    }

    /**
     * Kept as a public field so the add request can use it after the dialog is confirmed.
     */
    public HttpResponseListener addSecMemberCallback = response -> {
        if (HttpHelper.isValidResponse(response, false)) {
            // Code 0 returns here, so the message switch below runs only for failure codes.
            switch (response.getRetcode()) {
                case 0:
                    getView().onSecMemberAdded(true);
                    return;
                default:
                    getView().onSecMemberAdded(false);
                    break;
            }
            // Codes 401 to 405 and 415 to 419 get fixed messages; -1 and any unlisted code show
            // the server's retmsg.
            switch (response.getRetcode()) {
                case -1:
                    ToastHelper.getInstance().showLong(response.getRetmsg());
                    break;
                case 501:
                    ToastHelper.getInstance().showLong("外部系统异常");
                    break;
                case 401:
                    ToastHelper.getInstance().showLong("客户鉴权信息不一致或者已过期，请重新进行鉴权");
                    break;
                case 402:
                    ToastHelper.getInstance().showLong("办理万能副卡资格校验信息已失效");
                    break;
                case 403:
                    ToastHelper.getInstance().showLong("当前主号添加的副卡已经达到上限，不允许再添加副卡");
                    break;
                case 404:
                    ToastHelper.getInstance().showLong("主号短信验证码已失效，请重新获取");
                    break;
                case 405:
                    ToastHelper.getInstance().showLong("请输入正确的动态密码");
                    break;
                case 418:
                    ToastHelper.getInstance().showLong("该号码主体产品不为万能副号 不能作为万能副卡号码");
                    break;
                case 416:
                    ToastHelper.getInstance().showLong("当前号码未实名登记，请先实名登记");
                    break;
                case 417:
                    ToastHelper.getInstance().showLong("客户的主号与副卡的地市不一致");
                    break;
                case 415:
                    ToastHelper.getInstance().showLong("副号服务密码鉴权失败");
                    break;
                case 419:
                    ToastHelper.getInstance().showLong("该号码状态异常，不能临时生成资料");
                    break;
                default:
                    ToastHelper.getInstance().showLong(response.getRetmsg());
                    break;
            }
        }
    };

    public void addSecMember(String mainMobile, String secMobile, String servicePassword, String smsCode) {
        final Map<String, String> params = new HashMap<>();
        params.put("mainNumber", mainMobile);
        params.put("secMemberNumber", secMobile);
        params.put("smsCode", smsCode);
        params.put("password", servicePassword);

        // The "count" entry carries the secondary number into the Pe0028 confirmation text, with
        // the R.string.na string also passed in.
        HashMap<String, String> format = new HashMap<>();
        format.put("count", secMobile);
        String formattedMsg = StringConfig.getInstance()
                .getFormattedString("Pe0028",
                        getActivity().getString(R.string.na), format);

        // reset() is called before the builder is configured, so earlier dialog settings are not
        // reused.
        final AlertDialogBuilder dialog = AlertDialogBuilder.reset()
                .setContext(getActivity());
        dialog.setTitle(null)
                .setMessage(formattedMsg)
                .setConfirmText(getActivity().getString(R.string.bc))
                .setCancelText(getActivity().getString(R.string.b6))
                .setItemListener(new BaseDialog.ItemListener() {
                    @Override
                    public void onItemClick(int key) {
                        // The dialog closes on any item, whichever key is clicked.
                        dialog.dismiss();
                        // Only key 0 sends the add request; any other key just closes the dialog.
                        if (key == 0) {
                            FukaApi.addSecMember(getActivity(), addSecMemberCallback, params);
                        }
                    }
                })
                .show();
    }

    public void changePassword(String mobileNumber, String oldPassword, String newPassword, String confirmPassword) {
        HttpResponseListener onResponse = response -> {
            // A valid response passes the server code and message to the view.
            if (HttpHelper.isValidResponse(response)) {
                getView().showChangePasswordResult(response.getRetcode(), response.getRetmsg());
                return;
            }
            // Otherwise the view gets the response id and a null message, so it must handle null.
            getView().showChangePasswordResult(response.responseId, null);
        };

        Map<String, String> params = new HashMap<String, String>();
        params.put("mobileno", mobileNumber);
        params.put("oldpsw", oldPassword);
        params.put("newpsw", newPassword);
        params.put("comfirm", confirmPassword);
        // "1" marks this change as secondary-card mode; the other keys are sent as written.
        params.put("isSecCardModel", "1");
        ChangePswProdRequests.changePassword(getActivity(), onResponse, params);
    }
}
