/*
 * Runs a multi-step flow inside one fragment: six child fragments are kept in a map keyed by
 * layout resource id, and one at a time is placed in the container R.id.hm. As each one appears,
 * six labels and five guide images are recolored to show how far the flow has reached. initViews
 * must run first, since it fills the map and shows the R.layout.gc step with a new empty
 * GoToneBean. Later steps are reached through showStep, which hides the current child and hands
 * the next one a bean, or through switchFragment, which removes the current child instead. Both
 * methods record the visible child in currentFragment and compare against it to skip redundant
 * transactions.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Class Name : com.jalnovia.app.mvp.module.opencard.gotone.GoToneOpenFragment
 */
public class GoToneOpenFragment extends SimpleBaseFragment {

    /**
     * Step labels and guide images, filled in by the generated binding class; updateStepIndicator
     * only recolors them and never changes their text or visibility.
     */
    @BindView(R.id.a_f)
    TextView fill_info;
    @BindView(R.id.a_g)
    TextView choose_num;
    @BindView(R.id.a_h)
    TextView choose_package;
    @BindView(R.id.a_i)
    TextView choose_preferential;
    @BindView(R.id.a_j)
    TextView settings;
    @BindView(R.id.a_l)
    TextView submit;
    @BindView(R.id.zr)
    ImageView guide_1;
    @BindView(R.id.zt)
    ImageView guide_2;
    @BindView(R.id.zv)
    ImageView guide_3;
    @BindView(R.id.zx)
    ImageView guide_4;
    @BindView(R.id.a_k)
    ImageView guide_5;

    /**
     * Child fragment currently in the container; null until the first step is shown, and compared
     * by identity so that asking for the visible step again adds no transaction.
     */
    private Fragment currentFragment = null;
    /**
     * Maps a step's layout id to its fragment instance; showStep and switchFragment look their key
     * up here, so the key must be one put here, otherwise the lookup returns null and the isAdded
     * call throws NullPointerException.
     */
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.gb;
    }


    @Override
    public void initViews() {
        // Each key is the layout id the step is registered under; for GoToneSettings5 it matches
        // the R.layout.gj its getLayoutId returns, and the same ids select the cases of
        // updateStepIndicator.
        fragmentMap.put(R.layout.gc, new GoToneChooseNum1());
        fragmentMap.put(R.layout.gf, new GoToneChooseNum2());
        fragmentMap.put(R.layout.gg, new GoToneChoosePackage3());
        fragmentMap.put(R.layout.gh, new GoToneChoosePreferential4());
        fragmentMap.put(R.layout.gj, new GoToneSettings5());

        fragmentMap.put(R.layout.gk, new GoToneSubmit6());

        GoToneBean goToneBean = new GoToneBean();

        // Shows the first step with an empty bean; every later step gets whatever bean the caller
        // passes to showStep, so data collected earlier travels forward only through these calls.
        showStep(R.layout.gc, goToneBean);
    }

    /**
     * Marks progress for a step key: labels up to and including the step's position get color b4
     * and the rest bm, and guide images up to that position get qe and the rest qf. For example
     * R.layout.gg colors three labels b4 and sets guides 1 to 3 to qe. A key with no case leaves
     * everything unchanged.
     */
    public void updateStepIndicator(int key) {
        switch (key) {
            // The gc and gf steps set the same state, two labels and two guides, so the indicator
            // looks identical for both.
            case R.layout.gc:
                fill_info.setTextColor(getResources().getColor(R.color.b4));
                choose_num.setTextColor(getResources().getColor(R.color.b4));
                choose_package.setTextColor(getResources().getColor(R.color.bm));
                choose_preferential.setTextColor(getResources().getColor(R.color.bm));
                settings.setTextColor(getResources().getColor(R.color.bm));
                submit.setTextColor(getResources().getColor(R.color.bm));

                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qe);

                guide_3.setImageResource(R.drawable.qf);
                guide_4.setImageResource(R.drawable.qf);
                guide_5.setImageResource(R.drawable.qf);
                break;

            case R.layout.gf:
                fill_info.setTextColor(getResources().getColor(R.color.b4));
                choose_num.setTextColor(getResources().getColor(R.color.b4));
                choose_package.setTextColor(getResources().getColor(R.color.bm));
                choose_preferential.setTextColor(getResources().getColor(R.color.bm));
                settings.setTextColor(getResources().getColor(R.color.bm));
                submit.setTextColor(getResources().getColor(R.color.bm));

                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qe);

                guide_3.setImageResource(R.drawable.qf);
                guide_4.setImageResource(R.drawable.qf);
                guide_5.setImageResource(R.drawable.qf);
                break;

            case R.layout.gg:
                fill_info.setTextColor(getResources().getColor(R.color.b4));
                choose_num.setTextColor(getResources().getColor(R.color.b4));
                choose_package.setTextColor(getResources().getColor(R.color.b4));
                choose_preferential.setTextColor(getResources().getColor(R.color.bm));
                settings.setTextColor(getResources().getColor(R.color.bm));
                submit.setTextColor(getResources().getColor(R.color.bm));

                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qe);
                guide_3.setImageResource(R.drawable.qe);
                guide_4.setImageResource(R.drawable.qf);
                guide_5.setImageResource(R.drawable.qf);
                break;

            case R.layout.gh:
                fill_info.setTextColor(getResources().getColor(R.color.b4));
                choose_num.setTextColor(getResources().getColor(R.color.b4));
                choose_package.setTextColor(getResources().getColor(R.color.b4));
                choose_preferential.setTextColor(getResources().getColor(R.color.b4));
                settings.setTextColor(getResources().getColor(R.color.bm));
                submit.setTextColor(getResources().getColor(R.color.bm));

                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qe);
                guide_3.setImageResource(R.drawable.qe);
                guide_4.setImageResource(R.drawable.qe);
                guide_5.setImageResource(R.drawable.qf);
                break;

            // From gj on, all five guides are qe; gj and gk differ only in the submit label.
            case R.layout.gj:
                fill_info.setTextColor(getResources().getColor(R.color.b4));
                choose_num.setTextColor(getResources().getColor(R.color.b4));
                choose_package.setTextColor(getResources().getColor(R.color.b4));
                choose_preferential.setTextColor(getResources().getColor(R.color.b4));
                settings.setTextColor(getResources().getColor(R.color.b4));
                submit.setTextColor(getResources().getColor(R.color.bm));

                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qe);
                guide_3.setImageResource(R.drawable.qe);
                guide_4.setImageResource(R.drawable.qe);
                guide_5.setImageResource(R.drawable.qe);
                break;

            case R.layout.gk:
                fill_info.setTextColor(getResources().getColor(R.color.b4));
                choose_num.setTextColor(getResources().getColor(R.color.b4));
                choose_package.setTextColor(getResources().getColor(R.color.b4));
                choose_preferential.setTextColor(getResources().getColor(R.color.b4));
                settings.setTextColor(getResources().getColor(R.color.b4));
                submit.setTextColor(getResources().getColor(R.color.b4));

                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qe);
                guide_3.setImageResource(R.drawable.qe);
                guide_4.setImageResource(R.drawable.qe);
                guide_5.setImageResource(R.drawable.qe);
                break;
        }
    }

    /**
     * Moves to the step registered under key, removing the current child rather than hiding it as
     * showStep does. When the target is already added, f replaces the map entry for nextKey, so a
     * later call for nextKey uses f instead of the fragment stored there before.
     */
    public void switchFragment(int key, int nextKey, Fragment f) {
        // The indicator is updated even when key is already the visible step.
        updateStepIndicator(key);
        Fragment nextFragment = fragmentMap.get(key);
        if (currentFragment != nextFragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // A fragment not yet in the manager is added with the tag key + "content", that is,
            // the decimal value of the layout id followed by content; an already added one is only
            // shown.
            if (!nextFragment.isAdded()) {
                if (currentFragment != null) {
                    transaction.remove(currentFragment).add(R.id.hm, nextFragment, key + "content").commit(); // remove current and add next
                } else {
                    transaction.add(R.id.hm, nextFragment, key + "content").commit(); // add first
                }
            } else {
                transaction.remove(currentFragment); // remove current
                fragmentMap.put(nextKey, f);
                transaction.show(nextFragment).commit(); //get saved fragment and show it
            }
            // Recorded right after commit is called; commit only schedules the transaction, so the
            // screen changes once the main thread runs it.
            currentFragment = nextFragment;
        }
    }

    /**
     * Moves to the step registered under key and gives it dataBean as a Parcelable under
     * "GoToneBean", the key GoToneSettings5.initViews reads back. The previous child is hidden,
     * not removed, so it stays in the manager and can be shown again later.
     */
    public void showStep(int key, GoToneBean dataBean) {
        Fragment nextFragment = fragmentMap.get(key);
        // Runs before the identity check, so repeating the current key only refreshes the
        // indicator and does not deliver dataBean again.
        updateStepIndicator(key);
        if (currentFragment != nextFragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putParcelable("GoToneBean", dataBean);
            // commitAllowingStateLoss lets the add go through even after the host's state was
            // saved; setArguments follows it but still takes effect first, because the commit only
            // schedules the transaction to run later on the main thread.
            if (!nextFragment.isAdded()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment).add(R.id.hm, nextFragment, key + "content").commitAllowingStateLoss();
                    nextFragment.setArguments(bundle);
                } else {
                    transaction.add(R.id.hm, nextFragment, key + "content").commitAllowingStateLoss();
                    nextFragment.setArguments(bundle);
                }
            } else {
                // An already added child is given the new bean and shown again with a plain
                // commit.
                nextFragment.setArguments(bundle);
                transaction.hide(currentFragment);
                transaction.show(nextFragment).commit();
            }
            currentFragment = nextFragment;
        }
    }

}
