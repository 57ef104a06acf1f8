/*
 * Container for the flow's steps. It keeps one child fragment per step (1, 4 and 5) in a map,
 * shows one at a time in R.id.hm, and enables the first N of six guide labels for step N.
 * SimMainActivity owns the step number and drives switching through switchTo and
 * switchStepAndReturn. initViews builds the map and then reports step 1 back to the activity.
 */
package com.jalnovia.app.mvp.module.sensebusiness.sim;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.sim.SimChangeContract;
import com.jalnovia.app.mvp.presenter.sim.SimChangePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 办理SIM卡换卡流程
 */

public class SimMainFragment extends MvpBaseFragment implements SimChangeContract.View2 {
    @BindView(R.id.ann)
    TextView tv_guide_1;
    @BindView(R.id.ano)
    TextView tv_guide_3;
    @BindView(R.id.anp)
    TextView tv_guide_4;
    @BindView(R.id.anq)
    TextView tv_guide_5;
    @BindView(R.id.anr)
    TextView tv_guide_6;
    @BindView(R.id.ans)
    TextView tv_guide_7;

    private TextView[] guideViews;

    private Fragment currentFragment = null;
    /**
     * Keys are step numbers. An entry is replaced with a new instance when its step is removed
     * while going back.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();

    /**
     * A fragment not yet added is added under a tag such as "4content", and the current fragment
     * is hidden. A fragment already added is shown, and the current one is either hidden
     * (removeStep -1) or removed, with a fresh fragment stored for removeStep.
     */
    private void switchTo(int step, int removeStep) {
        Fragment nextFragment = fragments.get(step);
        updateGuide(step);
        // Switching to the step already shown only refreshes the guide labels.
        if (currentFragment != nextFragment) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (!nextFragment.isAdded()) { // 先判断是否被add过
                if (currentFragment != null) {
                    ft.hide(currentFragment).add(R.id.hm, nextFragment, step + "content").commitAllowingStateLoss();
                } else {
                    ft.add(R.id.hm, nextFragment, step + "content").commitAllowingStateLoss();
                }
            } else {
                // 如果隐藏，则显示
                if (removeStep != -1) {
                    fragments.put(removeStep, createFragment(removeStep));
                    ft.remove(currentFragment);
                } else {
                    ft.hide(currentFragment);
                }
                ft.show(nextFragment).commit();
            }
            currentFragment = nextFragment;
        }
    }

    /**
     * 创建步骤相对应的Fragment
     *
     * @param step
     *            步骤
     */
    private Fragment createFragment(int step) {
        // Returns null for any step other than 1, 4 or 5.
        Fragment fragment = null;
        switch (step) {
        case 1:
            fragment = new SimAuthFragment();
            break;
        case 4:
            fragment = new SimImsiFragment();
            break;
        case 5:
            fragment = new SimTipFragment();
            break;
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j8;
    }

    public int switchStepAndReturn(int nextStep, int removeStep) {
        switchTo(nextStep, removeStep);
        return nextStep;
    }

    public void updateGuide(int step) {
        // Step 4 enables labels 0–3 and disables 4–5; step 1 enables only the first label.
        for (int i = 0; i < 6; i++) {
            if (i < step)
                guideViews[i].setEnabled(true);
            else
                guideViews[i].setEnabled(false);
        }
    }

    @Override
    public void initViews() {
        guideViews = new TextView[6];
        this.guideViews[0] = tv_guide_1;
        this.guideViews[1] = tv_guide_3;
        this.guideViews[2] = tv_guide_4;
        this.guideViews[3] = tv_guide_5;
        this.guideViews[4] = tv_guide_6;
        this.guideViews[5] = tv_guide_7;
        // The map must be filled before setStep(1), because that call comes back into switchTo,
        // which reads the map.
        fragments.put(1, new SimAuthFragment());
        fragments.put(4, new SimImsiFragment());
        fragments.put(5, new SimTipFragment());
        ((SimMainActivity) getActivity()).setStep(1);
    }

    /**
     * 切换到指定步骤，隐藏当前Fragment
     *
     * @param step
     *            步骤
     */
    public void switchTo(int step) {
        switchTo(step, -1);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public SimChangePresenter newPresenter() {
        return new SimChangePresenter((AppActivity) getActivity(), this);
    }
}
