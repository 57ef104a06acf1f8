/*
 * Places fragments in two fixed containers of an activity: one for content, tagged
 * TAG_FRAGMENT_BASE_CONTENT, and one for the title bar, tagged TAG_FRAGMENT_BASE_TITLE. Content is
 * added through addOrShow, which keeps the first fragment under the tag. Titles are always
 * replaced, often with a BaseTitleFragment that buildTitleFragment makes from texts, icons and
 * listeners. When no listener is given, a left listener that calls onBackPressed is added by
 * default.
 */
package com.jalnovia.app.mvp.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseSearchResultTitleFragment;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import junit.framework.Assert;

/** 快速切换Fragment工具类 */
public class FragmentNavigator {

    public static void addChildContent(Fragment fragment, Class<? extends Fragment> clazz) {
        // Uses the fragment's child manager, so this content is not found by findContentFragment,
        // which searches the activity's manager.
        FragmentManager fm = fragment.getChildFragmentManager();
        try {
            // clazz needs an accessible no-argument constructor. If creation or adding fails,
            // nothing is added and the exception goes to ThrowableExtension.printStackTrace.
            Fragment childFragment = clazz.newInstance();
            addOrShow(fm, childFragment, R.id.hm, "TAG_FRAGMENT_BASE_CONTENT");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void setContentFragment(AppActivity activity, Fragment fragment) {
        addFragment(activity, fragment, R.id.hm, "TAG_FRAGMENT_BASE_CONTENT");
    }

    public static void setContentFragmentByClass(AppActivity activity, Class<? extends Fragment> clazz) {
        try {
            // Only InstantiationException and IllegalAccessException are caught and printed here.
            // Either one leaves the container unchanged.
            Fragment fragment = clazz.newInstance();
            addFragment(activity, fragment, R.id.hm, "TAG_FRAGMENT_BASE_CONTENT");
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static Fragment findContentFragment(AppActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        return fm.findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
    }

    public static void setTitleFragment(AppActivity activity, Fragment fragment) {
        // A title the system restored with its activity was rebuilt without its texts and
        // listeners, so the one the activity builds again replaces it.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.hl, fragment, "TAG_FRAGMENT_BASE_TITLE").commitAllowingStateLoss();
    }

    public static void setTitleFragmentByClass(AppActivity activity, Class<? extends Fragment> clazz) {
        try {
            Fragment fragment = clazz.newInstance();
            setTitleFragment(activity, fragment);
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void setTitle(final AppActivity activity, String title) {
        // With no listeners, buildTitleFragment gives the title a left click that calls
        // onBackPressed.
        BaseTitleFragment fragment = buildTitleFragment(activity, title, null, 0, null, 0, null, null);
        setTitleFragment(activity, fragment);
    }

    public static void setTitleWithRightAction(
            final AppActivity activity, String title, String rightText, int rightIcon,
            BaseTitleFragment.RightTitleListener rightListener) {
        BaseTitleFragment fragment = buildTitleFragment(activity, title, null, 0, rightText, rightIcon, null, rightListener);
        setTitleFragment(activity, fragment);
    }

    public static void setTitleWithListener(final AppActivity activity, String title, BaseTitleFragment.LeftTitleListener listener) {
        // Builds the fragment directly, skipping buildTitleFragment, so the title is not asserted
        // non-null and no back-press default is added.
        BaseTitleFragment fragment = new BaseTitleFragment(title, null, 0, listener);
        setTitleFragment(activity, fragment);
    }

    public static void setSearchTitle(final AppActivity activity, String hint, BaseSearchResultTitleFragment.SearchListener listener) {
        setSearchTitleFragment(activity, hint, null, 0, null, listener);
    }

    public static void setSearchTitleFragment(
            final AppActivity activity, String hint, String text, int icon,
            BaseSearchResultTitleFragment.BackListener backListener,
            BaseSearchResultTitleFragment.SearchListener searchListener) {
        // A null back listener is replaced with one that calls onBackPressed, so the search title
        // always has a back action.
        if (backListener == null) {
            backListener = new BaseSearchResultTitleFragment.BackListener() {
                @Override
                public void call() {
                    activity.onBackPressed();
                }
            };
        }

        BaseSearchResultTitleFragment fragment = new BaseSearchResultTitleFragment(
                hint, text, icon, backListener, searchListener);

        setTitleFragment(activity, fragment);
    }

    public static void setTitleFull(
            final AppActivity activity, String title,
            String leftText, int leftIcon,
            String rightText, int rightIcon,
            BaseTitleFragment.LeftTitleListener leftListener,
            BaseTitleFragment.RightTitleListener rightListener) {
        BaseTitleFragment fragment = buildTitleFragment(activity, title, leftText, leftIcon, rightText, rightIcon, leftListener, rightListener);
        setTitleFragment(activity, fragment);
    }

    // private method

    private static BaseTitleFragment buildTitleFragment(
            final AppActivity activity, String title,
            String leftText, int leftIcon,
            String rightText, int rightIcon,
            BaseTitleFragment.LeftTitleListener leftListener,
            BaseTitleFragment.RightTitleListener rightListener) {

        // junit's Assert throws an AssertionFailedError on a null title, before any fragment is
        // built.
        Assert.assertNotNull(title);

        BaseTitleFragment fragment;
        // The four branches cover each null and non-null combination of the two listeners.
        // leftText and leftIcon are used only when leftListener is set, and rightText and
        // rightIcon only when rightListener is set.
        if (leftListener == null && rightListener == null) {
            fragment = new BaseTitleFragment(title, null, 0,
                    new BaseTitleFragment.LeftTitleListener() {
                        @Override
                        public void onTitleClick() {
                            activity.onBackPressed();
                        }
                    });
        } else if (leftListener == null && rightListener != null) {
            fragment = new BaseTitleFragment(title, null, 0, rightText, rightIcon,
                    new BaseTitleFragment.LeftTitleListener() {
                        @Override
                        public void onTitleClick() {
                            activity.onBackPressed();
                        }
                    },
                    rightListener);
        } else if (leftListener != null && rightListener == null) {
            fragment = new BaseTitleFragment(title, leftText, leftIcon, null, 0, leftListener,
                    null);
        } else { // leftListener != null && rightListener != null
            fragment = new BaseTitleFragment(title, leftText, leftIcon, rightText, rightIcon,
                    leftListener, rightListener);
        }
        return fragment;
    }

    public static Fragment findTitleFragment(AppActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Returns null before any title has been set on this activity.
        return fm.findFragmentByTag("TAG_FRAGMENT_BASE_TITLE");
    }

    private static void addFragment(AppActivity activity, Fragment fragment, int containerId, String tagType) {
        FragmentManager fm = activity.getSupportFragmentManager();
        addOrShow(fm, fragment, containerId, tagType);
    }

    /**
     * Keeps at most one fragment per tag. When one already exists, it is shown and the passed
     * fragment is dropped, so a later set call does not replace the earlier content.
     * commitAllowingStateLoss allows this after the activity has saved its state, but the change
     * can be lost if that state is restored.
     */
    private static void addOrShow(FragmentManager fm, Fragment fragment, int containerId, String tagType) {
        Fragment exist = fm.findFragmentByTag(tagType);
        if (exist == null) {
            fm.beginTransaction().add(containerId, fragment, tagType).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().show(exist).commitAllowingStateLoss();
        }
    }
}
