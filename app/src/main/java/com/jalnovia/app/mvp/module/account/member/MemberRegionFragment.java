/*
 * Collects a channel text and a city before member registration. The city is picked from every
 * GuangdongCity value through BaseSelectActivity, and the two inputs together gate the submit
 * button. submit saves the channel and the city code to MemberPreferences, where MemberAddFragment
 * later reads them, and then starts RealNameReadCardActivity's login flow.
 */
package com.jalnovia.app.mvp.module.account.member;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.constants.GuangdongCity;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseSelectActivity;
import com.jalnovia.app.mvp.module.base.BaseSelectFragment;
import com.jalnovia.app.mvp.module.base.TextChangedWatcher;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemberRegionFragment extends SimpleBaseFragment {

    @BindView(R.id.aot)
    EditText et_channel;
    @BindView(R.id.a5e)
    TextView tv_region;
    @BindView(R.id.aol)
    LinearLayout ly_region;
    @BindView(R.id.a3a)
    TextView tv_submit;

    /**
     * Null until a selection comes back; while it is null the submit button stays disabled and
     * submit shows a toast.
     */
    private GuangdongCity selectedRegion;
    /**
     * Built on the first region tap and reused afterwards, so the selector's index always refers
     * to the same order.
     */
    private List<GuangdongCity> regionList;

    private void updateSubmitState() {
        // Any non-empty channel text together with a chosen region enables the button.
        boolean channelGud = !TextUtils.isEmpty(et_channel.getText().toString());
        tv_submit.setEnabled(channelGud && selectedRegion != null);
    }

    private void submit() {
        String channel = et_channel.getText().toString();

        if (TextUtils.isEmpty(channel)) {
            ToastHelper.getInstance().showLong("请输入渠道信息");
            return;
        } else if (selectedRegion == null) {
            ToastHelper.getInstance().showLong("请选择地市信息");
            return;
        } else {
            // The region is stored by its code, which MemberAddFragment turns back into a
            // GuangdongCity with EnumLookup.findByCode.
            MemberPreferences.getInstance().setChannel(channel);
            MemberPreferences.getInstance().setRegion(selectedRegion.getCode());

            // Both values are saved before the next screen starts, so later steps read the current
            // choice.
            RealNameReadCardActivity.startLoginFlow(getActivity());
        }
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.a3a:
                    submit();
                    break;
                case R.id.aol://选择地市来添加会员
                    // A null list is first replaced by an empty one, and an empty list is then
                    // filled from GuangdongCity.values(); Arrays.asList returns a fixed-size list
                    // backed by that array.
                    if (regionList == null) {
                        regionList = new ArrayList<>();
                    }

                    if (regionList.size() == 0) {
                        GuangdongCity[] values = GuangdongCity.values();
                        regionList = Arrays.asList(values);
                    }

                    ArrayList<String> data = new ArrayList<>();
                    for (GuangdongCity region : regionList) {
                        data.add(region.getName());
                    }

                    // indexOf gives -1 while no region is chosen, and that value is passed on as
                    // the preselected position.
                    int position = regionList.indexOf(selectedRegion);
                    BaseSelectActivity.launch(MemberRegionFragment.this, "地市选择", data, position);
                    break;
            }
        }
    };

    @Override
    public void initViews() {
        tv_submit.setOnClickListener(clickListener);
        ly_region.setOnClickListener(clickListener);

        // Every edit of the channel re-checks the button; a region choice is re-checked in
        // onActivityResult.
        et_channel.addTextChangedListener(new TextChangedWatcher(s -> updateSubmitState()));
        updateSubmitState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jm;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 7005 is handled, and an index of -1 keeps the
        // previous region.
        if (requestCode == 7005 && resultCode == Activity.RESULT_OK) {
            int position = BaseSelectFragment.getSelectedIndex(data);
            if (position != -1) {
                // regionList is already built here, because in this fragment the selector is
                // opened only from the region tap that builds it.
                selectedRegion = regionList.get(position);
                tv_region.setText(selectedRegion.getName());
                updateSubmitState();
            }
        }
    }
}
