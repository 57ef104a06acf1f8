/*
 * Hosts ECardAcquireImsiFragment for the number passed in the servNum extra, and on leaving asks
 * BrandNumberPresenter to disable that number's card. launch starts it with the extra, and
 * initViews reads the extra back and sets the titled header and the content fragment. Both the
 * title listener and the back key go through onMembersAdded, which calls disableCard and then
 * finishes without waiting for onDisableResult.
 */
package com.jalnovia.app.mvp.module.opencard.ecardsell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.presenter.ecard.BrandNumberContract;
import com.jalnovia.app.mvp.presenter.ecard.BrandNumberPresenter;
import com.jalnovia.app.mvp.util.FragmentNavigator;

import java.util.List;

public class ECardAcquireImsiActivity extends SimpleBaseActivity implements BrandNumberContract.View2 {
    private String servNum;
    private BrandNumberPresenter presenter;

    public static void launch(Context ctx, String servNum) {
        ctx.startActivity(new Intent(ctx, ECardAcquireImsiActivity.class).putExtra("servNum", servNum));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    /**
     * The presenter callbacks here have no work to do; this screen uses only disableCard.
     */
    @Override
    public void showCardNumbers(List<QueryParam> list) {

    }

    @Override
    public void onEnableResult(boolean success) {

    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void showBrands(List<QueryParam> list) {

    }

    @Override
    public void onDisableResult(boolean success) {

    }

    // Releases the chosen number before leaving the screen
    public void onMembersAdded() {
        // The presenter is created lazily on the first exit, and the same one is reused if this
        // runs again.
        if (presenter == null) presenter = new BrandNumberPresenter(this, this);
        presenter.disableCard(servNum);
        finish();
    }

    @Override
    public void initViews() {
        servNum = getIntent().getStringExtra("servNum");
        FragmentNavigator.setTitleWithListener((AppActivity) getActivity2(), getString(R.string.gv)
                , this::onMembersAdded);
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), ECardAcquireImsiFragment.class);
    }

    @Override
    public void onBackPressed() {
        // super is not called; the finish inside onMembersAdded closes the activity instead.
        onMembersAdded();
    }
}
