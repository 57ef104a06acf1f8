/*
 * Registers a member from a stored ID card, a chosen post, an 11-character phone number, an SMS
 * code and an accepted agreement, and hands these to PostPresenter. The static memberMode picks
 * the flavour. In member mode the channel and region come from MemberPreferences and go with the
 * post query and the registration. Otherwise the channel comes from the stored TokenLoginBean and
 * nulls are sent. Posts are fetched on the first tap of the post row, filtered in showPosts, shown
 * through BaseSelectActivity and picked up in onActivityResult. Every input change funnels into
 * updateSubmitState, the only place that can enable the submit button.
 */
package com.jalnovia.app.mvp.module.account.member;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.constants.GuangdongCity;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.EnumLookup;
import app.framework.base.util.PreferenceStore;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.view.SmsView;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.account.PostListGsonBean;
import com.jalnovia.app.mvp.model.request.ShopApi;
import com.jalnovia.app.mvp.module.base.BaseSelectActivity;
import com.jalnovia.app.mvp.module.base.BaseSelectFragment;
import com.jalnovia.app.mvp.module.base.TextChangedWatcher;
import com.jalnovia.app.mvp.presenter.post.PostContract;
import com.jalnovia.app.mvp.presenter.post.PostPresenter;

import java.util.ArrayList;
import java.util.List;

public class MemberAddFragment extends MvpBaseFragment implements PostContract.View2 {


    @BindView(R.id.x3) TextView tv_name;
    @BindView(R.id.ac_) TextView tv_card_no;
    @BindView(R.id.aon) TextView tv_channel;
    @BindView(R.id.aop) TextView tv_post;
    @BindView(R.id.aoo) LinearLayout ly_post;
    @BindView(R.id.a3a) TextView tv_submit;
    @BindView(R.id.a3_) SmsView smsView;
    @BindView(R.id.qr) EditText et_tel;
    @BindView(R.id.a39) EditText et_auth_code;
    @BindView(R.id.aoq) CheckBox cb_protocol;
    @BindView(R.id.aor) TextView tv_protocol;

    @BindView(R.id.aol) LinearLayout ly_region;
    @BindView(R.id.a5e) TextView tv_region;

    /**
     * The post chosen in the selector; it stays null until onActivityResult sets it, and while it
     * is null both updateSubmitState and submit refuse to go on.
     */
    private PostListGsonBean.WayidCheckSynResponseBean.PostinfolistBean.PostinfoBean selectedPost;
    /**
     * Filtered posts in the same order as the names handed to the selector, so the returned index
     * maps straight back into this list; an empty list means the posts are still to be loaded.
     */
    private List<PostListGsonBean.WayidCheckSynResponseBean.PostinfolistBean.PostinfoBean> postList =new ArrayList<>();

    //为 1 时是会员模式
    public static int memberMode = 1;

    /**
     * True only when memberMode is exactly 1; any other value selects the traditional path, so one
     * change switches the channel source, region row, post filter, agreement URL and registration
     * arguments together. MemberAddTipFragment reads it too.
     */
    public static boolean isMemberMode() {
        return memberMode == 1;
    }
    /**
     * Looked up in initViews from the code saved in MemberPreferences; its name and code are used
     * only in member mode.
     */
    private GuangdongCity region;
    private String channel;

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // Name and ID number are filled only when an IdCard is stored under this group and key;
        // otherwise the two fields are left untouched.
        IdCard idCard = (IdCard) PreferenceStore.getInstance().get("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        if (idCard != null) {
            tv_name.setText(idCard.idName);
            tv_card_no.setText(idCard.idCardNo);
        }

        if (isMemberMode()) {//会员模式
            //显示地市，以及录入的渠道
            ly_region.setVisibility(View.VISIBLE);

            //填入信息
            tv_region.setText(region.getName());
            tv_channel.setText(channel);
        } else {//传统模式
            //隐藏地市
            ly_region.setVisibility(View.GONE);

            // The traditional path takes the channel name from the TokenLoginBean kept in
            // PreferenceStore.
            TokenLoginBean tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN","TokenLoginBean", TokenLoginBean.class);
            tv_channel.setText(tokenLoginBean.getChannelName());
        }

    }

    private void bindInputListeners() {
        et_tel.addTextChangedListener(new TextChangedWatcher(s -> {
            // Exactly 11 characters enable the SMS button; 10 or 12 disable it again.
            if (!TextUtils.isEmpty(s) && s.length() == 11) {
                smsView.setEnabled(true);
            } else {
                smsView.setEnabled(false);
            }

            //手机号码改了,验证码就清除一下
            et_auth_code.setText(null);
            // Runs after the code is cleared, so the submit button drops back to disabled whenever
            // the phone number changes.
            updateSubmitState();
        }));

        et_auth_code.addTextChangedListener(new TextChangedWatcher(s -> {
            updateSubmitState();
        }));
    }

    /**
     * One listener serves all the clickable views and dispatches by view id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.a3a:
                    submit();
                    break;

                case R.id.a3_:
                    requestSmsCode();
                    break;

                case R.id.aor:
                    if (isMemberMode()) {//进入协议界面
                        // In member mode the agreement URL is built from the saved channel and
                        // region code; otherwise the fixed ShopApi URL is opened.
                        String tokenUrl = ShopApi.buildAgreementUrl(channel, region.getCode());
                        WebViewLauncher.openUrl(getActivity(), tokenUrl);
                    } else {
                        WebViewLauncher.openUrl(getActivity(), ShopApi.AGREEMENT_URL);
                    }
                    break;

                case R.id.aoo:
                    //点击岗位选择之时查询所有的岗位信息
                    if(postList == null || postList.size() == 0){
                        // With no cached posts the tap only starts a load and returns; showPosts
                        // then opens the selector, and a later tap reuses the list without a new
                        // request.
                        if (isMemberMode()) {
                            ((PostPresenter)presenter).loadPosts(channel, region.getCode());
                        } else {
                            ((PostPresenter)presenter).loadPostsFromToken();
                        }
                        return;
                    }
                    openPostSelector();
                    break;
            }
        }
    };

    /**
     * 获取验证码
     */
    private void requestSmsCode() {
        String tel = et_tel.getText().toString();
        // A 10-character entry, for example, shows the toast and sends no request.
        if (TextUtils.isEmpty(tel) || tel.length() != 11) {
            ToastHelper.getInstance().showByKey("Pe0039","请输入正确的手机号码！");
            return;
        }

        smsView.resume();
        ((PostPresenter)presenter).sendVerificationCode(tel);
    }

    /**
     * 注册会员
     */
    private void submit() {
        // Checks run in the order post, phone, code, and the first failure shows its toast and
        // stops.
        if(selectedPost == null){
            ToastHelper.getInstance().showByKey("Pe0040","请选择岗位信息！");
            return;
        }

        String tel = et_tel.getText().toString();
        if (TextUtils.isEmpty(tel) || tel.length() != 11) {
            ToastHelper.getInstance().showByKey("Pe0039","请输入正确的手机号码！");
            return;
        }

        String authCode = et_auth_code.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            ToastHelper.getInstance().showByKey("Pe0038","手机号码及验证码不能为空！");
            return;
        }

        // Disabled before the request so a second registration cannot be fired; it is enabled
        // again only when updateSubmitState runs after another input change.
        tv_submit.setEnabled(false);
        // Member mode sends the saved channel and region code; the traditional path sends null for
        // both.
        if (isMemberMode()) {
            ((PostPresenter)presenter).registerMember(tel, authCode, selectedPost.getPostid(), channel, region.getCode());
        } else {
            ((PostPresenter)presenter).registerMember(tel, authCode, selectedPost.getPostid(), null, null);
        }
    }

    private void openPostSelector() {
        //弹出岗位列表
        ArrayList<String> data = new ArrayList<>();
        for (PostListGsonBean.WayidCheckSynResponseBean.PostinfolistBean.PostinfoBean postinfoBean : postList) {
            data.add(postinfoBean.getPostname());
        }
        BaseSelectActivity.launch(this, "岗位选择", data, postList.indexOf(selectedPost));
    }

    @Override
    public void showPosts(List<PostListGsonBean.WayidCheckSynResponseBean.PostinfolistBean.PostinfoBean> posts) {
        // Cleared first so that a repeated load replaces the list rather than appending to it.
        postList.clear();
        // Member mode keeps only posts whose name contains "店主" and the other branch keeps the
        // rest, so the two modes see disjoint subsets of the same answer.
        if (isMemberMode()) {//剔除状态为店员的岗位
            for (PostListGsonBean.WayidCheckSynResponseBean.PostinfolistBean.PostinfoBean post : posts) {
                if (post.getPostname().contains("店主")) {
                    postList.add(post);
                }
            }
            if (postList.size() == 0) {
                ToastHelper.getInstance().showLong("没有符合的店主岗位");
            }
        } else {//剔除状态为店主的岗位
            for (PostListGsonBean.WayidCheckSynResponseBean.PostinfolistBean.PostinfoBean post : posts) {
                if (!post.getPostname().contains("店主")) {
                    postList.add(post);
                }
            }
            if (postList.size() == 0) {
                ToastHelper.getInstance().showLong("没有符合的店员岗位");
            }
        }
        // Opening the selector here completes the first tap on the post row, which only started
        // the load.
        openPostSelector();
    }

    private void updateSubmitState() {
        String tel = et_tel.getText().toString();
        // Example: an 11-character phone gives telGud true, while a 5-character code gives codeGud
        // false, so the button stays disabled until a sixth character is typed.
        boolean telGud = !TextUtils.isEmpty(tel) && tel.length() == 11;

        String authCode = et_auth_code.getText().toString();
        boolean codeGud = !TextUtils.isEmpty(authCode) && authCode.length() == 6;

        boolean postGud = selectedPost != null;

        // All four conditions must hold; the agreement checkbox has its own listener in initViews
        // that calls this method.
        tv_submit.setEnabled(postGud && telGud && codeGud && cb_protocol.isChecked());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jl;
    }

    @Override
    public void initViews() {
        // Region and channel are read before initUserInfo runs, because it displays them in member
        // mode.
        region = EnumLookup.findByCode(MemberPreferences.getInstance().getRegion());
        channel = MemberPreferences.getInstance().getChannel();

        tv_submit.setOnClickListener(clickListener);
        smsView.setOnClickListener(clickListener);
        tv_protocol.setOnClickListener(clickListener);
        // Starts disabled; the phone watcher enables it once 11 characters are entered.
        smsView.setEnabled(false);
        bindInputListeners();
        ly_post.setOnClickListener(clickListener);
        ly_region.setOnClickListener(clickListener);

        cb_protocol.setOnCheckedChangeListener(((buttonView, isChecked) -> updateSubmitState()));

        initUserInfo();
        // On a first entry no post has been chosen, so the submit button starts disabled.
        updateSubmitState();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createPostPresenter();
    }

    public PostPresenter createPostPresenter() {
        // The host activity must be an AppActivity, or the cast throws ClassCastException.
        return new PostPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 7005 is handled; an index of -1 leaves the
        // current post unchanged.
        if (requestCode == 7005 && resultCode == Activity.RESULT_OK) {
            int position = BaseSelectFragment.getSelectedIndex(data);
            if (position != -1) {
                // The index fits postList because openPostSelector built the names in the same
                // order.
                selectedPost = postList.get(position);
                tv_post.setText(selectedPost.getPostname());
                updateSubmitState();
            }
        }
    }
}
