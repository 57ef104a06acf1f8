/*
 * Fragment base without a presenter that keeps one inflated view across view recreations. Each
 * onCreateView restores the hidden state, reuses or inflates the view, and detaches it from any
 * old parent before returning it. onDestroyView unbinds, and onSaveInstanceState stores the hidden
 * state for the next restore.
 */
package app.framework.base.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.jaf.util.FragmentUtils;

public abstract class SimpleBaseFragment extends BaseFragment2 {
    public View rootView;
    public Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutId();

    public abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentUtils.restoreHiddenState(this, savedInstanceState);
        // Inflation and initViews happen only when no cached view exists; binding is restored
        // whenever the cached view was unbound.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
        } else if (unbinder == null) {
            unbinder = ButterKnife.bind(this, rootView);
        }
        // A reused view may still sit in the previous container, and adding a view that has a
        // parent throws, so it is removed first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the field is what lets the next onCreateView rebind the cached view.
            unbinder = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentUtils.saveHiddenState(this, outState);
    }

}
