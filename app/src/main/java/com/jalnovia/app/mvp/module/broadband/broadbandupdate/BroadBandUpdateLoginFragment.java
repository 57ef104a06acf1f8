/*
 * Two-tab login chooser: the left tab shows phone login and the right tab shows independent login.
 * Both child fragments are created once in initViews and kept in fragments, and FragmentSwitcher
 * swaps them in a container through the child fragment manager. currentFragment holds the one on
 * screen; it is passed to each switchTo call and replaced by the value returned.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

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

/**
 * 宽带升级登录
 */

public class BroadBandUpdateLoginFragment extends SimpleBaseFragment {
    @BindView(R.id.agc)
    TextView tab_tv_l;
    @BindView(R.id.age)
    TextView tab_tv_r;

    @BindView(R.id.agf)
    View view_l;
    @BindView(R.id.agg)
    View view_r;

    private Fragment currentFragment;
    /**
     * The keys are layout ids used purely as lookup keys; the same ids are passed to switchTo to
     * pick a fragment.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();
    private FragmentSwitcher switcher;

    @Override
    public int getLayoutId() {
        return R.layout.hm;
    }

    @Override
    public void initViews() {
        tab_tv_l.setText("手机宽带登录");
        tab_tv_r.setText("独立宽带登录");

        switcher = new FragmentSwitcher();
        fragments.put(R.layout.eh, new BroadBandUpdatePhoneLoginFragment());
        fragments.put(R.layout.ef, new BroadBandUpdateIndependentLoginFragment());
        switcher.setFragments(fragments).setContainerId(R.id.agi).setFragmentManager(getChildFragmentManager());

        // Starts on the left tab: the right indicator is hidden, the left text is highlighted and
        // the phone login fragment is shown.
        view_r.setVisibility(View.GONE);
        tab_tv_l.setTextColor(getResources().getColor(R.color.af));
        currentFragment = switcher.switchTo(R.layout.eh, currentFragment);
        tab_tv_l.setOnClickListener(tabClickListener);
        tab_tv_r.setOnClickListener(tabClickListener);
    }

    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.agc:
                    // Compares by identity with the stored instance, so tapping the tab already
                    // shown returns without switching again.
                    if (currentFragment == fragments.get(R.layout.eh)) {
                        return;
                    }
                    // The selected tab gets colour af and a visible indicator; the other tab gets
                    // bc and has its indicator hidden.
                    view_l.setVisibility(View.VISIBLE);
                    view_r.setVisibility(View.GONE);
                    tab_tv_l.setTextColor(getResources().getColor(R.color.af));
                    tab_tv_r.setTextColor(getResources().getColor(R.color.bc));

                    currentFragment = switcher.switchTo(R.layout.eh, currentFragment);
                    break;
                case R.id.age:
                    if (currentFragment == fragments.get(R.layout.ef)) {
                        return;
                    }
                    view_r.setVisibility(View.VISIBLE);
                    view_l.setVisibility(View.GONE);
                    tab_tv_r.setTextColor(getResources().getColor(R.color.af));
                    tab_tv_l.setTextColor(getResources().getColor(R.color.bc));

                    currentFragment = switcher.switchTo(R.layout.ef, currentFragment);

                    break;
            }
        }
    };
}
