/*
 * Runs a five-step flow inside the child container R.id.hm, with a row of five labels and four
 * images showing progress. initViews creates six child fragments once, keys them in fragmentMap by
 * layout resource id, and shows the R.layout.ek entry first. showFragment and switchFragment both
 * repaint the indicator for the requested key and then swap the visible child, using
 * currentFragment so that asking for the child already on screen starts no transaction.
 * showFragment hides the outgoing child so it stays added, while switchFragment removes it. The
 * indicator writes to the bound views, so it needs the bindings in place.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;
import butterknife.BindView;

import com.jalnovia.app.R;

import java.util.HashMap;
import java.util.Map;

public class BroadBandOpenFragment extends SimpleBaseFragment {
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
    /**
     * Holds the child last passed to a transaction; it stays null until the first show, and it is
     * compared by identity with the map entry.
     */
    private Fragment currentFragment = null;
    /**
     * Keys are layout resource ids and values are the child instances; switchFragment can replace
     * an entry, so the same key may later resolve to a different fragment.
     */
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();

    @Override
    public void initViews() {
        // Each child is created once here and reused; repeated shows of a key reuse the same
        // instance.
        fragmentMap.put(R.layout.ek, new ChooseAddressFragment());
        fragmentMap.put(R.layout.eo, new FillInfoFragment());
        fragmentMap.put(R.layout.eq, new ChoosePackageFragment3());
        fragmentMap.put(R.layout.ep, new OrderInfoFragment());
        fragmentMap.put(R.layout.ew, new SubmitOrderFragment());
        fragmentMap.put(R.layout.i_, new PackageHandlerFragment());

        // Starts on R.layout.ek, so only the first label and guide_1 are marked.
        showFragment(R.layout.ek);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ei;
    }

    /**
     * 步骤指示器
     * @param layoutID
     */
    public void updateStepIndicator(int layoutID){
        // Step n of the first four marks labels 1..n with color b4 and images 1..n with drawable
        // qe, and the rest get bm and qf. For R.layout.ep, four labels are b4, submit_order is bm
        // and all four images are qe. An id with no case leaves every view unchanged.
        switch (layoutID) {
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
            // Paints exactly as R.layout.eq does: three labels and three images marked.
            case R.layout.i_:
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
     * Removes the current fragment, shows the one for oldLayoutId and
     * registers content under nextLayoutId when the target was already added.
     */
    public void switchFragment(int oldLayoutId, int nextLayoutId, Fragment content) {
        // The repaint runs before the identity check, so it happens even when the child does not
        // change.
        updateStepIndicator(oldLayoutId);
        // An id with no map entry gives null; unless currentFragment is also null, the isAdded
        // call below then throws NullPointerException.
        Fragment to = fragmentMap.get(oldLayoutId);
        if (currentFragment != to) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                if (currentFragment != null) {
                    // The child is tagged with the layout id's decimal value followed by
                    // "content", and the outgoing child is removed rather than hidden.
                    transaction.remove(currentFragment).add(R.id.hm, to, oldLayoutId + "content").commit();
                } else {
                    transaction.add(R.id.hm, to, oldLayoutId + "content").commit();
                }
            } else {
                // Only this branch, where the target is already added, stores content under
                // nextLayoutId for later lookups.
                transaction.remove(currentFragment);
                fragmentMap.put(nextLayoutId, content);
                transaction.show(to).commit();
            }
            // commit only schedules the transaction, but currentFragment is updated at once so the
            // next call compares against the new child.
            currentFragment = to;
        }
    }

    /**
     * 显示Fragment
     * @param layoutId
     */
    public void showFragment(int layoutId) {
        // Unlike switchFragment, the lookup happens before the indicator repaint.
        Fragment to = fragmentMap.get(layoutId);
        updateStepIndicator(layoutId);
        if (currentFragment != to) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                if (currentFragment != null) {
                    // Hiding keeps the old child added, so a later show of its key takes the else
                    // branch and only shows it. commitAllowingStateLoss lets this commit go
                    // through even after the host's state has been saved.
                    transaction.hide(currentFragment).add(R.id.hm, to, layoutId + "content").commitAllowingStateLoss();
                } else {
                    transaction.add(R.id.hm, to, layoutId + "content").commitAllowingStateLoss();
                }
            } else {
                // This path uses plain commit, not the state-loss variant used when adding.
                transaction.hide(currentFragment);
                transaction.show(to).commit();
            }
            currentFragment = to;
        }
    }
}
