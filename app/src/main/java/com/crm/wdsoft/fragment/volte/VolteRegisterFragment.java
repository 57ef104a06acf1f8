/*
 * Registers a mobile number against the logged-in account, with an optional 15-digit IMEI, in two
 * server round trips. A button tap runs checkInput, which validates both fields and asks
 * VolteApi.queryBranch for the number's branch. checkCallback compares that branch with the region
 * of the TokenLoginBean kept in PreferenceStore, and only on a match calls doRegister, whose
 * registerCallback clears both fields on success. The IMEI row can also be filled by a scanner
 * activity started with request code 5, and onActivityResult writes its result back into the
 * field. The callbacks, the checks and the scan result all read the two NestedHolder rows built in
 * initViews, so onCreateView must run first.
 */
package com.crm.wdsoft.fragment.volte;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.framework.base.constants.GuangdongCity;
import app.framework.base.util.EnumLookup;
import app.framework.base.util.Validator;
import app.framework.base.util.PreferenceStore;
import app.framework.main.holder.NestedHolder;

import com.app.jaf.codescan.MipcaActivityCapture;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.CardNumberUtil;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.VolteApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.volte.BranchGsonBean;
import com.crm.wdsoft.activity.volte.VolteRegisterActivity;
import app.framework.base.ui.BaseFragment2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.HashMap;
import java.util.Map;

/**
 * Volte手机号码登记
 */
public class VolteRegisterFragment extends BaseFragment2 {

    /**
     * IMEI row, built in initViews and read by checkInput, doRegister and onActivityResult, so it
     * stays null until onCreateView has run.
     */
    private NestedHolder imeiItem;
    /**
     * Phone row; checkCallback reads it again when the branch lookup returns, so a mismatch toast
     * shows whatever the field holds at that moment.
     */
    private NestedHolder phoneItem;

    /**
     * 手机号码归属地区 回调
     */
    public HttpResponseListener checkCallback = response -> {

        // Only ids -3, -2, -1 and 0 are handled: each negative id shows its own fixed long toast,
        // and any other id is ignored without feedback. Only case 0 reads the response body.
        switch (response.responseId) {

            case -3:

                Toast.makeText(getActivity(), "\u8bf7\u6c42\u8fc7\u7a0b\u4e2d\u53d1\u751f\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u6216\u786e\u8ba4\u63a5\u53e3\u670d\u52a1\u662f\u5426\u6b63\u5e38\uff01", Toast.LENGTH_LONG).show();

                break;

            case -2:

                Toast.makeText(getActivity(), "\u89e3\u6790\u6570\u636e\u65f6\u53d1\u751f\u9519\u8bef\uff01", Toast.LENGTH_LONG).show();

                break;

            case -1:

                Toast.makeText(getActivity(), "\u8bf7\u6c42\u5931\u8d25\uff0c\u7f51\u7edc\u4e0d\u597d\u6216\u8005\u670d\u52a1\u5668\u4e0d\u7a33\u5b9a!", Toast.LENGTH_LONG).show();

                break;

            case 0:

                // Case 0 casts to BranchGsonBean, so this listener must only be passed to
                // queryBranch.
                BranchGsonBean info = (BranchGsonBean) response;

                //判断是否获取归属地信息成功
                if (info.getRetcode() == 0) {

                    String phone = phoneItem.getInputRowHolder().getInputField().getText().toString().trim();

                    // Both codes must pass: the numeric getRetcode() must be 0 and the string
                    // getRetCode() must equal E000. A numeric 0 paired with any other string code
                    // takes the invalid-number toast below.
                    if ("E000".equals(info.getRetCode())) {

                        //获取用户登录信息
                        TokenLoginBean tokenLoginBean = PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);

                        //判断手机号码与当前登录帐号归属地市是否一致
                        if (!TextUtils.isEmpty(info.getBranch()) && tokenLoginBean != null && info.getBranch().equals(tokenLoginBean.getRegion()))//地市一致
                        {

                            // Registration starts only when the branch is non-empty, a saved login
                            // exists and the branch string equals its region exactly; equals is
                            // case-sensitive.
                            doRegister(tokenLoginBean);

                        } else if (!TextUtils.isEmpty(info.getBranch()) && tokenLoginBean != null) {

                            //当前登记的手机号码归属地市编码，获取地市名称
                            String branchCityName = null;

                            // The branch code is turned into a display name through GuangdongCity,
                            // and an unknown code falls back to the raw code for the toast.
                            GuangdongCity city = EnumLookup.findByCode(info.getBranch());

                            branchCityName = city != null ? city.getName() : info.getBranch();

                            //获取当前登录帐户归属, 查询地市名称
                            String accountCityName = null;

                            // The same variable is reused for the account region lookup, with the
                            // same raw-code fallback.
                            city = EnumLookup.findByCode(tokenLoginBean.getRegion());

                            accountCityName = city != null ? city.getName() : tokenLoginBean.getRegion();

                            Toast.makeText(getActivity(), "\u5f53\u524d\u767b\u8bb0\u7684\u624b\u673a\u53f7\u7801[" + phone + "]\u7684\u5f52\u5c5e\u5730\u5e02[" + branchCityName + "]\u4e0e\u5f53\u524d\u767b\u8bb0\u7684\u5e10\u53f7[" + tokenLoginBean.getAccountId()
                                    + "]\u5f52\u5c5e\u5730\u5e02[" + accountCityName + "]\u4e0d\u4e00\u81f4,\u4e0d\u5141\u8bb8\u767b\u8bb0\u3002", Toast.LENGTH_LONG).show();

                        } else {

                            // Reached when the branch is empty or no login is stored; the server
                            // message is shown instead of a comparison.
                            Toast.makeText(getActivity(), info.getRetmsg(), Toast.LENGTH_LONG).show();
                        }

                    } else {

                        Toast.makeText(getActivity(), "\u5f53\u524d\u767b\u8bb0\u7684\u53f7\u7801[" + phone + "]\u975e\u6709\u6548\u7684\u4e2d\u56fd\u79fb\u52a8\u53f7\u7801", Toast.LENGTH_LONG).show();
                    }

                } else {

                    Toast.makeText(getActivity(), info.getRetmsg(), Toast.LENGTH_LONG).show();
                }

                break;
        }
    };

    /**
     * 登记处理程序 回调
     */
    public HttpResponseListener registerCallback = response -> {

        // Error ids mirror checkCallback; case 0 reads only the shared retcode and retmsg, so no
        // bean cast is needed here.
        switch (response.responseId) {

            case -3:

                Toast.makeText(getActivity(), "\u8bf7\u6c42\u8fc7\u7a0b\u4e2d\u53d1\u751f\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u6216\u786e\u8ba4\u63a5\u53e3\u670d\u52a1\u662f\u5426\u6b63\u5e38\uff01", Toast.LENGTH_LONG).show();

                break;

            case -2:

                Toast.makeText(getActivity(), "\u89e3\u6790\u6570\u636e\u65f6\u53d1\u751f\u9519\u8bef\uff01", Toast.LENGTH_LONG).show();

                break;

            case -1:

                Toast.makeText(getActivity(), "\u8bf7\u6c42\u5931\u8d25\uff0c\u7f51\u7edc\u4e0d\u597d\u6216\u8005\u670d\u52a1\u5668\u4e0d\u7a33\u5b9a!", Toast.LENGTH_LONG).show();

                break;

            case 0:

                if (response.getRetcode() == 0) {

                    Toast.makeText(getActivity(), "\u767b\u8bb0\u6210\u529f\uff01", Toast.LENGTH_LONG).show();

                    // Clearing both rows after a success readies the form for the next number; a
                    // failed save leaves the input in place for correction.
                    imeiItem.getInputRowHolder().getInputField().setText("");
                    phoneItem.getInputRowHolder().getInputField().setText("");

                } else {

                    Toast.makeText(getActivity(), response.getRetmsg(), Toast.LENGTH_LONG).show();
                }

                break;
        }
    };

    /**
     * Validates before any request is sent. The IMEI is optional, but a non-empty one must be
     * exactly 15 characters and pass CardNumberUtil.isValid, and the phone must pass
     * Validator.isMobilePhone. Each failure shows a toast and returns without a request.
     */
    private void checkInput() {

        //手机串号
        String imei = imeiItem.getInputRowHolder().getInputField().getText().toString().trim();

        // A 14-character IMEI fails on length before isValid is called, while an empty IMEI skips
        // both checks.
        if (!TextUtils.isEmpty(imei) && (imei.trim().length() != 15 || !CardNumberUtil.isValid(imei.trim()))) {

            Toast.makeText(getActivity(), "\u8f93\u5165\u6216\u8005\u626b\u7801\u7684IMEI[" + imei + "]\u6709\u8bef\uff01", Toast.LENGTH_LONG).show();

            return;
        }

        //手机号
        String phone = phoneItem.getInputRowHolder().getInputField().getText().toString().trim();

        if (!Validator.isMobilePhone(phone)) {

            Toast.makeText(getActivity(), "\u8f93\u5165\u7684\u624b\u673a\u53f7\u7801[" + phone + "]\u6709\u8bef\uff01", Toast.LENGTH_LONG).show();

            return;
        }

        //查询手机号码归属地
        Map<String, String> params = new HashMap<>();

        // The lookup sends only the phone, under the broadbandAccount key.
        params.put("broadbandAccount", phone);

        // The cast requires the host activity to be a VolteRegisterActivity; the reply arrives in
        // checkCallback.
        VolteApi.queryBranch(((VolteRegisterActivity) getActivity()), checkCallback, params);
    }

    private void initViews(View root) {

        //手机串号
        imeiItem = new NestedHolder(root.findViewById(R.id.an3));

        // Mode 0 gives the IMEI row its scan and clear actions, and mode 1 hides both for the
        // phone row.
        setupItem(imeiItem, getString(R.string.a4b), getString(R.string.a4e), InputType.TYPE_CLASS_NUMBER, 0);

        //手机号码
        phoneItem = new NestedHolder(root.findViewById(R.id.an4));

        setupItem(phoneItem, getString(R.string.a50), getString(R.string.a53), InputType.TYPE_CLASS_PHONE, 1);

        root.findViewById(R.id.an9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // The button only starts validation; registration itself waits for the branch
                // check to succeed.
                checkInput();
            }
        });
    }

    /**
     * Styles one row and wires its icons by clickMode. Values other than 0 or 1 apply only the
     * shared label, colour, input type, hint and hidden separator.
     */
    private void setupItem(NestedHolder item, String label, String hint, int inputType, int clickMode) {
        item.getInputRowHolder().getLabelText().setText(label);

        item.getInputRowHolder().getLabelText().setTextColor(Color.parseColor("#333333"));

        item.getInputRowHolder().getInputField().setInputType(inputType);

        item.getInputRowHolder().getInputField().setHint(hint);

        item.getInputRowHolder().getSeparatorView().setVisibility(View.GONE);

        if (clickMode == 0) {

            item.getBadgeImage().setImageResource(R.drawable.xb);

            item.getInputRowHolder().getIconImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    // Request code 5 must match the case in onActivityResult, which copies the
                    // scan result into this field.
                    MipcaActivityCapture.startForResult(getActivity(), VolteRegisterFragment.this, 5);
                }
            });

            item.getBadgeImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    // The badge acts as a clear button for this row.
                    item.getInputRowHolder().getInputField().setText("");
                }
            });

        } else if (clickMode == 1) {

            item.getBadgeImage().setVisibility(View.GONE);

            item.getInputRowHolder().getIconImage().setVisibility(View.GONE);
        }
    }

    /*
    Volte手机号
     */
    private void doRegister(TokenLoginBean tokenLoginBean) {

        //获取输入的手机串号
        String imeiText = imeiItem.getInputRowHolder().getInputField().getText().toString().trim();

        String phoneText = phoneItem.getInputRowHolder().getInputField().getText().toString().trim();

        Map<String, String> params = new HashMap<>();

        // Both fields are read again here, after the branch check has returned, and sent with the
        // stored login's account id, region and channel id. An empty IMEI is sent as an empty
        // string.
        params.put("imei", imeiText);
        params.put("servnumber", phoneText);
        params.put("oprcode", tokenLoginBean.getAccountId());
        params.put("region", tokenLoginBean.getRegion());
        params.put("wayid", tokenLoginBean.getChannelId());

        // The outcome is handled by registerCallback.
        VolteApi.saveMciMmRegister(((VolteRegisterActivity) getActivity()), registerCallback, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 5:

                // Only a RESULT_OK reply fills the field, so a cancelled scan keeps the current
                // IMEI.
                if (resultCode == getActivity().RESULT_OK) {

                    Bundle bundle = data.getExtras();

                    // The scanned text under the result key is written as-is; checkInput validates
                    // it later, on the button tap.
                    imeiItem.getInputRowHolder().getInputField().setText(bundle.getString("result"));
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before the view is returned, because every listener and callback
        // reads the rows it builds.
        View root = inflater.inflate(R.layout.k2, container, false);
        initViews(root);
        return root;
    }
}
