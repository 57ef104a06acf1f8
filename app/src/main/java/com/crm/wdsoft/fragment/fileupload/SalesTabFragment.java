/*
 * Hosts two tabs that switch between ImeiBatchFragment and FileUploadFragment inside the container
 * amv. onActivityCreated styles the tabs first; addInitialFragment then reuses fragments the
 * activity's FragmentManager already holds under their tags, or creates new ones, and shows the
 * first tab. Tab clicks go to onClick, which calls showTab to hide the current fragment and show
 * or add the chosen one, then restyles both tabs. currentFragment is the state these steps share,
 * tracking the fragment on screen.
 */
package com.crm.wdsoft.fragment.fileupload;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.app.jaf.util.UiUtils;
import app.framework.base.ui.BaseFragment2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.HashMap;
import java.util.Map;

public class SalesTabFragment extends BaseFragment2 implements View.OnClickListener {
    private TextView firstTabView;
    private TextView secondTabView;
    private LinearLayout tabContainer;
    private Map<Integer, TextView> tabViews = new HashMap<>();
    /**
     * Child fragments keyed by tab view id and filled in addInitialFragment; showTab looks them up
     * by the clicked view's id.
     */
    private Map<Integer, Fragment> tabFragments = new HashMap<>();
    private Fragment currentFragment;

    /**
     * 设置TAB
     */
    private void setupTabs() {
        // tabContainer is passed to TokenManager.hideIfNoPermission with the two batch-sales keys;
        // the first tab's content is shown either way.
        TokenManager.getInstance().hideIfNoPermission(tabContainer, "BATCH_ADD_SALES_ENABLE", "BATCH_ADD_SALES_DISPLAY");
        tabViews.put(R.id.amt, firstTabView);
        tabViews.put(R.id.amu, secondTabView);
        firstTabView.setText(R.string.a5q);
        secondTabView.setText(R.string.a5s);
        firstTabView.setTextSize(17);
        secondTabView.setTextSize(17);
        firstTabView.setBackgroundColor(Color.WHITE);
        secondTabView.setBackgroundResource(R.color.fx);
        firstTabView.setTextColor(getActivity().getResources().getColor(R.color.g8));
        secondTabView.setTextColor(getActivity().getResources().getColor(R.color.g5));
        firstTabView.setOnClickListener(this);
        secondTabView.setOnClickListener(this);
    }

    /**
     * 绑定控件
     *
     * @param root
     */
    private void bindViews(View root) {
        firstTabView = (TextView) root.findViewById(R.id.amt);
        secondTabView = (TextView) root.findViewById(R.id.amu);
        tabContainer = (LinearLayout) root.findViewById(R.id.ams);
    }

    private void addInitialFragment() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        // Looks up fragments already held by the activity's FragmentManager so they are reused,
        // not added a second time. The first lookup uses the same tag string the first fragment is
        // added under below; the second uses the itemId + content tag that showTab adds under.
        Fragment restoredFirst = manager.findFragmentByTag(R.id.amt + "centent");
        Fragment restoredSecond = manager.findFragmentByTag(R.id.amu + "content");
        tabFragments.put(R.id.amt, restoredFirst != null ? restoredFirst : new ImeiBatchFragment());
        tabFragments.put(R.id.amu, restoredSecond != null ? restoredSecond : new FileUploadFragment());
        FragmentTransaction transaction = manager.beginTransaction();
        if (restoredFirst == null) {
            transaction.add(R.id.amv, tabFragments.get(R.id.amt), R.id.amt + "centent");
        } else {
            transaction.show(restoredFirst);
        }
        if (restoredSecond != null) {
            transaction.hide(restoredSecond);
        }
        // After this commit, the first tab's fragment is visible and currentFragment names it.
        transaction.commit();
        currentFragment = tabFragments.get(R.id.amt);
        showTab(R.id.amt);
    }

    /**
     * Show Fragment
     *
     * @param itemId
     */
    public void showTab(int itemId) {
        // Does nothing when the chosen fragment is already current. Otherwise it hides the current
        // one and either adds the chosen fragment to amv under itemId + content on first use or
        // shows it, then records it as current.
        Fragment fragment = tabFragments.get(itemId);
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.amv, fragment, itemId + "content").commit();

            } else {
                transaction.hide(currentFragment).show(fragment).commit();

            }
            currentFragment = fragment;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTabs();
        addInitialFragment();
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        int id = v.getId();
        // The fragment switch comes first; the selected tab then gets background gu and text color
        // g8, and the other tab gets fx and g5.
        showTab(id);
        switch (id) {
            case R.id.amt:
                firstTabView.setBackgroundResource(R.color.gu);
                secondTabView.setBackgroundResource(R.color.fx);
                firstTabView.setTextColor(getActivity().getResources().getColor(R.color.g8));
                secondTabView.setTextColor(getActivity().getResources().getColor(R.color.g5));
                break;
            case R.id.amu:
                firstTabView.setBackgroundResource(R.color.fx);
                secondTabView.setBackgroundResource(R.color.gu);
                firstTabView.setTextColor(getActivity().getResources().getColor(R.color.g5));
                secondTabView.setTextColor(getActivity().getResources().getColor(R.color.g8));
                // Switching to the second tab also hides the soft keyboard.
                UiUtils.hideKeyboard(getActivity());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.j3, container, false);
        // Only binds views; tab setup and fragment transactions wait for onActivityCreated.
        bindViews(view);
        return view;
    }
}
