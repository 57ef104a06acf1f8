/*
 * Hosts two tabs inside this fragment, a hot-recommend web page and a distribution-goods list, and
 * switches between them when either tab header is tapped. initViews reads the store extras from
 * the activity intent and builds both child fragments. It then registers them under keys 0 and 1
 * in a FragmentSwitcher bound to the child fragment manager and shows tab 0. Each switch passes
 * the current fragment and keeps the one returned. The listener restyles the headers: the selected
 * title turns #0085d0 and its underline shows, and the other title turns #333333.
 */
package com.jalnovia.app.mvp.module.substore;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.util.FragmentSwitcher;
import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.HashMap;
import java.util.Map;

public class SubStoreQrcodeFragment extends SimpleBaseFragment {
    @BindView(R.id.aq9)
    RelativeLayout rl_hot_recommend;
    @BindView(R.id.aqb)
    RelativeLayout rl_fx_commodity;
    @BindView(R.id.aqa)
    View hotRecommendLine; //热销推荐下划线
    @BindView(R.id.aq_)
    TextView tabHotRecommend;  //热销推荐
    @BindView(R.id.aqd)
    View fxCommodityLine; //分销商品下划线
    @BindView(R.id.aqc)
    TextView tabFxCommodity; //分销商品

    private FragmentSwitcher tabSwitcher = new FragmentSwitcher();
    /**
     * Keys 0 and 1 are the indices passed to switchFragment: 0 is hot recommend, 1 is distribution
     * goods.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();
    private Fragment currentFragment = null;

    @Override
    public void initViews() {

        // Only the distribution fragment receives these as arguments; the hot-recommend web
        // fragment reads storeId from the activity intent itself.
        String storeId = getActivity().getIntent().getStringExtra("storeId");
        String storeName = getActivity().getIntent().getStringExtra("storeName");
        String storeAddr = getActivity().getIntent().getStringExtra("storeAddr");

        // 热销推荐
        SubStoreWebFragment hotRecommendFragment = new SubStoreWebFragment();

        // 分销商品
        SubStoreCommDistributionFragment commDistributionFragment = new SubStoreCommDistributionFragment();
        Bundle params = new Bundle();
        params.putString("storeId", storeId);
        params.putString("storeName", storeName);
        params.putString("storeAddr", storeAddr);
        commDistributionFragment.setArguments(params);


        // Each header gets its own listener instance, and the listener tells the headers apart by
        // view id.
        rl_hot_recommend.setOnClickListener(new TabClickListener());
        rl_fx_commodity.setOnClickListener(new TabClickListener());
        // The initial look matches tab 0: blue title and hotRecommendLine visible. fxCommodityLine
        // keeps the visibility the layout gives it.
        tabHotRecommend.setTextColor(Color.parseColor("#0085d0"));
        fragments.put(0, hotRecommendFragment);
        fragments.put(1, commDistributionFragment);

        // Configured here so that the switch below places tab 0 into container aqe through the
        // child manager, which nests the tabs inside this fragment.
        tabSwitcher.setFragments(fragments)
                   .setContainerId(R.id.aqe)
                   .setFragmentManager(getChildFragmentManager());
        // currentFragment is still null here, so this first switch has no previous fragment to
        // hand over.
        currentFragment = tabSwitcher.switchFragment(0, currentFragment);
        hotRecommendLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k0;
    }

    /**
     * 切换Tab时显示的fragment
     */
    private class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            EventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.aq9: { //热销推荐
                    currentFragment = tabSwitcher.switchFragment(0, currentFragment);
                    hotRecommendLine.setVisibility(View.VISIBLE);
                    // Tab 0 hides fxCommodityLine and tab 1 hides hotRecommendLine, so after any
                    // tap exactly one underline is visible.
                    fxCommodityLine.setVisibility(View.GONE);
                    tabHotRecommend.setTextColor(Color.parseColor("#0085d0"));
                    tabFxCommodity.setTextColor(Color.parseColor("#333333"));
                    break;
                }
                case R.id.aqb: { //分销商品
                    currentFragment = tabSwitcher.switchFragment(1, currentFragment);
                    hotRecommendLine.setVisibility(View.GONE);
                    tabHotRecommend.setTextColor(Color.parseColor("#333333"));
                    tabFxCommodity.setTextColor(Color.parseColor("#0085d0"));
                    fxCommodityLine.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

}
