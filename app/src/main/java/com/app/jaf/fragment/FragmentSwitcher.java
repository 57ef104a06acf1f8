/*
 * Switches which fragment is visible in one container, selected by tag, and creates a fragment
 * from its registered class on first use. switchTo looks the tag up in the FragmentManager. If the
 * fragment exists, every registered fragment and child fragment is hidden and that fragment is
 * shown. Otherwise the class registered under that tag, top-level or child, is instantiated, all
 * fragments are hidden and the new one is added to the container. Each hide, show and add is
 * committed in its own transaction with commitAllowingStateLoss.
 */
package com.app.jaf.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment内切换管理类
 */
public class FragmentSwitcher {
    // Fragment切换管理类
    private FragmentManager fragmentManager;

    // Fragment加载的父Viewgroup的id
    private int containerId;

    // 要管理的Fragment的集合
    private List<FragmentEntry> entries = new ArrayList<>();

    /**
     * Copies the given entries into this switcher's own list, so later changes to the caller's
     * list do not alter lookups.
     */
    public FragmentSwitcher(FragmentManager fm, int id, List<FragmentEntry> fragments) {
        fragmentManager = fm;
        containerId = id;
        entries.addAll(fragments);
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideAllFragments() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (FragmentEntry entry : entries) {
            // Looks fragments up by tag, so only fragments already added to the manager get
            // hidden.
            Fragment f = fragmentManager.findFragmentByTag(entry.getTag());
            if (f != null) {
                ft.hide(f);
            }

            Map<String, Class> childFragments = entry.getChildFragments();
            if ((null != childFragments)) {
                // 同时隐藏子fragment
                for (String childTag : childFragments.keySet()) {
                    f = fragmentManager.findFragmentByTag(childTag);
                    if (f != null) {
                        ft.hide(f);
                    }
                }
            }
        }
        // Transactions run in commit order, so a show or add committed after this one takes effect
        // after these hides.
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示某个Fragment
     */
    private void showFragment(Fragment f) {
        hideAllFragments();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // With a null fragment, only the hide-all step happens.
        if (f != null) {
            ft.show(f);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 添加某个Fragment
     */
    private void addFragment(Fragment f, String tag) {
        if (null != fragmentManager) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (f != null) {
                ft.add(containerId, f, tag);
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * 切换到某个Fragment
     *
     * @return 已存在并被显示时为true，新创建并添加时为false
     */
    public boolean switchTo(String tag) {
        // Stays false when the fragment had to be created, and also when nothing matched and
        // nothing was added.
        boolean result = false;
        Fragment f = fragmentManager.findFragmentByTag(tag);
        if (f != null) {
            showFragment(f);
            result = true;
        } else {
            try {
                for (FragmentEntry entry : entries) {
                    // Registered tags and child tags are compared ignoring case, but the fragment
                    // is later added under the tag exactly as passed in.
                    if (tag.equalsIgnoreCase(entry.getTag())) {
                        // newInstance needs an accessible no-argument constructor. If it fails,
                        // the exception is printed and f stays null.
                        f = (Fragment) entry.getFragmentClass().newInstance();
                        break;
                    } else {
                        Map<String, Class> childFragments = entry.getChildFragments();
                        if (childFragments != null) {
                            Set<String> keys = childFragments.keySet();
                            for (String child : keys) {
                                if (child.equalsIgnoreCase(tag)) {
                                    f = (Fragment) childFragments.get(child).newInstance();
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (InstantiationException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            }

            // When no registered tag matched or instantiation failed, f is null: everything is
            // still hidden, and addFragment adds nothing.
            hideAllFragments();
            addFragment(f, tag);
        }
        return result;
    }

    /**
     * Fragment类，用于存储tag和class
     */
    public static class FragmentEntry {
        private Class fragmentClass;
        private String tag;
        /**
         * Maps each child tag to its fragment class; it starts empty.
         */
        private Map<String, Class> childFragments;


        public FragmentEntry(Class cls, String tagId) {
            fragmentClass = cls;
            tag = tagId;
            childFragments = new HashMap<>();
        }

        public Class getFragmentClass() {
            return fragmentClass;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Returns the map itself, which is how callers register child fragments for the entry.
         */
        public Map<String, Class> getChildFragments() {
            return childFragments;
        }
    }
}
