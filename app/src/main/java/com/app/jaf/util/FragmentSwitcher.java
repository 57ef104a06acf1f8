package com.app.jaf.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.Map;

/**
 * Tab switcher over fragments kept by key in one container: the fragment shown is added on first
 * use and only hidden and shown after that, so each tab keeps its state.
 */
public class FragmentSwitcher {
    private Map<Integer, Fragment> fragments;
    private int containerId;
    private FragmentManager fragmentManager;

    public FragmentSwitcher setFragments(Map<Integer, Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public FragmentSwitcher setFragmentMap(Map<Integer, Fragment> fragments) {
        return setFragments(fragments);
    }

    public FragmentSwitcher setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public FragmentSwitcher setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Hides current and shows the fragment under key; returns the fragment now shown (current if
     * there is none under key or it is already showing).
     */
    public Fragment switchTo(int key, Fragment current) {
        Fragment target = fragments.get(key);
        if (target == null || target == current) {
            return current;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(containerId, target, String.valueOf(key));
        }
        transaction.commitAllowingStateLoss();
        return target;
    }

    public Fragment switchFragment(int key, Fragment current) {
        return switchTo(key, current);
    }

    public Fragment showFragment(int key, Fragment current) {
        return switchTo(key, current);
    }
}
