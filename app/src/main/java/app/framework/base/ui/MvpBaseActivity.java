/*
 * Activity base that inflates the subclass layout, creates its presenter, binds ButterKnife views
 * and then calls initViews. onDestroy detaches the presenter's view and unbinds before the
 * superclass runs.
 */
package app.framework.base.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 界面基类
 */
public abstract class MvpBaseActivity<T extends ActivityPresenter> extends SupperAppActivity {
    protected T presenter;
    private Unbinder unbinder;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract T createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        presenter = createPresenter();
        // Binding must follow setContentView so the views exist, and initViews runs last so it can
        // use the bound fields and the presenter.
        unbinder = ButterKnife.bind(this);
        setupBeforeViews();
        initViews();
    }

    private void setupBeforeViews() {
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
