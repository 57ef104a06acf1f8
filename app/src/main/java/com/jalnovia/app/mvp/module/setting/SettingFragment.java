/*
 * Shows the settings menu as a fixed vertical list and reacts to taps on it. initViews builds five
 * title-and-icon entries, hands them to SimpleItemAdapter and registers this fragment as the item
 * listener. onItemClick maps the tapped position to a web page, the gesture lock screen or a
 * logout through SettingPresenter, which createPresenter supplies and which reports back through
 * showMessage.
 */
package com.jalnovia.app.mvp.module.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.webview.WebViewLauncher;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.Account;
import com.jalnovia.app.mvp.module.lockpattern.SetLockActivity;
import com.jalnovia.app.mvp.presenter.setting.SettingContract;
import com.jalnovia.app.mvp.presenter.setting.SettingPresenter;
import com.crm.wdsoft.adapter.SimpleItemAdapter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SettingFragment extends MvpBaseFragment implements View.OnClickListener,
    HeaderFooterAdapter.OnItemClickListener, SettingContract.SettingCallback {
    @BindView(R.id.agj)
    XRecyclerView xRecyclerView;
    @BindView(R.id.agk)
    TextView logout;
    private SimpleItemAdapter settingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.hn;
    }

    /**
     * Builds one Account per menu entry: the account text holds the resolved title string and the
     * balance holds the drawable resource id. Entry i takes menuTitles[i] and menuDrawables[i], so
     * both arrays must keep the same length and order.
     */
    private List<Account> buildMenuItems() {
        List<Account> menuList = new ArrayList();
        int[] menuTitles = {R.string.y6, R.string.y_, R.string.y9, R.string.ya, R.string.yb};
        int[] menuDrawables = {R.drawable.a23, R.drawable.a25, R.drawable.a24, R.drawable.a26, R.drawable.a27};

        for (int i = 0; i < menuTitles.length; ++i) {
            Account account = new Account();
            account.setAccount(getActivity().getResources().getString(menuTitles[i]));
            account.setBalance(menuDrawables[i]);
            menuList.add(account);
        }
        return menuList;
    }


    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.agk:
                ToastHelper.getInstance().showLong("退出");
            default:
                break;
        }
    }

    /**
     * The cases assume position i is the i-th entry from buildMenuItems, so reordering those
     * arrays means reordering these cases; positions outside 0 to 4 do nothing.
     */
    @Override
    public void onItemClick(View view, Object item, int position) {
        switch (position) {
            case 0:
                // Each URL builder gets the current time as a decimal string of milliseconds since
                // the epoch; for example, a getTime() of 1500 becomes "1500".
                WebViewLauncher.openUrl(getActivity(), ApiUrls.changeAccountUrl("" + new Date().getTime()));
                break;
            case 1:
                //修改密码
                WebViewLauncher.openUrl(getActivity(), ApiUrls.changePasswordUrl("" + new Date().getTime()));
                break;
            case 2:
                //设置手势密码
                Intent itnt = new Intent(getActivity(), SetLockActivity.class);
                startActivity(itnt);
                break;
            case 3:
                WebViewLauncher.openUrl(getActivity(), ApiUrls.onlineConfigUrl("" + new Date().getTime()));
                //云端配置
                break;
            case 4:
                //处理退出逻辑
                ((SettingPresenter) presenter).logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastHelper.getInstance().showLong(msg);
    }

    @Override
    public void initViews() {
        // Taps on the logout view go to onClick, which only traces the click and shows a toast;
        // the actual logout runs from the menu's last entry.
        logout.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more are off; the five entries are built locally and nothing is
        // fetched.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);

        settingAdapter = new SimpleItemAdapter(getActivity(), buildMenuItems());
        settingAdapter.setOnItemClickListener(this);
        xRecyclerView.setAdapter(settingAdapter);

    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public SettingPresenter buildPresenter() {
        // The cast requires the hosting activity to be an AppActivity, otherwise a
        // ClassCastException is thrown.
        return new SettingPresenter((AppActivity) getActivity(), this);
    }

}
