/*
 * Takes the typed number and one of two operation codes, and sends them to
 * CustomerApi.stopOpenMobile as phoneNum and operType. One shared listener shows the reply's
 * retmsg.
 */
package com.crm.wdsoft.fragment.stopopenmobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.BaseFragment2;
import app.framework.base.util.Validator;
import app.framework.base.helper.ToastHelper;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.CustomerApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Stops (operType 1) or opens (2) the number typed, through CustomerApi.stopOpenMobile, and shows
 * the server's answer.
 */
public class ShutdownFragment extends BaseFragment2 {
    private EditText number;
    private TextView result;

    /**
     * Both buttons share this listener. A reply that fails HttpHelper.isValidResponse leaves the
     * result empty, as cleared by send.
     */
    private final HttpResponseListener answer = response -> {
        if (HttpHelper.isValidResponse(response)) {
            result.setText(response.getRetmsg());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.crm_stop_open, container, false);
        number = (EditText) v.findViewById(R.id.crm_stop_number);
        result = (TextView) v.findViewById(R.id.crm_stop_result);
        v.findViewById(R.id.crm_stop_button).setOnClickListener(b -> send("1"));
        v.findViewById(R.id.crm_open_button).setOnClickListener(b -> send("2"));
        return v;
    }

    private void send(String operType) {
        String phone = number.getText().toString().trim();
        // An invalid number shows a toast and sends nothing, leaving the previous result on
        // screen.
        if (!Validator.isMobilePhone(phone)) {
            ToastHelper.getInstance().showByKey("Pe0027", "请输入正确的移动号码");
            return;
        }
        // Cleared before each request so the previous answer is not taken for this one's.
        result.setText("");
        Map<String, String> params = new HashMap<>();
        params.put("phoneNum", phone);
        params.put("operType", operType);
        // The hosting activity must be an AppActivity, or this cast throws.
        CustomerApi.stopOpenMobile((AppActivity) getActivity(), answer, params);
    }
}
