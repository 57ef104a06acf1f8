/*
 * Abstract AppCompatActivity base that runs the subclass's init() right after super.onCreate, and
 * exposes a chain of accessors that return the activity.
 */
package com.app.jaf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public abstract class AppActivity extends AppCompatActivity {

    public abstract void init();
    // Subclasses override getActivity(), getActivity2(), getHostActivity() or getCurrentActivity();
    // all return the activity.
    public Activity getActivity2() {
        return this;
    }

    /**
     * getHostActivity and getCurrentActivity route through getActivity, which routes through
     * getActivity2, so overriding getActivity2 changes all four results.
     */
    public Activity getActivity() {
        return getActivity2();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
}
