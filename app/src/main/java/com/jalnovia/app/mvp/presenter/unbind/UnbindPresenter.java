/*
 * Sends an unbind request for a card number and reports the outcome. The shared callback either
 * toasts a code-102 message or shows a dialog, and the result reaches the view only when that
 * dialog's button 0 is pressed.
 */
package com.jalnovia.app.mvp.presenter.unbind;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ImsiReleaseApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Unbind Presenter
 */
public class UnbindPresenter extends app.framework.base.ui.ActivityPresenter<UnbindContract.UnbindView>
{
    public UnbindPresenter(AppActivity activity, UnbindContract.UnbindView unbindView)
    {
        super(activity, unbindView);
    }

    // 点击"解绑"按钮 - 请求回调
    private HttpResponseListener unbindCallback = response ->
    {
        if (HttpHelper.isValidResponse(response))
        {
            String retmsg = response.getRetmsg();

            // Code 102 only shows the server message as a toast. No dialog opens and the view is
            // not notified.
            if (response.getRetcode() == 102)
            {
                ToastHelper.getInstance().showLong(retmsg);
            }
            else
            {
                // The success flag is captured before the dialog opens, so the button handler
                // reports the result of this response.
                boolean unbindResult = response.getRetcode() == 0;  // Code=0表示解绑成功
                String messageText = unbindResult ? "解捆绑成功" : retmsg;

                getDialogManager().setMessage(messageText).setOnButtonClickListener(which ->
                {
                    // Only button 0 forwards the result to the view, but every button closes the
                    // dialog.
                    if (which == 0)
                        getView().showUnbindResult(unbindResult);

                    getDialogManager().dismiss();
                }).show();
            }
        }
    };

    // 解绑SIM卡
    public void unbindCard(String cardno)
    {
        Map<String, String> params = new HashMap<>();
        // The card number is trimmed before sending, so cardno must not be null.
        params.put("cardid", cardno.trim());     // 卡号

        ImsiReleaseApi.release(getActivity(), unbindCallback, params);
    }
}
