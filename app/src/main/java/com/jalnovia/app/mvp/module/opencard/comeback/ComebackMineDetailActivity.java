/*
 * Detail screen for one comeback customer. It takes a ListBean from the launching fragment, shows
 * its state and getHidePhone value at once, then asks ComebackDetailPresenter for the full record,
 * which arrives in showDetail. A slide-in remarks panel offers three radio choices; the checked
 * one decides the bottom buttons and the reason tags. Calls, registrations and SMS sends go
 * through the presenter, and the call and registration callbacks reload the detail and set
 * RESULT_OK for the fragment's request 1001. listBean is set in initViews, and every handler that
 * needs the phone number reads it from there.
 */
package com.jalnovia.app.mvp.module.opencard.comeback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseActivity;

import butterknife.BindView;

import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.comeback.ComebackDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.comeback.ComebackListGsonBean;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.presenter.comeback.ComebackDetailContract;
import com.jalnovia.app.mvp.presenter.comeback.ComebackDetailPresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ComebackMineDetailActivity extends MvpBaseActivity implements ComebackDetailContract.ComebackDetailView {

    /**
     * Uses the fragment's startActivityForResult so the result for request code 1001 goes back to
     * that fragment; the ListBean travels as a Parcelable extra read again in initViews.
     */
    public static void start(ComebackMineFragment context, ComebackListGsonBean.ListBean listBean) {
        context.startActivityForResult(new Intent(context.getActivity(), ComebackMineDetailActivity.class).putExtra("listBean", listBean), 1001);
    }

    @BindView(R.id.ju)
    ImageView iv_back;
    @BindView(R.id.bgm)
    ImageView iv_remarks_close;
    @BindView(R.id.a5a)
    TextView tv_tel;
    @BindView(R.id.a5b)
    TextView tv_call;
    @BindView(R.id.a5d)
    TextView tv_state;
    @BindView(R.id.a5l)
    TextView tv_company;
    @BindView(R.id.a5n)
    TextView tv_region;
    @BindView(R.id.a5p)
    TextView tv_arpu;
    @BindView(R.id.a5q)
    TextView tv_dou;
    @BindView(R.id.a5r)
    TextView tv_mou;
    @BindView(R.id.a5t)
    TextView tv_goal_time;
    @BindView(R.id.a5u)
    TextView tv_goal_id;
    @BindView(R.id.a5v)
    TextView tv_goal_name;
    @BindView(R.id.a5c)
    TextView tv_touch;
    @BindView(R.id.a5y)
    TextView tv_touch_state;
    @BindView(R.id.a5z)
    TextView tv_touch_id;
    @BindView(R.id.a60)
    TextView tv_touch_name;
    @BindView(R.id.a62)
    TextView tv_touch_time;
    @BindView(R.id.a65)
    TextView tv_touch_sms_time;
    @BindView(R.id.a64)
    TextView tv_touch_remark;
    @BindView(R.id.a66)
    LinearLayout ly_touch;
    @BindView(R.id.a67)
    RelativeLayout ly_sms_time;
    @BindView(R.id.a6a)
    TextView tv_done_time;
    @BindView(R.id.a6b)
    TextView tv_done_id;
    @BindView(R.id.a6c)
    TextView tv_done_name;
    @BindView(R.id.a6e)
    TextView tv_done_tel;
    @BindView(R.id.a6g)
    TextView tv_done_pkg_id;
    @BindView(R.id.a6h)
    TextView tv_done_pkg_name;
    @BindView(R.id.a6d)
    LinearLayout ly_done;
    @BindView(R.id.a6i)
    EditText et_remark;
    @BindView(R.id.bgh)
    RadioGroup rg_remarks_type;
    @BindView(R.id.bgi)
    RadioButton rb_remarks_1;
    @BindView(R.id.bgj)
    RadioButton rb_remarks_2;
    @BindView(R.id.bgk)
    RadioButton rb_remarks_3;
    @BindView(R.id.bgq)
    TextView tv_remarks_reason_title;
    @BindView(R.id.bgl)
    LinearLayout ly_remarks_reason;
    @BindView(R.id.bgn)
    TagFlowLayout tf_remarks_reason;
    @BindView(R.id.a58)
    RelativeLayout ly_remarks;
    @BindView(R.id.bgp)
    TextView tv_bottom_left;
    @BindView(R.id.bgr)
    TextView tv_bottom_left_small;
    @BindView(R.id.bgt)
    TextView tv_bottom_right;
    @BindView(R.id.bgv)
    TextView tv_bottom_right_small;
    @BindView(R.id.bgu)
    LinearLayout ly_bottom_left;
    @BindView(R.id.bgw)
    LinearLayout ly_bottom_right;

    /**
     * Reason tags for the second and third radio choices, such as "existing discount not over" or
     * "signal is poor", each ending in "other". Tag positions reported by the flow layout index
     * straight into these arrays, so they must stay the lists the adapter is built from.
     */
    private final String[] reasonsForRemark2 = new String[]{"现有优惠未结束", "宽带捆绑了号码", "手机不支持移动号", "开卡没优惠", "其他"};
    private final String[] reasonsForRemark3 = new String[]{"号码用很久了不想换", "信号不好", "资费太高","其他"};

    private ComebackListGsonBean.ListBean listBean;

    private DebouncedClickListener onClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.ju:
                    finish();
                    break;
                case R.id.a5b:
                    ((ComebackDetailPresenter) presenter).callCustomer(listBean.getPhone());
                    break;
                case R.id.a5c:
                    showRemarks(true);
                    break;
                case R.id.bgm:
                    showRemarks(false);
                    break;
                case R.id.bgw:
                    // Interested: home visit; otherwise register the selected reasons
                    if (rb_remarks_1.isChecked())
                        ComebackMainActivity.startWithOpen(ComebackMineDetailActivity.this, true);
                    else {
                        String reasons = getSelectedReasons();
                        // getSelectedReasons returns null after showing a toast when no tag is
                        // picked, and then nothing is saved.
                        if (!TextUtils.isEmpty(reasons)) {
                            String remark = et_remark.getText().toString();
                            // Joins the reasons and any typed remark with the same "、" separator,
                            // e.g. "信号不好、其他" plus remark "x" gives "信号不好、其他、x". The call below
                            // then sends 1 or 2 because rb_remarks_1 is unchecked in this branch,
                            // the same codes showDetail maps back to the radio buttons.
                            String totalReason = !TextUtils.isEmpty(remark) ? reasons + "、" + remark : reasons;
                            ((ComebackDetailPresenter) presenter).saveTouch(listBean.getPhone(), rb_remarks_1.isChecked() ? 0 : rb_remarks_2.isChecked() ? 1 : 2, totalReason);
                        }
                    }
                    break;
                case R.id.bgu:
                    // Interested: offer the mail service by SMS; otherwise go back home
                    if (rb_remarks_1.isChecked()) {
                        // The login's channel id is appended to the SMS text shown in the dialog.
                        String channelId = UserSession.getInstance().getLoginBean().getChannelId();
                        getLoadingDialog()
                                .setTitle("短信内容")
                                .setMessage("尊敬的客户，点击http://wap.operator.example/nwap/card/cardSearch/index.jsps进入选号中心，手机靓号随心选，选择“线上配卡”方式即可免费邮寄到家！本次为您服务的工号代表为：" + channelId + "。")
                                .setConfirmText("发送短信")
                                .setOnButtonClickListener(which -> {
                                    // For which == 0 the remark is saved through saveContent and
                                    // the dialog stays open until onContentSaved dismisses it on
                                    // success; any other value only dismisses it.
                                    if (which == 0) {
                                        ((ComebackDetailPresenter) presenter).saveContent(listBean.getPhone(), et_remark.getText().toString());
                                    } else {
                                        getLoadingDialog().dismiss();
                                    }
                                })
                                .show();
                    } else
                        ComebackMainActivity.start(ComebackMineDetailActivity.this);
                    break;
            }
        }
    };

    /**
     * Maps the state to a label, icon and visible sections: 4 reads "reached", 2 "done", 1 with
     * touchState not -1 "registered", and anything else "pending". Touch details show for 1, 2 and
     * 4, the SMS time row for 2 and 4, and the finish block only for 2. For example, state 1 with
     * touchState -1 reads "pending" but still shows the touch block.
     */
    private void updateState(int state, int touchState) {
        tv_state.setText(state == 4 ? "已触达" : state == 2 ? "已完成" : state == 1 && touchState != -1 ? "已登记" : "待处理");
        tv_state.setCompoundDrawablesWithIntrinsicBounds(state == 4 ? R.drawable.pa : state == 2 ? R.drawable.p8 : state == 1 && touchState != -1 ? R.drawable.p_ : R.drawable.p9, 0, 0, 0);
        ly_touch.setVisibility(state == 1 || state == 2 || state == 4 ? View.VISIBLE : View.GONE);
        ly_sms_time.setVisibility(state == 2 || state == 4 ? View.VISIBLE : View.GONE);
        ly_done.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs the in or out animation on the panel and rebuilds its contents only when opening, so
     * they match the radio choice at that moment.
     */
    private void showRemarks(boolean show) {
        ly_remarks.setVisibility(show ? View.VISIBLE : View.GONE);
        ly_remarks.startAnimation(AnimationUtils.loadAnimation(ComebackMineDetailActivity.this, show ? R.anim.u : R.anim.v));
        if (show) updateRemarksView();
    }

    /**
     * With the first choice checked, the buttons read "mail service" and "home visit" with their
     * subtitles, and the reason block hides. Otherwise they read "back home" and "register". The
     * reason title becomes the checked button's text followed by "原因", and the tag layout gets a
     * new adapter over the matching reason array.
     */
    private void updateRemarksView() {
        tv_bottom_left.setText(rb_remarks_1.isChecked() ? "邮寄服务" : "回到首页");
        tv_bottom_left_small.setVisibility(rb_remarks_1.isChecked() ? View.VISIBLE : View.GONE);
        tv_bottom_right.setText(rb_remarks_1.isChecked() ? "上门服务" : "登记");
        tv_bottom_right_small.setVisibility(rb_remarks_1.isChecked() ? View.VISIBLE : View.GONE);
        ly_remarks_reason.setVisibility(rb_remarks_1.isChecked() ? View.GONE : View.VISIBLE);
        if (!rb_remarks_1.isChecked()) {
            tv_remarks_reason_title.setText(String.format("%s原因", rb_remarks_2.isChecked() ? rb_remarks_2.getText() : rb_remarks_3.getText()));
            LayoutInflater inflater = getLayoutInflater();
            List<String> list = new ArrayList<>(Arrays.asList(rb_remarks_2.isChecked() ? reasonsForRemark2 : reasonsForRemark3));
            TagAdapter tagAdapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String item) {
                    TextView tv = (TextView) inflater.inflate(R.layout.td, tf_remarks_reason, false);
                    tv.setText(item);
                    return tv;
                }
            };
            tf_remarks_reason.setAdapter(tagAdapter);
        }
    }

    /**
     * Joins the labels at the selected tag positions, taken from the array of whichever of the
     * second or third choice is checked, each followed by "、", and substring cuts the final
     * separator. Labels follow the Set's iteration order, not tap order.
     */
    private String getSelectedReasons() {
        Set<Integer> set = tf_remarks_reason.getSelectedList();
        if (set == null || set.size() == 0) {
            ToastHelper.getInstance().showLong("请先选择" + tv_remarks_reason_title.getText().toString());
            return null;
        }
        String reasons = "";
        if (rb_remarks_2.isChecked()) {
            for (int i : set) {
                reasons += reasonsForRemark2[i] + "、";
            }
        } else if (rb_remarks_3.isChecked()) {
            for (int i : set) {
                reasons += reasonsForRemark3[i] + "、";
            }
        }
        return reasons.substring(0, reasons.length() - 1);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return setupBeforeViews();
    }

    /**
     * listBean is read first because the later steps use it. The group listener is attached before
     * rb_remarks_1 is checked, so that check rebuilds the panel if it changes the group.
     * loadDetail runs last, and its answer lands in showDetail.
     */
    @Override
    public void initViews() {
        listBean = getIntent().getParcelableExtra("listBean");
        onClickListener.setClickListeners(tv_touch, tv_call, iv_back, iv_remarks_close, ly_bottom_left, ly_bottom_right);
        updateState(listBean.getState(), listBean.getTouchState());
        tv_tel.setText(listBean.getHidePhone());
        // Kept disabled until showDetail knows the call and SMS flags.
        tv_touch.setEnabled(false);
        showRemarks(false);
        rg_remarks_type.setOnCheckedChangeListener((group, checkedId) -> updateRemarksView());
        rb_remarks_1.setChecked(true);
        ((ComebackDetailPresenter) presenter).loadDetail(listBean.getPhone());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fc;
    }

    public ComebackDetailPresenter setupBeforeViews() {
        return new ComebackDetailPresenter(this, this);
    }

    @Override
    public void showDetail(ComebackDetailGsonBean.DetailBean detailBean) {
        updateState(detailBean.getState(), detailBean.getTouchState());
        tv_company.setText(detailBean.getCompany());
        tv_region.setText(detailBean.getRegion());
        tv_arpu.setText(detailBean.getAppuPredict());
        tv_dou.setText(detailBean.getDouPredict());
        tv_mou.setText(detailBean.getMouPredict());
        tv_goal_time.setText(detailBean.getGainTimeString());
        tv_goal_id.setText(detailBean.getGainOperId());
        tv_goal_name.setText(detailBean.getGainOperName());

        int touchState = detailBean.getTouchState();
        // Registering is allowed only once the customer was phoned or messaged and no touch result
        // exists yet (touchState -1). For example, isPhoned 1 with touchState 0 leaves the button
        // disabled.
        tv_touch.setEnabled((detailBean.getIsPhoned() == 1 || detailBean.getIsMessaged() == 1) && touchState == -1);

        // Touch codes: 0 interested, 1 not interested, 2 refused; any other value, such as -1,
        // shows blank.
        tv_touch_state.setText(touchState == 0 ? "感兴趣" : touchState == 1 ? "不感兴趣" : touchState == 2 ? "拒绝" : "");
        tv_touch_id.setText(detailBean.getTouchOperId());
        tv_touch_name.setText(detailBean.getTouchOperName());
        tv_touch_time.setText(detailBean.getTouchTimeString());
        tv_touch_sms_time.setText(detailBean.getSmsTimeString());
        tv_touch_remark.setText(detailBean.getTouchContent());

        tv_done_time.setText(detailBean.getFinishTimeString());
        tv_done_id.setText(detailBean.getFinishOperId());
        tv_done_name.setText(detailBean.getFinishOperName());
        tv_done_tel.setText(detailBean.getNewPhone());
        tv_done_pkg_id.setText(detailBean.getProdId());
        tv_done_pkg_name.setText(detailBean.getProdName());

        et_remark.setText(detailBean.getTouchContent());
        // Puts the cursor after the prefilled remark. The radio choice then follows touchState,
        // and the group listener rebuilds the panel whenever that changes the checked button.
        et_remark.setSelection(et_remark.getText().toString().length());
        if (touchState == 2) rb_remarks_3.setChecked(true);
        else if (touchState == 1) rb_remarks_2.setChecked(true);
        else rb_remarks_1.setChecked(true);
    }

    @Override
    public void onTouchSaved(boolean isSuccess) {
        // On success, reloads the detail so the state and touch fields refresh, closes the panel,
        // and sets RESULT_OK so the list fragment learns of the change; on failure nothing
        // changes.
        if (isSuccess) {
            ((ComebackDetailPresenter) presenter).loadDetail(listBean.getPhone());
            showRemarks(false);
            ToastHelper.getInstance().showLong("登记成功");
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onCallStarted(boolean isSuccess) {
        // A started call changes the phoned flag, so the detail is reloaded and RESULT_OK tells
        // the list fragment to refresh.
        if (isSuccess) {
            ((ComebackDetailPresenter) presenter).loadDetail(listBean.getPhone());
            setResult(RESULT_OK);
        }
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void onContentSaved(boolean isSuccess) {
        // Dismisses the SMS dialog that the send handler left open, then returns to the comeback
        // home screen; this method does not finish the detail screen.
        if (isSuccess) {
            getLoadingDialog().dismiss();
            ToastHelper.getInstance().showLong("发送成功");
            ComebackMainActivity.start(this);
        }
    }
}
