/*
 * Opens the filter screen for a result: start packs one or more filter requests into the "list"
 * extra and launches from a Fragment, so the result returns to that fragment. initViews restyles
 * the app bar, collapses the toolbar to zero height and shows BaseFilterFragment, which reads that
 * extra and sets the result.
 */
package com.jalnovia.app.mvp.module.base;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import app.framework.base.ui.SimpleBaseActivity;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.BaseFilterBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

import java.util.ArrayList;

public class BaseFilterActivity extends SimpleBaseActivity {
    @BindView(R.id.hj)
    AppBarLayout ly_appbar;
    @BindView(R.id.hk)
    Toolbar ly_toolbar;

    /**
     * Lets the single-request start reuse the list-based one, so both paths send the same "list"
     * extra.
     */
    private static ArrayList<BaseFilterBean.RequestBean> wrapInList(BaseFilterBean.RequestBean request) {
        ArrayList<BaseFilterBean.RequestBean> requests = new ArrayList<>();
        requests.add(request);
        return requests;
    }

    /**
     * 启动筛选界面
     */
    public static void start(Fragment fragment, BaseFilterBean.RequestBean request, int requestCode) {
        start(fragment, wrapInList(request), requestCode);
    }

    /**
     * 启动筛选页面
     *
     * @param requestCode 页面回跳设置的requestCode
     */
    public static void start(Fragment fragment, ArrayList<BaseFilterBean.RequestBean> requests, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), BaseFilterActivity.class);
        intent.putParcelableArrayListExtra("list", requests);
        // Starting through the fragment delivers onActivityResult to it with requestCode; the
        // transition animation is set right after the start call.
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.l, R.anim.k);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void initViews() {
        //设置appbar
        ly_appbar.setBackgroundColor(getResources().getColor(R.color.c1));
        ly_appbar.setTargetElevation(0);
        //隐藏系统toolbar
        ViewGroup.LayoutParams params = ly_toolbar.getLayoutParams();
        // Zero height hides the toolbar while keeping it in the layout.
        params.height = 0;
        ly_toolbar.setLayoutParams(params);

        FragmentNavigator.setContentFragmentByClass(this, BaseFilterFragment.class);
    }
}
