/*
 * Hosts two login tabs, phone and independent broadband, and swaps their fragments in one
 * container. Each child fragment is stored in a map under its own layout id, the same id its
 * getLayoutId returns. The tab listener uses these keys with FragmentSwitcher.switchTo and keeps
 * currentFragment as the one on screen. The phone tab is selected first.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.util.FragmentSwitcher;
import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.HashMap;
import java.util.Map;

public class BroadBandMoveLoginFragment extends SimpleBaseFragment {

    @BindView(R.id.agc)
    TextView tab_tv_l;
    @BindView(R.id.age)
    TextView tab_tv_r;
    @BindView(R.id.agf)
    View view_l;
    @BindView(R.id.agg)
    View view_r;
    private FragmentSwitcher switcher;
    /**
     * Keys are R.layout.eh for the phone fragment and R.layout.ef for the independent one; both
     * instances are created once in initViews and reused on every switch.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Null until the first switchTo in initViews, which receives that null as the fragment to
     * leave.
     */
    private Fragment currentFragment;

    @Override
    public void initViews() {
        tab_tv_l.setText("手机宽带登录");
        tab_tv_r.setText("独立宽带登录");
        switcher = new FragmentSwitcher();
        fragments.put(R.layout.eh, new BroadBandMovePhoneLoginFragment());
        fragments.put(R.layout.ef, new BroadBandMoveIndependentLoginFragment());
        switcher.setFragments(fragments).setContainerId(R.id.agi).setFragmentManager(getChildFragmentManager());
        // Marks the phone tab as selected, with the right underline hidden and the left label
        // highlighted, before the phone fragment is shown.
        view_r.setVisibility(View.GONE);
        tab_tv_l.setTextColor(getResources().getColor(R.color.af));
        currentFragment = switcher.switchTo(R.layout.eh, currentFragment);
        tab_tv_l.setOnClickListener(tabListener);
        tab_tv_r.setOnClickListener(tabListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hm;
    }

    /**
     * Initialized during construction, so it already exists when initViews attaches it to both
     * tabs.
     */
    View.OnClickListener tabListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.agc:
                    // The identity check makes a tap on the already selected tab do nothing;
                    // otherwise the underline, the label colors and the fragment all move
                    // together.
                    if (currentFragment != fragments.get(R.layout.eh)) {
                        view_l.setVisibility(View.VISIBLE);
                        view_r.setVisibility(View.GONE);
                        tab_tv_l.setTextColor(getResources().getColor(R.color.af));
                        tab_tv_r.setTextColor(getResources().getColor(R.color.bc));
                        currentFragment = switcher.switchTo(R.layout.eh, currentFragment);
                    }
                    break;
                case R.id.age:
                    if (currentFragment != fragments.get(R.layout.ef)) {
                        view_r.setVisibility(View.VISIBLE);
                        view_l.setVisibility(View.GONE);
                        tab_tv_r.setTextColor(getResources().getColor(R.color.af));
                        tab_tv_l.setTextColor(getResources().getColor(R.color.bc));
                        currentFragment = switcher.switchTo(R.layout.ef, currentFragment);
                    }
                    break;
            }
        }
    };

}
