/*
 * Gives fragments the same setup order as BaseActivity, split across lifecycle steps: extras in
 * onCreate, the layout and views in onCreateView, logic and listeners in onActivityCreated. Toasts
 * and the loading dialog are forwarded to the host. They are silently skipped when the fragment is
 * detached or the host is not a BaseActivity.
 */
package com.evledex.dzfs.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * 碎片基类：onCreate 调用 getExtraParams；onCreateView 载入 initContentView() 并调用 initUIComponent；
 * onActivityCreated 调用 processLogic、setListener。提示和加载框交给宿主 BaseActivity
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView; findView reads it, so findView cannot be used before then.
     */
    protected View mContentView;

    protected abstract void getExtraParams();

    protected abstract int initContentView();

    protected abstract void initUIComponent();

    protected abstract void processLogic();

    protected abstract void setListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtraParams();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(initContentView(), container, false);
        initUIComponent();
        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after the host's onCreate, so the host views and state set there are
        // available.
        processLogic();
        setListener();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // mContentView is null before onCreateView, so a call made earlier throws a
        // NullPointerException.
        return (T) mContentView.findViewById(id);
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLongToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    public void showLoading(String msg, boolean cancelable) {
        showLoading(msg, cancelable, false);
    }

    public void showLoading(String msg, boolean cancelable, boolean canceledOnTouchOutside) {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity, so the instanceof test fails and nothing is shown.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading(msg, cancelable, canceledOnTouchOutside);
        }
    }

    public void dismissLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoading();
        }
    }

    /**
     * 宿主界面按返回键时交给碎片处理
     */
    public interface OnBackPressedListener {
        void doBack();
    }
}
