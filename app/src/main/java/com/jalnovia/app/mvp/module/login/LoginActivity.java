/*
 * Login screen that collects an account and either an SMS code or a password, passes them to
 * LoginCMOPPresenter, and reacts to the presenter's callbacks. initViews starts in SMS-code mode
 * with the mode switch hidden, prefills the stored account, loads feature switches and requests
 * location permission. The agreement checkbox gates the login button. When the location switch
 * equals 1, login runs only inside a location permission request. If the presenter returns
 * authentications, they are listed in a popup under the logo, and picking one hands it to
 * UserSession. The static start helpers disconnect the socket and open this screen as a fresh
 * task.
 */
package com.jalnovia.app.mvp.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.framework.base.callback.EventCallback;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseActivity;
import app.framework.base.util.AppSetup;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.init.InitHelper;
import app.framework.main.socket.SocketClient2;

import butterknife.BindView;

import com.app.jaf.dialog.WaitDialog;
import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.app.jaf.nohttp.UrlUtils;
import com.app.jaf.util.ScreenUtils;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.AuthenticationAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.LoginCMOPGsonBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.account.member.MemberAddActivity;
import com.jalnovia.app.mvp.module.account.member.MemberAddFragment;
import com.jalnovia.app.mvp.module.account.member.MemberRegionActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.presenter.config.SwitchContract;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.mvp.presenter.login2.LoginCMOPContract;
import com.jalnovia.app.mvp.presenter.login2.LoginCMOPPresenter;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.prefs.VersionUpdater;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends MvpBaseActivity //
        implements HeaderFooterAdapter.OnItemClickListener, SwitchContract.SwitchView, LoginCMOPContract.LoginCMOPView{

    @BindView(R.id.j3)
    EditText et_account;

    @BindView(R.id.j4)
    EditText et_password;

    @BindView(R.id.lt)
    Button btn_login;

    @BindView(R.id.j5)
    TextView tv_get_code;

    @BindView(R.id.ls)
    TextView tv_reset;

    @BindView(R.id.lp)
    RadioGroup ly_password_type;

    @BindView(R.id.lq)
    RadioButton rb_password;

    @BindView(R.id.lr)
    RadioButton rb_code;

    @BindView(R.id.lz)
    TextView tv_version;

    @BindView(R.id.m0)
    TextView tv_sub_version;

    @BindView(R.id.ln)
    ImageView iv_logo;

    @BindView(R.id.lu)
    TextView tv_register;

    @BindView(R.id.lw)
    LinearLayout ly_agreement;

    @BindView(R.id.lx)
    CheckBox cb_agreement;

    @BindView(R.id.ly)
    TextView tv_agreement;

    /**
     * Cleared by onAccountChecked whenever lastAccount is empty or differs from the typed account;
     * no code in this class sets it to true.
     */
    private boolean agreed = false;

    private String lastAccount = "";

    /**
     * Backing list shared with the popup's adapter; showAuthentications refills it in place, so
     * the adapter created once keeps seeing current entries.
     */
    private List<LoginCMOPGsonBean.OperatorinfolistBean.AuthenticationBean> authList;

    private PopupWindow popupWindow;

    private XRecyclerView recyclerView;

    private AuthenticationAdapter adapter;

    private WaitDialog loadingDialog;

    /**
     * Last code passed to startWithCode; a repeat of the same code is ignored until onDestroy
     * resets this to -1.
     */
    private static int sRequestCode = -1;

    private SwitchPresenter switchPresenter;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets non-activity contexts start this, and CLEAR_TASK drops the
     * existing back stack so login becomes the only screen.
     */
    public static void startActivity(Context context) {
        // 登出时也需要清空长连接状态
        SocketClient2.getInstance().disconnect();
        context.startActivity(new Intent(context, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Synchronized so that concurrent callers compare and set sRequestCode one at a time. For
     * example, two calls with code 401 launch once, while a later call with 402 launches again.
     */
    public static synchronized void startWithCode(Context context, int requestCode) {
        if (sRequestCode != requestCode) {
            sRequestCode = requestCode;
            // 登出时也需要清空长连接状态
            SocketClient2.getInstance().disconnect();
            context.startActivity(new Intent(context, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }


    //判断账号是否有变化
    private void onAccountChecked(EventCallback callback) {
        // A non-null callback runs whatever the comparison decides; the comparison only affects
        // agreed.
        String account = et_account.getText().toString();
        if (TextUtils.isEmpty(lastAccount) || !lastAccount.equals(account)) {
            agreed = false;
        }
        if (!agreed) {
        }
        if (callback != null){
            callback.onEvent();
        }
    }


    private void showAuthPopup() {
        // The popup, list and adapter are built once on first show and reused afterwards; authList
        // must already be filled, which showAuthentications does before calling.
        if (popupWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.dp, new LinearLayout(this), false);

            recyclerView = (XRecyclerView) contentView.findViewById(R.id.nc);

            adapter = new AuthenticationAdapter(this, authList);
            adapter.setOnItemClickListener(this);
            RecyclerViewHelper.setupLinearList(this, recyclerView, adapter);

            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // More than three entries caps the popup at 370dp so the list scrolls; for example, 5
        // entries get the fixed height, while 2 entries wrap their content.
        if (authList.size() > 3) {
            popupWindow.setHeight(ScreenUtils.dpToPx2(this, 370F));
        } else {
            popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);//控制选择框长度
        }
        popupWindow.showAsDropDown(iv_logo, 0, ScreenUtils.dpToPx2(this, 15F));
        // The reused adapter needs refreshing because authList was refilled in place; scrolling
        // back to 0 undoes any scroll left from an earlier showing.
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    /**
     * Re-checks the account when the field loses focus, with no follow-up action.
     */
    private View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
        if (!hasFocus) {
            onAccountChecked(null);
        }
    };

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only rb_password is handled and rb_code's events fall to default. Since both buttons
            // share a group, rb_password checked means password mode (text password input, code
            // button hidden) and unchecked means code mode (numeric input, code button shown). The
            // field is cleared on each switch.
            switch (buttonView.getId()) {
                case R.id.lq:
                    et_password.setHint(isChecked ? getString(R.string.w4) : getString(R.string.w2));
                    et_password.setText(null);
                    et_password.setInputType((isChecked) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_NUMBER);    //设置键盘
                    tv_get_code.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.lt:
                    WebtrendsTracker2.trackPageClick(PageType.LOGIN, btn_login.getText().toString());
                    // Only a switch value of exactly 1 routes login through the location
                    // permission request; null or any other value logs in directly.
                    Integer locat = SwitchPresenter.getSwitchConfig().getSwitch4app_business_location();
                    if(locat !=null && locat ==1){
                    PermissionRequester.request(getActivity(), () -> {
                        // Even after the permission callback runs, a false UrlUtils.enabled shows
                        // the location toast instead of logging in.
                        if (!UrlUtils.enabled) {
                            ToastHelper.getInstance().showLong("缺少定位权限,请在设备的设置中开启app的定位权限");
                        } else {
                            onAccountChecked(() -> {
                                // rb_code's state tells the presenter whether the second field
                                // holds an SMS code or a password.
                                if (et_account.getText() != null && et_password.getText() != null)
                                    ((LoginCMOPPresenter) presenter).login(et_account.getText().toString(), et_password.getText().toString(), rb_code.isChecked());
                            });
                        }

                    }, PermissionGroups.LOCATION);
                        }else{
                        onAccountChecked(() -> {
                            if (et_account.getText() != null && et_password.getText() != null)
                                ((LoginCMOPPresenter) presenter).login(et_account.getText().toString(), et_password.getText().toString(), rb_code.isChecked());
                        });
                        }
                    break;

                case R.id.j5:
                    WebtrendsTracker2.trackPageClick(PageType.LOGIN, et_account.getText().toString());
                    onAccountChecked(() -> ((LoginCMOPPresenter) presenter).sendSmsCode(et_account.getText().toString()));
                    break;
                case R.id.ly:
                    WebViewLauncher.openUrlWithTitle(LoginActivity.this, "http://wap.operator.example/wap2012/html/mobilehtml/agreement08.html", getString(R.string.ye));
                    break;

                case R.id.lu:
                      // Sets the static MemberAddFragment.memberMode to 1 before
                      // MemberRegionActivity starts; the value stays set for any later reader.
                      MemberAddFragment.memberMode = 1;
                        MemberRegionActivity.start(LoginActivity.this);
                    break;


                default:
                    break;

            }
        }
    };

    @Override
    public ActivityPresenter createPresenter() {
        return setupBeforeViews();
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {  //选择弹窗
        // Within this class the wait dialog is dismissed only in onDestroy, so it stays up while
        // UserSession handles the chosen authentication.
        loadingDialog.show();
        LoginCMOPGsonBean.OperatorinfolistBean.AuthenticationBean bean = (LoginCMOPGsonBean.OperatorinfolistBean.AuthenticationBean) item;
        UserSession.getInstance().onLoginSuccess(this, bean);
    }



    @Override
    public void showMessage(String msg) {
        ToastHelper.getInstance().showLong(msg);
    }

    @Override
    public void showAuthentications(List<LoginCMOPGsonBean.OperatorinfolistBean.AuthenticationBean> list) {

        // Created lazily on the first call; later calls keep the same instance so the adapter
        // holding it stays valid.
        if (authList == null) {
            authList = new ArrayList<>();
        }
        authList.clear();
        authList.addAll(list);
        showAuthPopup();
    }

    @Override
    public void showStatus(boolean enabled, String status) {
        tv_get_code.setText(status);
        // The presenter drives both the code button's label and whether it responds to taps.
        tv_get_code.setClickable(enabled);
    }


    @Override
    public void showLoginResult(boolean success, String msg, boolean reset) {
        if (success) {
            loadingDialog.show();
            et_password.setText(null);
        } else {
            // The reset view is shown only when the presenter asks; once shown, nothing here hides
            // it again.
            if (reset) {
                tv_reset.setVisibility(View.VISIBLE);
            }
            ToastHelper.getInstance().showLong(msg);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {


        // Starts in SMS-code mode with the mode switch hidden. Input is forced to numeric after
        // rb_code is checked, so it is numeric even if no listener call happened.
        ly_password_type.setVisibility(View.GONE);
        clickListener.setClickListeners(btn_login, tv_get_code, tv_register, tv_agreement);

        rb_password.setOnCheckedChangeListener(checkedChangeListener);
        rb_code.setOnCheckedChangeListener(checkedChangeListener);
        rb_code.setChecked(true);
        et_password.setInputType(InputType.TYPE_CLASS_NUMBER);   //设置不可使用符号表情
        tv_reset.setVisibility(View.GONE);

        // Prefills the account held by UserSession; setRawInputType changes the keyboard without
        // changing how the text is displayed.
        et_account.setText(UserSession.getInstance().getEsopAccountId());
        et_account.setOnFocusChangeListener(focusChangeListener);
        et_account.setRawInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        tv_version.setText(getString(R.string.q2, VersionUpdater.getInstance().getVersionName()));
        tv_sub_version.setText(getString(R.string.q3, VersionUpdater.getInstance().getFullVersionName()));
        WebtrendsTracker2.trackPage(PageType.LOGIN);
        loadingDialog = new WaitDialog(this);
        switchPresenter = new SwitchPresenter(this,this);
        switchPresenter.loadSwitch();

        // The location cache loads only from the permission callback.
        PermissionRequester.request(getActivity(), AppSetup::loadLocationCache, PermissionGroups.LOCATION);

        cb_agreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    ly_agreement.setAlpha(isChecked ? 1f : 0.5f);
                    btn_login.setEnabled(isChecked);
                }
        );

        // The listener is attached first, so later toggles take effect: unchecking dims the
        // agreement row to half alpha and disables login.
        cb_agreement.setChecked(true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.b2;
    }  //初始页面

    public LoginCMOPPresenter setupBeforeViews() {
       return new LoginCMOPPresenter(this, this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // InitHelper runs before super.onCreate, and thus before any setup the base class performs
        // there.
        InitHelper.init(getApplication());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog and popup here avoids windows outliving the activity they are
        // attached to.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        VersionUpdater.getInstance().dismissUpdate();
        // The kick's code is the same every time, so once this screen is gone a later kick must
        // open it again.
        sRequestCode = -1;
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the existing screen with tip type 0 opens MemberAddActivity on
        // top.
        if (RealNameTipActivity.getTipType(intent) == 0) {
            MemberAddActivity.start(this);
        }
    }
}
