/*
 * Activity base without a presenter: it sets the subclass layout, binds ButterKnife views, then
 * calls initViews; onDestroy unbinds before the superclass runs.
 */
package app.framework.base.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class SimpleBaseActivity extends SupperAppActivity {
    private Unbinder unbinder;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist, and initViews comes after so the
        // bound fields are ready.
        unbinder = ButterKnife.bind(this);
        onMembersAdded();
        initViews();
    }

    private void onMembersAdded() {
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

}
