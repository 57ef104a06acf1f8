/*
 * Fixes the setup order of its screens, shows toasts and a single loading dialog found by its
 * fragment tag, and wraps runtime permission requests. checkPermission stores the listener and
 * either answers at once or requests the missing permissions. onRequestPermissionsResult then
 * answers that stored listener once and clears it. Only one permission check can be pending at a
 * time, because a newer call replaces the listener.
 */
package com.evledex.dzfs.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.evledex.dzfs.ui.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面基类：onCreate 依次调用 getExtraParams、setContentView(initContentView())、initUIComponent、
 * processLogic、setListener；提供提示和加载框
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * This fragment tag lets showLoading and dismissLoading find the same dialog.
     */
    private static final String LOADING_TAG = "base_loading";
    /**
     * This request code marks the results that belong to checkPermission.
     */
    private static final int PERMISSION_REQUEST = 0x5151;
    private OnPermissionCheckedListener permissionListener;
    private String permissionDeniedMsg;

    protected abstract void getExtraParams();

    protected abstract int initContentView();

    protected abstract void initUIComponent();

    protected abstract void processLogic();

    protected abstract void setListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout is set, and views are found before processLogic and
        // setListener use them.
        getExtraParams();
        setContentView(initContentView());
        initUIComponent();
        processLogic();
        setListener();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showLoading(String msg, boolean cancelable) {
        showLoading(msg, cancelable, false);
    }

    /**
     * 显示加载框；已显示时只更新其参数
     */
    public void showLoading(String msg, boolean cancelable, boolean canceledOnTouchOutside) {
        // A finishing activity shows no dialog.
        if (isFinishing()) {
            return;
        }
        Fragment shown = getSupportFragmentManager().findFragmentByTag(LOADING_TAG);
        // When a loading dialog is already added, it is left as it is, keeping its old message and
        // flags.
        if (shown instanceof LoadingDialog && shown.isAdded()) {
            return;
        }
        LoadingDialog dialog = new LoadingDialog();
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show(getSupportFragmentManager(), LOADING_TAG);
    }

    /**
     * 检查权限，缺少时申请；结果交给 listener：全部已有或申请通过时 grant，否则提示 deniedMsg 后 denied
     */
    protected void checkPermission(String[] permissions, String deniedMsg, OnPermissionCheckedListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        permissionListener = listener;
        permissionDeniedMsg = deniedMsg;
        // When nothing is missing, checked(true) and grant run synchronously, with no request and
        // no toast.
        if (missing.isEmpty()) {
            listener.checked(true);
            listener.grant();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or with no pending listener, are only passed to
        // super.
        if (requestCode != PERMISSION_REQUEST || permissionListener == null) {
            return;
        }
        // An empty result array, which the system sends when the request is interrupted, counts as
        // denied. Example: [GRANTED, DENIED] gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        OnPermissionCheckedListener listener = permissionListener;
        // The listener is cleared before the callbacks run, so a listener may start a new check
        // from inside them.
        permissionListener = null;
        listener.checked(granted);
        if (granted) {
            listener.grant();
        } else {
            showToast(permissionDeniedMsg);
            listener.denied();
        }
    }

    public void dismissLoading() {
        Fragment shown = getSupportFragmentManager().findFragmentByTag(LOADING_TAG);
        // dismissAllowingStateLoss lets this run after the activity state is saved without
        // throwing.
        if (shown instanceof LoadingDialog) {
            ((LoadingDialog) shown).dismissAllowingStateLoss();
        }
    }

    /**
     * 权限检查结果
     */
    public interface OnPermissionCheckedListener {
        void checked(boolean granted);

        void grant();

        void denied();
    }
}
