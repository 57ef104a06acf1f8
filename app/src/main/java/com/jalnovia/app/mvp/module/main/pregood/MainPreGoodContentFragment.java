/*
 * Shows a web page under a title bar inside a tab. initViews() zeroes the app bar padding, adds a
 * BaseTitleFragment into R.id.hl and has WebH5Fragment show a URL built from the current time.
 * handleKeyEvent() then passes back-key presses to the child fragment tagged "WebH5FragmentTag".
 */
package com.jalnovia.app.mvp.module.main.pregood;

import android.support.design.widget.AppBarLayout;
import android.view.KeyEvent;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.webview.WebH5Fragment;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;

import java.util.Date;

public class MainPreGoodContentFragment extends SimpleBaseFragment {



    @BindView(R.id.hj)
    AppBarLayout base_activity_layout_appbar;
    private final String toolbarTag="MainPreToolbar";
    @Override
    protected int getLayoutId() {
        return R.layout.ah;
    }

    public MainPreGoodContentFragment() {
    }



    @Override
    public void initViews() {
        base_activity_layout_appbar.setPadding(0,0,0,0);
        //初始化标题栏
        BaseTitleFragment titleFragment = new BaseTitleFragment(getString(R.string.w7), null, 0, null, 0, null, null);
        // commit() is asynchronous, so the title fragment is attached on a later main-thread pass,
        // not before this method returns.
        getChildFragmentManager().beginTransaction().add(R.id.hl,titleFragment ,toolbarTag).commit();
        //显示Fragment
        WebH5Fragment.showInFragment(this,ApiUrls.wochachaUrl(new Date().getTime()+""));
    }






    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        boolean consume = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Needs a child fragment with this tag to be attached, since findFragmentByTag returns
            // null when none is.
            WebH5Fragment fragment =(WebH5Fragment) getChildFragmentManager().findFragmentByTag("WebH5FragmentTag");
            fragment.handleBackKey(keyCode,event);
            // Every back key-down is reported as consumed, whatever the web fragment did. Key-up
            // events and other keys return false and are left to the caller.
            consume = true;
        }
        return consume;
    }

}
