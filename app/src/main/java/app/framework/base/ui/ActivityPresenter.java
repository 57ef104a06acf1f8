/*
 * Presenter base that holds the hosting activity, attaches the required view at construction and
 * gives a dialog builder bound to that activity.
 */
package app.framework.base.ui;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.mvp.BasePresenter;
import com.app.jaf.mvp.BaseView;

import app.framework.main.view.dialog.AlertDialogBuilder;

import junit.framework.Assert;

public class ActivityPresenter<V extends BaseView> extends BasePresenter<V> {
    private AppActivity activity;

    protected ActivityPresenter(AppActivity activity, V view) {
        this.activity = activity;
        // The view is asserted non-null here, but the activity is only checked when getActivity is
        // called.
        Assert.assertNotNull(view);

        attachView(view);
    }

    public AppActivity getActivity() {
        Assert.assertNotNull(activity);
        return activity;
    }

    public AlertDialogBuilder getDialogManager() {
        return AlertDialogBuilder.reset().setContext(activity);
    }
}
