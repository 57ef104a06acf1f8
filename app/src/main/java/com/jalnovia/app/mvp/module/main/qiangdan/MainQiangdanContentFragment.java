/*
 * A tab page shaped like the pre-good fragment: a title bar is added into R.id.hl and a
 * WebH5Fragment shows the fixed ApiUrls.o2oOrderInquiry address. It passes no time value and has
 * no back-key handling of its own.
 */
package com.jalnovia.app.mvp.module.main.qiangdan;

import android.support.design.widget.AppBarLayout;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.webview.WebH5Fragment;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;

public class MainQiangdanContentFragment extends SimpleBaseFragment {
    @BindView(R.id.hj)
    AppBarLayout base_activity_layout_appbar;

    @Override
    protected int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public void initViews() {
        base_activity_layout_appbar.setPadding(0, 0, 0, 0);
        //初始化标题栏
        BaseTitleFragment titleFragment=new BaseTitleFragment(getString(R.string.a7j), null, 0, null, 0, null, null);
        getChildFragmentManager().beginTransaction().add(R.id.hl,titleFragment
                ,"MainPreToolbar").commit();
        WebH5Fragment.showInFragment(this, ApiUrls.o2oOrderInquiry);
    }


}
