/*
 * Shows a closing guide screen whose bottom bar either finishes the activity or starts a token,
 * log and translate sequence through AirRechargeTokenHelper and RealNameApi.appendLogs. Each step
 * starts inside the previous step's callback, so the steps run in order even though every call
 * returns before its result arrives. One helper instance is shared by the first and last steps.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.view.IvTvIvTvLayout;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.RealNameApi;
import com.jalnovia.app.mvp.util.AirRechargeTokenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no presenter; the network calls are made directly from the click listener.
 */
public class CardSuccessGuideFragment extends SimpleBaseFragment {

    @BindView(R.id.jv)
    IvTvIvTvLayout ly_bottom;

    @Override
    protected int getLayoutId() {
        return R.layout.ij;
    }

    @Override
    public void initViews() {
        ly_bottom.setOnClickListener(new IvTvIvTvLayout.OnSideClickListener() {
            @Override
            public void onLeftClick() {
                // The left button just closes the guide.
                getActivity().finish();
            }

            @Override
            public void onRightClick() {
                // A token is fetched first. The log is appended only if a token was obtained, and
                // translate runs only after a valid log response.
                final AirRechargeTokenHelper helper = new AirRechargeTokenHelper((AppActivity) getActivity());
                helper.fetchToken(new AirRechargeTokenHelper.OnTokenResponseListener() {
                    @Override
                    public void onResponse(boolean isGettedToken) {
                        if (isGettedToken) {
                            // Created only in the success branch, so a token fetch that reports
                            // false makes no log request at all.
                            final HttpResponseListener processBar = new HttpResponseListener() {
                                @Override
                                public void onResponse(HttpResponse response) {
                                    // An invalid response is dropped here with no retry, so
                                    // translate is not called for that tap.
                                    if (HttpHelper.isValidResponse(response)) {
                                        helper.translate();
                                    }
                                }
                            };

                            // A new map is built on each tap, so every request carries the order
                            // id as it is stored at click time.
                            Map<String, String> params = new HashMap<String, String>();
                            // The stored CRM order id is sent under the key "id".
                            params.put("id", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_CRM_ORDER_ID"));
                            RealNameApi.appendLogs((AppActivity) getActivity(), processBar, params);
                        }
                    }
                });
            }
        });

    }
}
