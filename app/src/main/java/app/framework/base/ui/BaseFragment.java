/*
 * One inflated, bound view tree is kept for the fragment's whole life, so a repeated request for
 * the view returns that same tree rather than a new one. The presenter exists before any view and
 * is released, together with the binding, only when the fragment itself is destroyed.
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

import com.app.jaf.mvp.BasePresenter;

/**
 * A fragment with a presenter: the layout is inflated and bound once, then initView runs; the
 * presenter is created in onCreate and detached in onDestroy.
 */
public abstract class BaseFragment extends BaseFragment2 {

    public View rootView;
    protected BasePresenter presenter;
    public Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract BasePresenter createPresenter();

    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs only on the first inflation; later calls return the tree with whatever
        // state it already holds. Inflating with a null root drops the layout_* attributes of the
        // layout's top element.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        }
        // A view can have one parent only; the previous container may still hold the kept tree,
        // and adding it to the new container without detaching it first would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
