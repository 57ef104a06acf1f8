/*
 * Hosts a points screen with a balance header and two tabs, daily tasks and activities, each
 * backed by a fragment. initViews wraps the header in an ExchangeViewHolder, wires its click
 * listeners, registers both fragments with a FragmentSwitcher and shows the task tab, then asks
 * the presenter for the balance, which comes back through showAvailableAmount into the header. Tab
 * taps go through one debounced listener that recolors the labels, swaps the marks and top
 * background, and switches fragments, feeding currentFragment back into each switch. The tab
 * listeners are attached only after setupTabs, so a tap never reaches a null fragmentSwitcher.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.MvpBaseActivity;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.FragmentSwitcher;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryGiftListGsonBean;
import com.jalnovia.app.mvp.presenter.dailytask.GiftListContract;
import com.jalnovia.app.mvp.presenter.dailytask.IntegralExchangePresenter;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分-每日任务与活动;
 */
public class JiFenTaskAndActivity extends MvpBaseActivity<IntegralExchangePresenter> implements GiftListContract.GiftListView {


    @BindView(R.id.ky)
    ImageView back;
    @BindView(R.id.ks)
    View header;
    @BindView(R.id.kt)
    TextView task_tv;
    @BindView(R.id.ku)
    TextView activity_tv;
    @BindView(R.id.kv)
    ImageView view_mark1;
    @BindView(R.id.kw)
    ImageView view_mark2;
    @BindView(R.id.kx)
    ImageView top_bg;

    /**
     * Wraps the header view. It is created in initViews before bindClickListeners, which
     * dereferences it.
     */
    private ExchangeViewHolder headerHolder;
    /**
     * Its switchFragment result is stored in currentFragment and passed back on the next switch,
     * so both must stay in step.
     */
    private FragmentSwitcher fragmentSwitcher;
    private Fragment currentFragment;
    /**
     * Keys are layout ids. They must match the ids passed to switchFragment, or no fragment is
     * found for a tab.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();

    /**
     * Launches with an empty intent, so the screen reads no extras and builds all of its state in
     * initViews.
     */
    public static void start(Context from) {
        from.startActivity(new Intent(from, JiFenTaskAndActivity.class));
    }

    private void bindClickListeners() {
        // Back only traces the click and finishes. No result is set for the caller.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                finish();
            }
        });
        // Tapping the balance only records a trace event and does not navigate.
        headerHolder.getValue().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
            }
        });

        // The title and the icon both open JiFenActivity, and both track the title text.
        headerHolder.getTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // The tracked label is the title text set in initViews, trimmed of surrounding
                // whitespace.
                WebtrendsTracker2.trackPageClick(PageType.POINT_TOTAL, headerHolder.getTitle().getText().toString().trim());
                JiFenActivity.start(getActivity());
            }
        });
        headerHolder.getIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                WebtrendsTracker2.trackPageClick(PageType.POINT_TOTAL, headerHolder.getTitle().getText().toString().trim());
                JiFenActivity.start(getActivity());
            }
        });
        // Passes the balance text currently shown. Before showAvailableAmount has run, that is
        // whatever the layout holds.
        headerHolder.getSubValue().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                WebtrendsTracker2.trackPageClick(PageType.POINT_TOTAL, headerHolder.getValue().getText().toString().trim());
                JiFenDetailActivity.start(getActivity(), headerHolder.getValue().getText().toString().trim());
            }
        });
    }

    @Override
    public int getLayoutId() {
        // ButterKnife's required lookups throw if any of the bound ids, ky through kx, is missing
        // from this layout.
        return R.layout.az;
    }

    //切换标签
    DebouncedClickListener tabClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.kt:
                    // Color gu marks the selected tab and bh the other one. The activity branch
                    // uses the same pair in reverse.
                    task_tv.setTextColor(getResources().getColor(R.color.gu));
                    activity_tv.setTextColor(getResources().getColor(R.color.bh));
                    // Passing the old fragment in and storing the returned one keeps
                    // currentFragment equal to what the switcher last showed.
                    currentFragment = fragmentSwitcher.switchFragment(R.layout.hf, currentFragment);
                    view_mark1.setVisibility(View.VISIBLE);
                    view_mark2.setVisibility(View.INVISIBLE);
                    top_bg.setBackgroundResource(R.drawable.lh);
                    // Unlike the header clicks, the tab label is tracked untrimmed.
                    WebtrendsTracker2.trackPageClick(PageType.POINT_TOTAL, task_tv.getText().toString());
                    break;
                case R.id.ku:
                    task_tv.setTextColor(getResources().getColor(R.color.bh));
                    activity_tv.setTextColor(getResources().getColor(R.color.gu));
                    currentFragment = fragmentSwitcher.switchFragment(R.layout.ha, currentFragment);
                    view_mark2.setVisibility(View.VISIBLE);
                    view_mark1.setVisibility(View.INVISIBLE);
                    top_bg.setBackgroundResource(R.drawable.l4);
                    WebtrendsTracker2.trackPageClick(PageType.POINT_TOTAL, activity_tv.getText().toString());
                    break;
            }
        }
    };

    //设置标签对应的Fragment
    private void setupTabs() {
        // Created fresh here. In the shown code setupTabs runs only once, from initViews.
        fragmentSwitcher = new FragmentSwitcher();
        fragments.put(R.layout.hf, new JifenTaskFragment());
        fragments.put(R.layout.ha, new JiFenActivityFragmentV3());
        // The chained calls need each setter to return the switcher. The map keys are the same
        // layout ids that the tab listener passes.
        fragmentSwitcher.setFragments(fragments).setContainerId(R.id.l0).setFragmentManager(getSupportFragmentManager());

        // Repeats the task-tab branch of the listener, except top_bg, which keeps the layout's
        // background until a tab is tapped.
        task_tv.setTextColor(getResources().getColor(R.color.gu));
        activity_tv.setTextColor(getResources().getColor(R.color.bh));
        // currentFragment is still null on this first switch.
        currentFragment = fragmentSwitcher.switchFragment(R.layout.hf, currentFragment);
        view_mark1.setVisibility(View.VISIBLE);
        view_mark2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initViews() {
        // Must come first, because bindClickListeners and showAvailableAmount both dereference
        // headerHolder.
        headerHolder = new ExchangeViewHolder(header);
        headerHolder.getBadge().setBackgroundResource(R.drawable.lb);
        headerHolder.getIcon().setImageResource(R.drawable.qr);
        headerHolder.getArrow().setImageResource(R.drawable.r9);
        // The header's button icon and text are hidden. Only the title, icon, value and sub-value
        // are used here.
        headerHolder.getButtonIcon().setVisibility(View.GONE);
        headerHolder.getButtonText().setVisibility(View.GONE);
        headerHolder.getTitle().setText("积分兑换");

        task_tv.setText("每日任务");
        activity_tv.setText("活动");
        // Header listeners are bound before the tabs are set up, and the tab listeners only after
        // the switcher exists.
        bindClickListeners();
        setupTabs();
        task_tv.setOnClickListener(tabClickListener);
        activity_tv.setOnClickListener(tabClickListener);
        // The balance request runs once here and again on resume only when the flag is consumed.
        loadData();
        WebtrendsTracker2.trackPage(PageType.POINT_TOTAL);
    }

    @Override
    public IntegralExchangePresenter createPresenter() {
        // The cast succeeds only if this activity is an AppActivity, since getActivity returns
        // this.
        return new IntegralExchangePresenter((AppActivity) getActivity(), this);
    }

    public void loadData() {
        // The presenter reports the balance back through showAvailableAmount.
        presenter.loadAvailableAmount();
    }

    @Override
    public void onExchangeSuccess() {
    }

    @Override
    public void showAvailableAmount(String amount) {
        // Sets the raw string as given, and the sub-value click later passes it on trimmed.
        headerHolder.getValue().setText(amount);
    }


    @Override
    public void showGiftList(List<QueryGiftListGsonBean.GiftInfoListBean> giftList) {
    }

    /**
     * Reloads the balance on resume only when FlagUtil.consumeFlag(0) returns true. Otherwise the
     * value from the last load is kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (FlagUtil.consumeFlag(0)) {
            loadData();
        }
    }

    /**
     * Returns this activity, which the presenter and the start helpers receive as their context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
