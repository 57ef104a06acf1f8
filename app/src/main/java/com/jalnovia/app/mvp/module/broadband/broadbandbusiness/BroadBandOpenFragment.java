/*
 * Shows the broadband flow's screens one at a time as child fragments in R.id.hm, with five labels
 * and four guide images showing progress. initViews creates one instance per screen layout id in
 * fragmentMap and opens R.layout.ek. After that, showFragment, showFragmentWithArgs and
 * switchFragment look up the screen by layout id, repaint the indicator and swap it in. Each
 * screen is added once under the tag layoutId + "content" and afterwards only hidden or shown, so
 * its state survives moving between steps. currentFragment records which screen is visible.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.AddAddressVersonTwoFragment;

import java.util.HashMap;
import java.util.Map;

public class BroadBandOpenFragment extends SimpleBaseFragment {
    /**
     * Stays null until the first show, which then adds without hiding anything.
     */
    private Fragment currentFragment = null;
    /**
     * Holds one cached screen per layout id. Any layout id passed to the show methods must be a
     * key here, because the fragment it returns is used without a null check.
     */
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();
    @BindView(R.id.zq)
    TextView choose_address;
    @BindView(R.id.zs)
    TextView fill_info;
    @BindView(R.id.zu)
    TextView choose_package;
    @BindView(R.id.zw)
    TextView order_info;
    @BindView(R.id.zy)
    TextView submit_order;
    @BindView(R.id.zr)
    ImageView guide_1;
    @BindView(R.id.zt)
    ImageView guide_2;
    @BindView(R.id.zv)
    ImageView guide_3;
    @BindView(R.id.zx)
    ImageView guide_4;


    @Override
    protected int getLayoutId() {
        return R.layout.ei;
    }

    @Override
    public void initViews() {
        // Instances are made once per BroadBandOpenFragment, so going back to a step reuses the
        // same screen object.
        fragmentMap.put(R.layout.ek, new ChooseAddressFragment());
        fragmentMap.put(R.layout.e1, new AddAddressVersonTwoFragment());
        fragmentMap.put(R.layout.eo, new FillInfoFragment());
        fragmentMap.put(R.layout.ep, new OrderInfoFragment());
        fragmentMap.put(R.layout.ew, new SubmitOrderFragment());
        fragmentMap.put(R.layout.hh, new TvImsChooseTelnumFragment());
        fragmentMap.put(R.layout.em, new ChoosetPackageJiGuang());
        fragmentMap.put(R.layout.er, new ChoosePackageInfoFragment());
        // With currentFragment still null, opening the first step is a plain add.
        showFragment(R.layout.ek);
    }

    /**
     * Labels up to and including the step get R.color.b4 and the rest get R.color.bm, and the
     * guide images get R.drawable.qe or R.drawable.qf the same way. For example, R.layout.em marks
     * three labels and guide_1 to guide_3, while R.layout.ep marks four labels and all four
     * guides. Ids without a case leave the indicator unchanged.
     */
    public void updateStepIndicator(int id) {
        switch (id) {
            // R.layout.e1 gets the same first-step state as R.layout.ek.
            case R.layout.e1:
                choose_address.setTextColor(getResources().getColor(R.color.b4));
                fill_info.setTextColor(getResources().getColor(R.color.bm));
                choose_package.setTextColor(getResources().getColor(R.color.bm));
                order_info.setTextColor(getResources().getColor(R.color.bm));
                submit_order.setTextColor(getResources().getColor(R.color.bm));
                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qf);
                guide_3.setImageResource(R.drawable.qf);
                guide_4.setImageResource(R.drawable.qf);
                break;
            case R.layout.ek:
                choose_address.setTextColor(getResources().getColor(R.color.b4));
                fill_info.setTextColor(getResources().getColor(R.color.bm));
                choose_package.setTextColor(getResources().getColor(R.color.bm));
                order_info.setTextColor(getResources().getColor(R.color.bm));
                submit_order.setTextColor(getResources().getColor(R.color.bm));
                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qf);
                guide_3.setImageResource(R.drawable.qf);
                guide_4.setImageResource(R.drawable.qf);
                break;
            case R.layout.em:
                choose_address.setTextColor(getResources().getColor(R.color.b4));
                fill_info.setTextColor(getResources().getColor(R.color.b4));
                choose_package.setTextColor(getResources().getColor(R.color.b4));
                order_info.setTextColor(getResources().getColor(R.color.bm));
                submit_order.setTextColor(getResources().getColor(R.color.bm));
                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qe);
                guide_3.setImageResource(R.drawable.qe);
                guide_4.setImageResource(R.drawable.qf);
                break;
            case R.layout.eo:
                choose_address.setTextColor(getResources().getColor(R.color.b4));
                fill_info.setTextColor(getResources().getColor(R.color.b4));
                choose_package.setTextColor(getResources().getColor(R.color.bm));
                order_info.setTextColor(getResources().getColor(R.color.bm));
                submit_order.setTextColor(getResources().getColor(R.color.bm));
                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qe);
                guide_3.setImageResource(R.drawable.qf);
                guide_4.setImageResource(R.drawable.qf);
                break;
            case R.layout.ep:
                choose_address.setTextColor(getResources().getColor(R.color.b4));
                fill_info.setTextColor(getResources().getColor(R.color.b4));
                choose_package.setTextColor(getResources().getColor(R.color.b4));
                order_info.setTextColor(getResources().getColor(R.color.b4));
                submit_order.setTextColor(getResources().getColor(R.color.bm));
                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qe);
                guide_3.setImageResource(R.drawable.qe);
                guide_4.setImageResource(R.drawable.qe);
                break;
            // R.layout.eq, R.layout.er, R.layout.hh and R.layout.em all get the same three-label,
            // three-guide state.
            case R.layout.eq:
                choose_address.setTextColor(getResources().getColor(R.color.b4));
                fill_info.setTextColor(getResources().getColor(R.color.b4));
                choose_package.setTextColor(getResources().getColor(R.color.b4));
                order_info.setTextColor(getResources().getColor(R.color.bm));
                submit_order.setTextColor(getResources().getColor(R.color.bm));
                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qe);
                guide_3.setImageResource(R.drawable.qe);
                guide_4.setImageResource(R.drawable.qf);
                break;
            case R.layout.er:
                choose_address.setTextColor(getResources().getColor(R.color.b4));
                fill_info.setTextColor(getResources().getColor(R.color.b4));
                choose_package.setTextColor(getResources().getColor(R.color.b4));
                order_info.setTextColor(getResources().getColor(R.color.bm));
                submit_order.setTextColor(getResources().getColor(R.color.bm));
                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qe);
                guide_3.setImageResource(R.drawable.qe);
                guide_4.setImageResource(R.drawable.qf);
                break;
            // At the last step all five labels and all four guides change.
            case R.layout.ew:
                choose_address.setTextColor(getResources().getColor(R.color.b4));
                fill_info.setTextColor(getResources().getColor(R.color.b4));
                choose_package.setTextColor(getResources().getColor(R.color.b4));
                order_info.setTextColor(getResources().getColor(R.color.b4));
                submit_order.setTextColor(getResources().getColor(R.color.b4));
                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qe);
                guide_3.setImageResource(R.drawable.qe);
                guide_4.setImageResource(R.drawable.qe);
                break;
            case R.layout.hh:
                choose_address.setTextColor(getResources().getColor(R.color.b4));
                fill_info.setTextColor(getResources().getColor(R.color.b4));
                choose_package.setTextColor(getResources().getColor(R.color.b4));
                order_info.setTextColor(getResources().getColor(R.color.bm));
                submit_order.setTextColor(getResources().getColor(R.color.bm));
                guide_1.setImageResource(R.drawable.qe);
                guide_2.setImageResource(R.drawable.qe);
                guide_3.setImageResource(R.drawable.qe);
                guide_4.setImageResource(R.drawable.qf);
                break;
        }
    }

    /**
     * Unlike the show methods, this removes the current screen instead of hiding it, so that
     * instance leaves the container. If the target was already added, preFragment is stored under
     * preLayoutId and later calls for that id get it instead of the removed one. A target not yet
     * added is added under currentLayoutId + "content". Every path here uses commit, which throws
     * if state has already been saved.
     */
    public void switchFragment(int currentLayoutId, int preLayoutId, Fragment preFragment) {
        updateStepIndicator(currentLayoutId);
        Fragment fragment = fragmentMap.get(currentLayoutId);
        // Asking for the screen already visible only repaints the indicator.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                if (currentFragment != null) {
                    transaction.remove(currentFragment).add(R.id.hm, fragment, currentLayoutId + "content").commit();
                } else {
                    transaction.add(R.id.hm, fragment, currentLayoutId + "content").commit();
                }
            } else {
                transaction.remove(currentFragment);
                fragmentMap.put(preLayoutId, preFragment);
                transaction.show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * Works like showFragment, but first puts bean into a new Bundle under BEAN and sets that as
     * the target's arguments. This replaces any earlier arguments, even when that screen is
     * already visible.
     */
    public void showFragmentWithArgs(int layoutResourceId, Parcelable bean) {
        Fragment fragment = fragmentMap.get(layoutResourceId);
        updateStepIndicator(layoutResourceId);
        Bundle args = new Bundle();
        args.putParcelable("BEAN", bean);
        fragment.setArguments(args);
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                if (currentFragment != null) {
                    // Hiding instead of removing keeps the previous step's instance and view state
                    // for a later return.
                    transaction.hide(currentFragment).add(R.id.hm, fragment, layoutResourceId + "content").commitAllowingStateLoss();
                } else {
                    transaction.add(R.id.hm, fragment, layoutResourceId + "content").commitAllowingStateLoss();
                }
            } else {
                // A screen that was already added is only shown again; this path uses commit,
                // while the add paths use commitAllowingStateLoss.
                transaction.hide(currentFragment);
                transaction.show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * Hides the visible screen and shows the one for layoutResourceId, adding it the first time
     * under layoutResourceId + "content" so findFragmentByTag on the child fragment manager can
     * find it.
     */
    public void showFragment(int layoutResourceId) {
        Fragment fragment = fragmentMap.get(layoutResourceId);
        updateStepIndicator(layoutResourceId);
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment).add(R.id.hm, fragment, layoutResourceId + "content").commitAllowingStateLoss();
                } else {
                    transaction.add(R.id.hm, fragment, layoutResourceId + "content").commitAllowingStateLoss();
                }
            } else {
                transaction.hide(currentFragment);
                transaction.show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }

}
