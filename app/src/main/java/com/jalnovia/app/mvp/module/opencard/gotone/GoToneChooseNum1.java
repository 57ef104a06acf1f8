/*
 * Hosts a two-tab screen that swaps GoToneChooseNum1_1 and GoToneChooseNum1_2 in and out of the
 * R.id.a_o container. It uses a FragmentSwitcher over the child fragment manager, and
 * currentFragment tracks the fragment on show. initViews must run before any tab click, because it
 * creates tabSwitcher and fills fragmentMap. The left tab starts selected with GoToneChooseNum1_1,
 * and each click restyles both tabs as a pair.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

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

public class GoToneChooseNum1 extends SimpleBaseFragment {

	@BindView(R.id.a_m)
	TextView tab_left;
	@BindView(R.id.a_n)
	TextView tab_right;

	private FragmentSwitcher tabSwitcher;
	/**
	 * Keys are layout ids, not view ids: R.layout.gd maps to GoToneChooseNum1_1 and R.layout.ge to
	 * GoToneChooseNum1_2, the same ids those fragments return from getLayoutId.
	 */
	private Map<Integer, Fragment> fragmentMap = new HashMap<>();
	private Fragment currentFragment;

	View.OnClickListener tabClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			EventTrace.onClickEvent(v);
			switch (v.getId()) {
			case R.id.a_n:
				// Skips the switch and restyle when the fragment stored under this key is already
				// current, so a repeat tap on the active tab changes nothing.
				if(currentFragment!=fragmentMap.get(R.layout.ge)){
					currentFragment = tabSwitcher.showFragment(R.layout.ge, currentFragment);
					tab_left.setTextColor(getResources().getColor(R.color.bh));
					tab_right.setTextColor(getResources().getColor(R.color.b4));
					tab_left.setBackgroundResource(R.drawable.c0);
					tab_right.setBackgroundResource(R.drawable.c1);
				}
				break;
			case R.id.a_m:
				if(currentFragment!=fragmentMap.get(R.layout.gd)){
					currentFragment = tabSwitcher.showFragment(R.layout.gd, currentFragment);
					tab_left.setTextColor(getResources().getColor(R.color.b4));
					tab_right.setTextColor(getResources().getColor(R.color.bh));
					tab_left.setBackgroundResource(R.drawable.bz);
					tab_right.setBackgroundResource(R.drawable.c2);
				}
				break;
			default:
				break;

			}
		}
	};

	@Override
	public void initViews() {
		tab_left.setText(R.string.nx);
		tab_right.setText(R.string.o7);
		tab_left.setTextColor(getResources().getColor(R.color.b4));
		tab_right.setTextColor(getResources().getColor(R.color.bh));
		tab_left.setBackgroundResource(R.drawable.bz);
		tab_right.setBackgroundResource(R.drawable.c2);
		tab_left.setOnClickListener(tabClickListener);
		tab_right.setOnClickListener(tabClickListener);

		tabSwitcher=new FragmentSwitcher();
		fragmentMap.put(R.layout.gd,new GoToneChooseNum1_1());
		fragmentMap.put(R.layout.ge,new GoToneChooseNum1_2());
		tabSwitcher.setFragments(fragmentMap).setContainerId(R.id.a_o).setFragmentManager(getChildFragmentManager());
		// currentFragment is still null on this first call; the styling set above is the same that
		// the a_m branch applies, so the left tab and its fragment start out matched.
		currentFragment = tabSwitcher.showFragment(R.layout.gd, currentFragment);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.gc;
	}
}
