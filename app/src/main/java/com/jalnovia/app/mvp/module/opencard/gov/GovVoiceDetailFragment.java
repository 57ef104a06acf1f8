/*
 * Shows one cached work order's details and its count of entered users, and lets the operator
 * edit, close, share or delete it. initViews reads the order from GovCache, fills the views and
 * derives the user limit, then asks DictPresenter for the certificate-type dictionary and
 * UserListPresenter for the current users; their callbacks showDicts and showUsers refine the
 * card-type label and the count. The bottom bar's right action is enabled only while the entered
 * count equals the limit, and that check runs again whenever the count changes or a GovFlag event
 * reloads the order. Deleting goes through OrderDeletePresenter, whose success callback clears the
 * cache and closes the screen.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.framework.base.bean.ShareBean;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.view.IvTvIvTvLayout;
import app.framework.main.view.dialog.ShareDialogHelper;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseDictGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovUserQueryGsonBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.module.substore.ImagePopup;
import com.jalnovia.app.mvp.presenter.config.DictContract;
import com.jalnovia.app.mvp.presenter.config.DictPresenter;
import com.jalnovia.app.mvp.presenter.opencard.gov.OrderDeletePresenter;
import com.jalnovia.app.mvp.presenter.opencard.gov.OrderPresenterView;
import com.jalnovia.app.mvp.presenter.opencard.gov.UserListPresenter;
import com.jalnovia.app.mvp.presenter.opencard.gov.UserListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class GovVoiceDetailFragment extends MvpBaseFragment implements DictContract.DictView, OrderPresenterView.View2, UserListView.View2 {

    @BindView(R.id.a2f)
    TextView tv_order_state;
    @BindView(R.id.ac5)
    TextView tv_order_no;
    @BindView(R.id.ac6)
    TextView tv_order_name;
    @BindView(R.id.ac7)
    TextView tv_time_end;
    @BindView(R.id.ac8)
    TextView tv_customer_name;
    @BindView(R.id.ac9)
    TextView tv_card_name;
    @BindView(R.id.ac_)
    TextView tv_card_no;
    @BindView(R.id.aca)
    TextView tv_card_address;
    @BindView(R.id.abt)
    TextView tv_manager_name;
    @BindView(R.id.abw)
    TextView tv_manager_no;
    @BindView(R.id.acb)
    TextView tv_tel_num;
    @BindView(R.id.a6n)
    TextView tv_remarks;
    @BindView(R.id.acd)
    TextView tv_user;
    @BindView(R.id.acc)
    LinearLayout ly_user_list;
    @BindView(R.id.ace)
    ImageView iv_user_share;
    @BindView(R.id.acf)
    ImageView iv_user_code;
    @BindView(R.id.acg)
    ImageView iv_user_add;
    @BindView(R.id.ach)
    ImageView iv_user_arrow;
    @BindView(R.id.aci)
    TextView tv_ic_code;
    @BindView(R.id.jv)
    IvTvIvTvLayout ly_bottom;
    @BindView(R.id.eb)
    ScrollView scrollView;

    /**
     * Snapshot of the order taken from GovCache; it is replaced on each GovFlag event and re-saved
     * to the cache when showDicts finds a fresher dictionary entry.
     */
    private GovBean orderData;
    private int userLimit = 0;  //可以添加的使用人的上限
    private int userCount = 0;  //当前使用人数量

    private DictPresenter dictPresenter;
    private UserListPresenter userPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.gq;
    }

    /**
     * Delete succeeded: other listeners are notified with a GovStub event, and the cached order is
     * cleared before the host activity finishes, so no screen reopens a deleted order from the
     * cache.
     */
    @Override
    public void onWorkOrderSaved(String responsePacket) {
        HermesEventBus.getDefault().post(new GovTypes.GovStub());
        ToastHelper.getInstance().showLong("删除工单成功");
        GovCache.getInstance().clearCache();
        getActivity().finish();
    }

    public void onStateChanged(boolean success, int state) {
    }

    @Override
    public void onUserOperated(boolean success, int index) {
    }

    /**
     * Replaces the order's dictionary entry with the first one whose id matches, so the label uses
     * the freshly loaded name; if no id matches, the order and the label keep their old values.
     */
    @Override
    public void showDicts(List<BaseDictGsonBean.MciSaDictBean> listData) {
        BaseDictGsonBean.MciSaDictBean dictBean = orderData.getMciSaDictBean();
        for (BaseDictGsonBean.MciSaDictBean bean : listData) {
            if (bean.getDictId().equals(dictBean.getDictId())) {
                orderData.setMciSaDictBean(bean);
                GovCache.getInstance().saveGovBean(orderData);
                tv_card_name.setText(orderData.getMciSaDictBean().getDictName());
                break;
            }
        }
    }

    /**
     * The order of steps matters: bindOrderInfo computes userLimit, which setUserCount(0) then
     * compares against, and applyOrderState may hide views that the earlier steps filled.
     */
    @Override
    public void initViews() {
        orderData = GovCache.getInstance().getGovBean();

        //底部按钮的点击响应
        ly_bottom.setOnClickListener(new IvTvIvTvLayout.OnSideClickListener() {
            @Override
            public void onLeftClick() {
                GovVoiceModifyActivity.start(getActivity());
            }

            @Override
            public void onRightClick() {
                // This checks the size of the user list held in GovCache, not userCount, so a null
                // list always shows the mismatch toast.
                List<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> beans = GovCache.getInstance().getGovUsers();
                if (beans != null && beans.size() == userLimit) {
                    GovVoiceCloseActivity.start(getActivity());
                } else {
                    ToastHelper.getInstance().showLong("已录入的使用人个数与办理号码量不相符");
                }
            }
        });

        //设置右侧图标的点击响应
        iv_user_share.setOnClickListener(clickListener);
        iv_user_code.setOnClickListener(clickListener);
        iv_user_add.setOnClickListener(clickListener);

        bindOrderInfo();
        loadDictData();
        // Starts at zero until showUsers reports the real count, which keeps the right button
        // disabled unless userLimit is also 0.
        setUserCount(0);
        applyOrderState(); //设置状态，隐藏底部按钮和一些点击事件

        userPresenter = new UserListPresenter((AppActivity) getActivity(), this);
        userPresenter.queryUsers(orderData.getWorkId());
    }

    /**
     * A null list leaves the previous count unchanged.
     */
    @Override
    public void showUsers(List<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> list) {
        if (list != null) {
            setUserCount(list.size());
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createOrderPresenter();
    }

    public OrderDeletePresenter createOrderPresenter() {
        return new OrderDeletePresenter((AppActivity) getActivity(), this);
    }

    /**
     * Option 0 is the confirm button; any other choice only closes the dialog. The cast works
     * because createPresenter supplies an OrderDeletePresenter.
     */
    public void showDeleteDialog() {
        getDialogManager().setMessage("确定删除当前预采集工单？删除后已采集信息将不可用")
                .setOnButtonClickListener(option -> {
                    getDialogManager().dismiss();
                    if (option == 0) {
                        ((OrderDeletePresenter) presenter).submitWorkOrder("DEL");
                    }
                })
                .show();
    }

    /**
     * Refreshes the user query before opening the user list screen.
     */
    public void openUserList() {
        userPresenter.queryUsers(orderData.getWorkId());
        GovVoiceUserActivity.start(getActivity());
    }

    /**
     * Fired after the order is edited elsewhere: it reloads the cached order, rebinds the fields,
     * recomputes userLimit and re-checks the right button against the current userCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GovTypes.GovFlag flag) {
        orderData = GovCache.getInstance().getGovBean();
        bindOrderInfo();
        loadDictData();
        ly_bottom.setRightEnable(userCount == userLimit);
    }

    /**
     * The event's code is taken as the new number of entered users.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteUserEvent(GovTypes.GovCodeHolder event) {
        setUserCount(event.getCode());
    }

    /**
     * Debounced so that rapid taps do not open a screen twice. The ly_user_list case is only
     * reached once the order is finished, because only applyOrderState attaches this listener to
     * that row.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.acc:
                    GovVoiceUserActivity.start(getActivity());
                    break;
                case R.id.ace:
                    ShareBean shareBean = new ShareBean()
                            .setContent("信息自助采集")
                            .setImageUrl(orderData.getInfoUrl());
                    ShareDialogHelper.showShareDialog((AppActivity) getActivity(), shareBean);
                    break;
                case R.id.acf:
                    ImagePopup imagePopup = new ImagePopup((AppActivity) getActivity());
                    imagePopup.setImageUrl(orderData.getRemark()).show();
                    break;
                // With no users yet, adding starts the real-name card reading flow and returns to
                // GovVoiceDetailActivity; otherwise it opens the existing user list.
                case R.id.acg:
                    if (userCount == 0) {
                        RealNameReadCardActivity.startWithClass(getActivity(), GovVoiceDetailActivity.class);
                    } else GovVoiceUserActivity.start(getActivity());
                    break;
            }
        }
    };

    //设置已录入用户数量
    private void setUserCount(int count) {
        userCount = count;
        ly_bottom.setRightEnable(count == userLimit);
        String tip = "使用人（已录入" + count + "人）";
        SpannableStringBuilder builder = new SpannableStringBuilder(tip);
        // Everything from index 3 onward is drawn at 10dp. For count 2 the tip is "使用人（已录入2人）", 10
        // characters long, so the span covers indices 3 to 10.
        builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.dpToPx(10.0F)), 3, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors indices 3 to 6, the bracket and the three characters before the number; the
        // number itself starts at index 7.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors the last two characters; for count 2 that is indices 8 to 10 (exclusive end), so
        // only the number keeps the default color, and a two-digit count still works because the
        // span is measured from the end.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), tip.length() - 2, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_user.setText(builder);
    }

    /**
     * State "1" turns the screen read-only: the bottom bar is removed, the scroll view's margins
     * are zeroed to take its place, the action icons are hidden and the user row becomes a link.
     * Any other state stays editable, but without the named token the share and code icons are
     * hidden while the add icon remains.
     */
    private void applyOrderState() {
        if ("1".equals(orderData.getState())) {  //已采集状态
            ly_bottom.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            scrollView.setLayoutParams(layoutParams);
            iv_user_share.setVisibility(View.GONE);
            iv_user_code.setVisibility(View.GONE);
            iv_user_add.setVisibility(View.GONE);
            iv_user_arrow.setVisibility(View.VISIBLE);
            ly_user_list.setOnClickListener(clickListener);
            tv_order_state.setText("已完成");
            tv_order_state.setTextColor(getResources().getColor(R.color.b3));
        } else {  //预采集状态
            if (!TokenManager.getInstance().hasToken("VOICECARDINFO_USER_ENABLE")) {
                iv_user_share.setVisibility(View.GONE);
                iv_user_code.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on start and on each GovFlag event, so userLimit always follows the latest order data.
     */
    private void bindOrderInfo() {
        //赋值
        tv_order_no.setText(orderData.getWorkId());
        tv_order_name.setText(orderData.getWorkName());
        tv_time_end.setText(DateUtils.formatDate(orderData.getEndDate(), "yyyy-MM-dd"));
        tv_customer_name.setText(orderData.getMemo());
        tv_card_name.setText(orderData.getMciSaDictBean().getDictName());
        tv_card_no.setText(orderData.getCertId());
        tv_card_address.setText(orderData.getAddress());
        tv_manager_name.setText(orderData.getDelegate().idName);
        tv_manager_no.setText(orderData.getDelegate().idCardNo);
        tv_tel_num.setText(orderData.getOperType());
        tv_ic_code.setText(orderData.getVerifyCode());
        tv_remarks.setText(orderData.getRecCount());

        // An empty operation-type value counts as a limit of 1; for "3" the limit is 3. A value
        // that is not an integer makes parseInt throw NumberFormatException.
        userLimit = Integer.parseInt(TextUtils.isEmpty(orderData.getOperType()) ? "1" : orderData.getOperType());
    }

    /**
     * The presenter is created once and reused, so repeated GovFlag events only issue a new load.
     */
    private void loadDictData() {
        if (dictPresenter == null) {
            dictPresenter = new DictPresenter((AppActivity) getActivity(), this);
        }
        dictPresenter.loadDicts("CORPCERTTYPE");
    }

}
