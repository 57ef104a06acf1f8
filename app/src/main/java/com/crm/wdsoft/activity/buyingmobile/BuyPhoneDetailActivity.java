/*
 * Shows one phone model's specs and up to six colors, lets the user choose a color and contract or
 * no-contract, then opens BuyPhoneProcessActivity with the choice. onCreate reads the stored login
 * bean and intent extras, binds the views, then sends a detail request and a color request. The
 * two callbacks fill phoneDetail and colorIds. The single click listener reads both of them when
 * the user picks a color or presses buy. Buying needs the detail reply to have succeeded and a
 * color to have been clicked.
 */
package com.crm.wdsoft.activity.buyingmobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.request.BuyingMobileRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.AuthCustomerInfo;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.QueryPhoneColorGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.QueryPhoneDetailGsonBean;
import com.crm.wdsoft.activity.common.BaseActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyPhoneDetailActivity extends BaseActivity {

    /**
     * Set only by clicking a color slot, to that slot's entry in colorIds; while null or empty the
     * buy button refuses to continue.
     */
    private String selectedColorId;
    /**
     * Read from PreferenceStore under "BEAN"/"TokenLoginBean"; its account, channel and region ids
     * go into both requests.
     */
    private TokenLoginBean loginInfo;
    private ImageView productImage;
    private TextView nameText;
    private TextView priceText;
    private TextView systemText;
    private TextView brandText;
    private TextView marketDateText;
    private TextView sizeText;
    private TextView weightText;
    private TextView cameraText;
    private TextView ramText;
    private TextView romText;
    private TextView batteryText;
    private TextView screenText;
    private TextView appearanceText;
    private View buyButton;
    private View toggleView;
    /**
     * Shown or hidden by the toggle view; expanded starts false, so the first click sets the panel
     * VISIBLE whatever the layout started with.
     */
    private View expandPanel;
    private boolean expanded;
    private TextView colorOption1;
    private TextView colorOption2;
    private TextView colorOption3;
    private TextView colorOption4;
    private TextView colorOption5;
    private TextView colorOption6;
    /**
     * Read from the "phoneid" extra and sent as "phoneId" in both requests.
     */
    private String phoneId;
    /**
     * Read from the "prodId" extra and passed on under the key "prodid".
     */
    private String productId;
    /**
     * The six color slots in screen order; slot i shows the color whose id is colorIds.get(i).
     */
    private ArrayList<TextView> colorViews;
    private ArrayList<String> colorIds = new ArrayList<>();

    private TextView contractTab;
    private TextView noContractTab;
    /**
     * 1 means contract and 0 means no contract, chosen by the two tabs; it comes from the
     * "iscontract" extra, and for 2 the phone and product ids are not read.
     */
    private int contractType;
    private QueryPhoneDetailGsonBean phoneDetail;
    /**
     * responseId -1 and -2 show a network/server failure toast and a parse-error toast; 0 is a
     * parsed reply whose own codes decide success.
     */
    private HttpResponseListener detailCallback = response -> {
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case 0:
                // Stored only after a successful reply, so the buy button's "no data" check passes
                // only once the views are filled.
                QueryPhoneDetailGsonBean detail = (QueryPhoneDetailGsonBean) response;
                // Only retcode 0 together with result true stores the bean; every other reply just
                // shows the server's message.
                if (detail.getRetcode() == 0) {
                    if (detail.isResult()) {
                        phoneDetail = detail;
                        showPhoneDetail();
                    } else {
                        showMessage(detail.getRetMsg());
                    }
                } else {
                    showMessage(detail.getRetMsg());
                }
                break;
        }
    };
    /**
     * Fills the color slots from the reply, pairing each shown name with its id in colorIds.
     */
    private HttpResponseListener colorCallback = response -> {
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case 0:
                QueryPhoneColorGsonBean colors = (QueryPhoneColorGsonBean) response;
                if (colors.getRetcode() == 0) {
                    // Even with retcode 0, a null getRetCode is treated as failure and its message
                    // is shown.
                    if (colors.getRetCode() == null) {
                        showMessage(colors.getRetmsg());
                    } else if (colors.isResult()) {
                        List<QueryPhoneColorGsonBean.ColorInfoListBean> list = colors.getColorInfoList();
                        // Cleared first so the ids line up with slots from index 0 on every reply.
                        colorIds.clear();
                        int i;
                        // colorViews holds six entries, so only the first six colors are shown.
                        for (i = 0; i < list.size() && i < colorViews.size(); i++) {
                            QueryPhoneColorGsonBean.ColorInfoListBean bean = list.get(i);
                            TextView tv = colorViews.get(i);
                            tv.setText(bean.getName());
                            tv.setVisibility(View.VISIBLE);
                            colorIds.add(bean.getId());
                        }
                        // Slots past the last color stay INVISIBLE, keeping their space; with 4
                        // colors, slots 0–3 are shown and 4–5 hidden.
                        for (; i < colorViews.size(); i++) {
                            TextView tv = colorViews.get(i);
                            tv.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        showMessage(colors.getRetMsg());
                    }
                } else {
                    showMessage(colors.getRetmsg());
                }
                break;
        }
    };
    /**
     * Shared by the toggle, the six color slots, both contract tabs and the buy button, and
     * dispatched by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.hx:
                    expanded = !expanded;
                    expandPanel.setVisibility(expanded ? View.VISIBLE : View.GONE);
                    break;
                case R.id.i8:
                    // A slot is made visible only when colorIds has an entry at its index, so slot
                    // n maps to colorIds.get(n).
                    selectedColorId = colorIds.get(0);
                    highlightColorOption(v.getId());
                    break;
                case R.id.i9:
                    selectedColorId = colorIds.get(1);
                    highlightColorOption(v.getId());
                    break;
                case R.id.i_:
                    selectedColorId = colorIds.get(2);
                    highlightColorOption(v.getId());
                    break;
                case R.id.ia:
                    selectedColorId = colorIds.get(3);
                    highlightColorOption(v.getId());
                    break;
                case R.id.ib:
                    selectedColorId = colorIds.get(4);
                    highlightColorOption(v.getId());
                    break;
                case R.id.ic:
                    selectedColorId = colorIds.get(5);
                    highlightColorOption(v.getId());
                    break;
                case R.id.id:
                    // The selected tab gets gu text on a ce background and the other tab gets fy
                    // text on the e0 drawable, as in highlightColorOption.
                    contractType = 1;
                    contractTab.setTextColor(getResources().getColor(R.color.gu));
                    contractTab.setBackgroundColor(getResources().getColor(R.color.ce));
                    noContractTab.setTextColor(getResources().getColor(R.color.fy));
                    noContractTab.setBackgroundResource(R.drawable.e0);
                    break;
                case R.id.ie:
                    contractType = 0;
                    noContractTab.setTextColor(getResources().getColor(R.color.gu));
                    noContractTab.setBackgroundColor(getResources().getColor(R.color.ce));
                    contractTab.setTextColor(getResources().getColor(R.color.fy));
                    contractTab.setBackgroundResource(R.drawable.e0);
                    break;
                case R.id.buy_btn:
                    // Checked first so a click before a successful detail reply does not read from
                    // a null bean.
                    if (phoneDetail == null) {
                        Toast.makeText(BuyPhoneDetailActivity.this, "无机型数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (selectedColorId == null || "".equals(selectedColorId)) {
                        Toast.makeText(BuyPhoneDetailActivity.this, "请首先选择颜色", Toast.LENGTH_SHORT).show();
                    } else {
                        if (contractType == 1) {
                            // Contract purchase needs a customer token in the AuthCustomerInfo
                            // stored under "BEAN"/"AuthCustomerInfo"; without one the flow stops
                            // with a toast.
                            AuthCustomerInfo authCustomerInfo = (AuthCustomerInfo) PreferenceStore.getInstance().get("BEAN", "AuthCustomerInfo", AuthCustomerInfo.class);
                            if (authCustomerInfo.getCustomerToken() == null) {
                                Toast.makeText(getActivity(), "此机不符合合约条件！", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }

                        // The next screen gets its ids, the contract type and the display fields
                        // from these extras instead of asking the server again.
                        Intent intent = new Intent();
                        intent.putExtra("phoneid", phoneId);
                        intent.putExtra("prodid", productId);
                        intent.putExtra("colorid", selectedColorId);
                        intent.putExtra("iscontract", contractType);
                        intent.putExtra("picurl", phoneDetail.getPicurl());
                        intent.putExtra("phoneprice", phoneDetail.getPrice());
                        intent.putExtra("phonename", phoneDetail.getName());
                        intent.setClass(BuyPhoneDetailActivity.this, BuyPhoneProcessActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Binds the views and sets clickListener on them, hides all six color slots and builds
     * colorViews in slot order. It also styles the tabs for the starting contractType, so it must
     * run before either reply arrives.
     */
    private void initViews() {
        ((ImageView) findViewById(R.id.bg8)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                finish();
            }
        });
        ((TextView) findViewById(R.id.bg9)).setText("手机详情");
        productImage = (ImageView) findViewById(R.id.hs);
        nameText = (TextView) findViewById(R.id.ht);
        batteryText = (TextView) findViewById(R.id.i6);
        cameraText = (TextView) findViewById(R.id.i3);
        systemText = (TextView) findViewById(R.id.hu);
        appearanceText = (TextView) findViewById(R.id.hz);
        priceText = (TextView) findViewById(R.id.hv);
        ramText = (TextView) findViewById(R.id.i4);
        romText = (TextView) findViewById(R.id.i5);
        screenText = (TextView) findViewById(R.id.i7);
        sizeText = (TextView) findViewById(R.id.i1);
        brandText = (TextView) findViewById(R.id.hw);
        marketDateText = (TextView) findViewById(R.id.i0);
        weightText = (TextView) findViewById(R.id.i2);
        buyButton = findViewById(R.id.buy_btn);
        buyButton.setOnClickListener(clickListener);
        toggleView = findViewById(R.id.hx);
        toggleView.setOnClickListener(clickListener);
        expandPanel = findViewById(R.id.hy);
        colorOption1 = (TextView) findViewById(R.id.i8);
        colorOption2 = (TextView) findViewById(R.id.i9);
        colorOption3 = (TextView) findViewById(R.id.i_);
        colorOption1.setOnClickListener(clickListener);
        colorOption2.setOnClickListener(clickListener);
        colorOption3.setOnClickListener(clickListener);
        colorOption4 = (TextView) findViewById(R.id.ia);
        colorOption5 = (TextView) findViewById(R.id.ib);
        colorOption6 = (TextView) findViewById(R.id.ic);
        colorOption4.setOnClickListener(clickListener);
        colorOption5.setOnClickListener(clickListener);
        colorOption6.setOnClickListener(clickListener);

        // Hidden until colorCallback knows how many colors exist.
        colorOption1.setVisibility(View.INVISIBLE);
        colorOption2.setVisibility(View.INVISIBLE);
        colorOption3.setVisibility(View.INVISIBLE);
        colorOption4.setVisibility(View.INVISIBLE);
        colorOption5.setVisibility(View.INVISIBLE);
        colorOption6.setVisibility(View.INVISIBLE);

        colorViews = new ArrayList<TextView>();
        colorViews.add(colorOption1);
        colorViews.add(colorOption2);
        colorViews.add(colorOption3);
        colorViews.add(colorOption4);
        colorViews.add(colorOption5);
        colorViews.add(colorOption6);
        contractTab = (TextView) findViewById(R.id.id);
        contractTab.setOnClickListener(clickListener);
        noContractTab = (TextView) findViewById(R.id.ie);
        noContractTab.setOnClickListener(clickListener);
        // Same styling as the tab clicks; any other value, such as 2, leaves both tabs unselected
        // with fy text.
        if (contractType == 1) {
            contractTab.setTextColor(getResources().getColor(R.color.gu));
            contractTab.setBackgroundColor(getResources().getColor(R.color.ce));
            noContractTab.setTextColor(getResources().getColor(R.color.fy));
            noContractTab.setBackgroundResource(R.drawable.e0);
        } else if (contractType == 0) {
            noContractTab.setTextColor(getResources().getColor(R.color.gu));
            noContractTab.setBackgroundColor(getResources().getColor(R.color.ce));
            contractTab.setTextColor(getResources().getColor(R.color.fy));
            contractTab.setBackgroundResource(R.drawable.e0);
        } else {
            noContractTab.setTextColor(getResources().getColor(R.color.fy));
            noContractTab.setBackgroundColor(getResources().getColor(R.color.ce));
            contractTab.setTextColor(getResources().getColor(R.color.fy));
            contractTab.setBackgroundResource(R.drawable.e0);
        }
    }

    /**
     * Compares the clicked view id with each slot's id; if slot 3 is clicked, slot 3 gets gu on ce
     * and the other five get fy on e0.
     */
    private void highlightColorOption(int id) {
        for (int i = 0; i < colorViews.size(); i++) {
            TextView tv = colorViews.get(i);
            if (id == tv.getId()) {
                tv.setTextColor(getResources().getColor(R.color.gu));
                tv.setBackgroundColor(getResources().getColor(R.color.ce));
            } else {
                tv.setTextColor(getResources().getColor(R.color.fy));
                tv.setBackgroundResource(R.drawable.e0);
            }
        }
    }

    /**
     * Fills every spec label from phoneDetail, prefixing each with a fixed caption; ROM and RAM
     * both come from the single memory field.
     */
    private void showPhoneDetail() {
        if (phoneDetail != null) {
            // getPicurl is appended to the server host. R.drawable.nm is the placeholder image.
            AppImageLoader.getInstance().displayImage(ApiUrls.prefixedIpUrl(phoneDetail.getPicurl()),
                    productImage, R.drawable.nm);
            nameText.setText(phoneDetail.getName());
            priceText.setText(phoneDetail.getPrice());
            batteryText.setText("电池容量：" + phoneDetail.getBattery());
            cameraText.setText("主摄像头：" + phoneDetail.getMaincamera());
            String memory = "";
            String ram = "";
            // The memory field holds ROM and RAM joined by "+": "64G+4G" gives ROM "64G" and RAM
            // "4G". With no "+", both stay empty strings.
            if (phoneDetail.getMemory() != null && phoneDetail.getMemory().contains("+")) {
                memory = phoneDetail.getMemory().split("\\+")[0];
                ram = phoneDetail.getMemory().split("\\+")[1];
            }
            romText.setText("ROM容量：" + memory);
            ramText.setText("RAM容量：" + ram);
            screenText.setText("手机尺寸：" + phoneDetail.getScreen());
            marketDateText.setText("上市时间：" + phoneDetail.getTimetomarket());
            weightText.setText("重量：" + phoneDetail.getHeavy());
            systemText.setText("手机制式：" + phoneDetail.getSystem());
            sizeText.setText("手机尺寸：" + phoneDetail.getSize());
            appearanceText.setText("手机外形：" + phoneDetail.getAppearance());
        }
    }

    /**
     * Sends the phone id plus the login bean's account, channel and region; the reply goes to
     * detailCallback.
     */
    private void requestDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneId", phoneId);
        params.put("accountId", loginInfo.getAccountId());
        params.put("channelId", loginInfo.getChannelId());
        params.put("region", loginInfo.getRegion());
        BuyingMobileRequests.queryPhoneDetail((AppActivity) getActivity(), detailCallback, params);
    }

    /**
     * Same four parameters as requestDetail; the reply goes to colorCallback, and the two requests
     * may finish in either order.
     */
    private void requestColors() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneId", phoneId);
        params.put("accountId", loginInfo.getAccountId());
        params.put("channelId", loginInfo.getChannelId());
        params.put("region", loginInfo.getRegion());
        BuyingMobileRequests.queryPhoneColor((AppActivity) getActivity(), colorCallback, params);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ak);
        loginInfo = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN", "TokenLoginBean", TokenLoginBean.class);
        // Defaults to 1, contract, when the extra is absent.
        contractType = getIntent().getIntExtra("iscontract", 1);
        if (contractType != 2) {
            phoneId = getIntent().getStringExtra("phoneid");
            productId = getIntent().getStringExtra("prodId");
        }
        // initViews runs before the requests so colorViews and the labels exist when the callbacks
        // use them.
        initViews();
        requestDetail();
        requestColors();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
