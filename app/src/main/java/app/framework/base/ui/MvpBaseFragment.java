/*
 * Fragment base that creates its presenter in onCreate and keeps one inflated view for the
 * fragment's whole lifetime. onCreateView inflates, binds and calls initViews only the first time.
 * Later calls detach the cached view from its old parent and return it again. Presenter detach and
 * ButterKnife unbind both happen only in onDestroy.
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

public abstract class MvpBaseFragment<T extends ActivityPresenter>
        extends BaseFragment2 {
    public View rootView;
    protected T presenter;
    public Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentUtils.restoreHiddenState(this, savedInstanceState);

        if (rootView == null) {
            // Inflated with a null parent, so layout parameters on the layout's root element are
            // not applied.
            rootView = inflater.inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
        }
        // Adding a view that still has a parent throws, so a cached view left in an earlier
        // container is removed first.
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

    public abstract T createPresenter();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentUtils.saveHiddenState(this, outState);
    }
}
