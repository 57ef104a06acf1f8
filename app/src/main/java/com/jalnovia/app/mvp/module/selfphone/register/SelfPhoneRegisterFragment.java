/*
 * Hosts a two-choice screen where a pair of radio buttons swaps the single-registration and
 * batch-registration fragments in one container. initViews() registers this class as the listener
 * for both buttons, builds a FragmentSwitcher over the two fragment classes keyed by tag strings,
 * and then checks the single button. That check fires onCheckedChanged(), which makes the first
 * switch.
 */
package com.jalnovia.app.mvp.module.selfphone.register;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.fragment.FragmentSwitcher;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;

import java.util.ArrayList;
import java.util.List;

public class SelfPhoneRegisterFragment extends SimpleBaseFragment implements CompoundButton
    .OnCheckedChangeListener {

  @BindView(R.id.a67)
  RadioButton radio_single;
  @BindView(R.id.a68)
  RadioButton radio_batch;

  private FragmentSwitcher fragmentSwitcher;

  @Override
  protected int getLayoutId() {
    return R.layout.ix;
  }

  @Override
  public void initViews() {
    radio_single.setOnCheckedChangeListener(this);
    radio_batch.setOnCheckedChangeListener(this);
    List<FragmentSwitcher.FragmentEntry> feList = new ArrayList<FragmentSwitcher.FragmentEntry>();
    FragmentSwitcher.FragmentEntry fe1 = new FragmentSwitcher.FragmentEntry(SelfPhoneRegisterSingleFragment.class,
        "FRAGMENT_SINGLE");
    FragmentSwitcher.FragmentEntry fe2 = new FragmentSwitcher.FragmentEntry(SelfPhoneRegisterBatchFragment.class,
        "FRAGMENT_BATCH");
    feList.add(fe1);
    feList.add(fe2);
    // The switcher must exist before the radio is checked below, because the resulting callback
    // calls switchTo() on it.
    fragmentSwitcher = new FragmentSwitcher(getActivity().getSupportFragmentManager(), R
        .id.alr, feList);
    // Checking the button here fires onCheckedChanged(), which is what shows the single fragment
    // first.
    radio_single.setChecked(true);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (buttonView.getId()) {
      case R.id.a67:
        // Each toggle fires twice, once for the button being unchecked and once for the one being
        // checked; only the checked call acts.
        if (isChecked) {
          fragmentSwitcher.switchTo("FRAGMENT_SINGLE");
        }
        break;
      case R.id.a68:
        if (isChecked) {
          fragmentSwitcher.switchTo("FRAGMENT_BATCH");
          // The keyboard is hidden only on the move to the batch page.
          UiUtils.hideKeyboard(getActivity());
        }
        break;
      default:
    }
  }
}
