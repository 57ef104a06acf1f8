/*
 * Activity base that registers with ActivityStack and HermesEventBus in onCreate, removes both in
 * onDestroy, and prompts for updates on creation. Session loss arrives three ways: a relogin check
 * in onPause, a ValueHolder event, and a push event reporting a login on another device. The first
 * two end in handleSessionExpired, which clears the session and opens LoginActivity; the push path
 * logs out and opens login itself.
 */
package app.framework.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.framework.base.bean2.ItemModel;
import app.framework.base.bean2.Marker;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.AppSetup;
import app.framework.main.push.NotificationHelper;
import app.framework.main.view.dialog.AlertDialogBuilder;

import com.app.jaf.activity.ActivityStack;
import com.app.jaf.activity.AppActivity;
import com.app.jaf.holder.ValueHolder;
import com.jalnovia.app.mvp.module.account.member.MemberAddFragment;
import com.jalnovia.app.mvp.module.login.LoginActivity;
import com.jalnovia.app.mvp.module.login.LoginBindActivity;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.prefs.VersionUpdater;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public abstract class SupperAppActivity extends AppActivity {
    /**
     * Clears the session first; eventType 1 and 2 pick different keyed messages, and any other
     * value shows none. For example, a ValueHolder value of 3 clears the session and opens login
     * silently.
     */
    public void handleSessionExpired(int eventType) {
        UserSession.getInstance().clearSession();
        if (eventType == 1) {
            ToastHelper.getInstance()
                    .showByKey("Il0001", "登录超时，请重新登录！");
        } else if (eventType == 2) {
            ToastHelper.getInstance()
                    .showByKey("Il0002", "鉴权超时，请重新鉴权！");
        }
        // The check stops LoginActivity from restarting and finishing itself.
        if (!(this instanceof LoginActivity)) {
            LoginActivity.startActivity(this);
            finish();
        }
    }

    @Override
    public void init() {
        AppSetup.buildRequestKey();
    }

    public AlertDialogBuilder getLoadingDialog() {
        return AlertDialogBuilder.reset().setContext(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1001 with RESULT_OK hands this activity to VersionUpdater.installApk; other codes
        // are left to the superclass call above.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                VersionUpdater.getInstance().installApk((Context) this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAppEvent(Marker msg) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        HermesEventBus.getDefault().register(this);
        VersionUpdater.getInstance().showUpdateIfNeeded(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        HermesEventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is examined, not repeats. A non-cancelable dialog swallows the
        // press, and a showing dialog is dismissed instead of the screen closing; returning false
        // without calling super keeps the default back handling from starting.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (AlertDialogBuilder.reset() != null && !AlertDialogBuilder.reset()
                    .isCancelable()) {
                return false;
            }
            if (AlertDialogBuilder.reset() != null && AlertDialogBuilder.reset()
                    .isShowing()) {
                AlertDialogBuilder.reset().dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Skipped on the login screens and in member mode; elsewhere, a session that needs relogin
        // is treated as eventType 1 when the activity pauses.
        if (!(this instanceof LoginActivity) && !(this instanceof LoginBindActivity) && !MemberAddFragment
                .isMemberMode()) {
            // 会话过期了
            if (UserSession.getInstance()
                    .needsRelogin()) {
                handleSessionExpired(1);
            }
        }
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(ItemModel event) {
        if (event != null) {
            // A badge with a device name means the account signed in elsewhere: log out, clear all
            // notifications and open login with the badge code. Otherwise any content is shown as
            // a notification; an event with neither does nothing.
            if (event.getBadge() != null && !TextUtils.isEmpty(event.getBadge()
                    .getDeviceName())) {
                ToastHelper.getInstance().showLong("您账号在其它设备登录，该设备自动下线！");
                // 下线
                UserSession.getInstance()
                        .logoutAndNavigate(LoginActivity.class);
                NotificationHelper.getInstance()
                        .cancelAll2(getActivity2());
                LoginActivity.startWithCode(getActivity2(), event.getBadge()
                        .getCode());
            } else if (event.getContent() != null) {
                ToastHelper.getInstance()
                        .showLong("您有1条新消息，请注意查看！");
                NotificationHelper.getInstance()
                        .show(getActivity2(), event.getContent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupderEvent(ValueHolder event) {
        // Null events and value 0 are ignored; any other value is passed on as the eventType.
        if (event != null && event.getValue() != 0) {
            handleSessionExpired(event.getValue());
        }
    }
}
