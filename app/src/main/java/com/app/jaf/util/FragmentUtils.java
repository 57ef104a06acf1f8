package com.app.jaf.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

/**
 * Keeps a fragment's hidden state over recreation: a fragment hidden when its state was saved
 * comes back hidden, instead of showing on top of its siblings.
 */
public final class FragmentUtils {
    private static final String KEY_HIDDEN = "jaf:fragment_hidden";

    private FragmentUtils() {
    }

    public static void saveHiddenState(Fragment fragment, Bundle outState) {
        outState.putBoolean(KEY_HIDDEN, fragment.isHidden());
    }

    public static void restoreHiddenState(Fragment fragment, Bundle savedInstanceState) {
        if (savedInstanceState == null || fragment.getFragmentManager() == null) {
            return;
        }
        boolean hidden = savedInstanceState.getBoolean(KEY_HIDDEN, false);
        if (hidden == fragment.isHidden()) {
            return;
        }
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        if (hidden) {
            transaction.hide(fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
