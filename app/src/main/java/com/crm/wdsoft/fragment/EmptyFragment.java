/*
 * Fragment that only inflates a fixed layout into the given container without attaching it; its
 * lifecycle overrides just pass through to BaseFragment2.
 */
package com.crm.wdsoft.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.framework.base.ui.BaseFragment2;
import com.jalnovia.app.R;

public class EmptyFragment extends BaseFragment2{

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false for attachToRoot matters: the framework adds the returned view itself.
        return inflater.inflate(R.layout.kj, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
