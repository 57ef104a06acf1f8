package com.crm.wdsoft.fragment.terminal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.net.ServerConfig;

import com.crm.wdsoft.activity.buyingmobile.BuyPhoneProcessActivity;
import com.crm.wdsoft.net.HttpHelper;
import com.crm.wdsoft.request.RequestBuilder;
import com.jalnovia.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the purchase steps share: their host, their screen (a line of text, a list, a button) and
 * the module's {"method","param"} request, whose accepted answer (resultCode "0") is handed on
 * on the main thread and whose refusal shows its errorMsg.
 */
abstract class StepFragment extends Fragment {
    TextView text;
    ListView list;
    Button button;

    interface Answer {
        void on(JSONObject json) throws JSONException;
    }

    BuyPhoneProcessActivity host() {
        return (BuyPhoneProcessActivity) getActivity();
    }

    /** The step's screen with its prompt and button (none when null); the activity's step moves on. */
    View screen(LayoutInflater inflater, ViewGroup container, int step, String prompt, String action) {
        View v = inflater.inflate(R.layout.crm_buy_step, container, false);
        text = (TextView) v.findViewById(R.id.crm_step_text);
        list = (ListView) v.findViewById(R.id.crm_step_list);
        button = (Button) v.findViewById(R.id.crm_step_button);
        text.setText(prompt);
        button.setText(action);
        button.setVisibility(action == null ? View.GONE : View.VISIBLE);
        host().setCurrentStep(step);
        return v;
    }

    /** Posts the method with its params (name, value, ...). */
    void post(String method, Answer answer, Object... params) {
        RequestBuilder request = new RequestBuilder(getActivity(), method);
        for (int i = 0; i < params.length; i += 2) {
            request.putParam((String) params[i], params[i + 1]);
        }
        Activity activity = getActivity();
        new HttpHelper().postAsync(ServerConfig.buildUrl("/appserver/buyPhone/terminalOrder.jsps"), request.build(),
                reply -> activity.runOnUiThread(() -> {
                    try {
                        JSONObject json = new JSONObject(reply);
                        if ("0".equals(json.optString("resultCode"))) {
                            answer.on(json);
                        } else {
                            Toast.makeText(activity, json.optString("errorMsg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                    }
                }));
    }
}
