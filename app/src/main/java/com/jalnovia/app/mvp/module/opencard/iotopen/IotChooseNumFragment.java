/*
 * Shows two tabs over one container and swaps between IotChooseNumTabOne and IotChooseNumTabTwo
 * with a FragmentSwitcher. Both children sit in fragmentMap keyed by their own layout ids, which
 * is the key that switchTo and the click listener use. currentFragment holds what switchTo
 * returned last, so clicking the tab already shown does nothing. initViews has to run before any
 * click, because it creates tabSwitcher and fills the map.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.util.UiUtils;
import com.app.jaf.util.FragmentSwitcher;
import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.HashMap;
import java.util.Map;

public class IotChooseNumFragment extends SimpleBaseFragment {

    @BindView(R.id.ae6)
    TextView tab_left;

    @BindView(R.id.ae7)
    TextView tab_right;

    private Fragment currentFragment;

    private FragmentSwitcher tabSwitcher;

    /**
     * Keys are layout resource ids that match what each tab returns from getLayoutId, and the
     * switcher picks a child by this key.
     */
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.h4;
    }

    @Override
    public void initViews() {
        tab_left.setText(R.string.rh);
        tab_right.setText(R.string.rm);
        // The starting colours and backgrounds mark the left tab as active, matching the first
        // switchTo below.
        tab_left.setTextColor(getResources().getColor(R.color.b4));
        tab_right.setTextColor(getResources().getColor(R.color.bh));
        tab_left.setBackgroundResource(R.drawable.bz);
        tab_right.setBackgroundResource(R.drawable.c2);

        tab_left.setOnClickListener(tabClickListener);
        tab_right.setOnClickListener(tabClickListener);

        tabSwitcher = new FragmentSwitcher();
        fragmentMap.put(R.layout.h5, new IotChooseNumTabOne());
        fragmentMap.put(R.layout.h6, new IotChooseNumTabTwo());
        // The child fragment manager is used so the tabs belong to this fragment and are swapped
        // inside the ae8 container.
        tabSwitcher.setFragmentMap(fragmentMap).setContainerId(R.id.ae8).setFragmentManager(getChildFragmentManager());
        // currentFragment is still null on this first call, and the returned fragment becomes the
        // active tab that later clicks compare against.
        currentFragment = tabSwitcher.switchTo(R.layout.h5, currentFragment);
    }


    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.ae6:
                    // This is an identity comparison against the map entry, so clicking the tab
                    // already shown skips both the switch and the restyling.
                    if (currentFragment != fragmentMap.get(R.layout.h5)) {
                        currentFragment = tabSwitcher.switchTo(R.layout.h5, currentFragment);
                        tab_left.setTextColor(getResources().getColor(R.color.b4));
                        tab_right.setTextColor(getResources().getColor(R.color.bh));
                        tab_left.setBackgroundResource(R.drawable.bz);
                        tab_right.setBackgroundResource(R.drawable.c2);
                    }
                    break;
                case R.id.ae7:                          //隐藏软键盘
                    // Only the right tab hides the keyboard, because the digit fields that raise
                    // it are in tab one.
                    UiUtils.hideKeyboard(getActivity());
                    if (currentFragment != fragmentMap.get(R.layout.h6)) {
                        currentFragment = tabSwitcher.switchTo(R.layout.h6, currentFragment);
                        tab_left.setTextColor(getResources().getColor(R.color.bh));
                        tab_right.setTextColor(getResources().getColor(R.color.b4));
                        tab_left.setBackgroundResource(R.drawable.c0);
                        tab_right.setBackgroundResource(R.drawable.c1);
                    }
                    break;
            }
        }
    };
}
