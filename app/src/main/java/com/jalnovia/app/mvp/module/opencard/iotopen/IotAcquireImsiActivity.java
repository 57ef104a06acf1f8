/*
 * Started with an IotInfoBean under the extra key iotInfoBean, which initViews reads back and
 * IotAcquireImsiFragment also reads from this activity's intent. Leaving the screen, by the
 * title's left action or by the back key, goes through submitAndFinish. That method asks
 * NumberPresenter for the status of the selected number and then closes the screen. The activity
 * implements NumberView so it can be passed as that presenter's view.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.presenter.iotopen.NumberContract;
import com.jalnovia.app.mvp.presenter.iotopen.NumberPresenter;
import com.jalnovia.app.mvp.util.FragmentNavigator;

import java.util.List;

/**
 * Hosts the IMSI acquisition page of the IoT opening flow.
 */
public class IotAcquireImsiActivity extends SimpleBaseActivity implements NumberContract.NumberView {

    private NumberPresenter presenter;

    /**
     * Null until initViews runs, and also null if the intent carries no bean.
     */
    public IotInfoBean iotInfo;

    public static void start(Context context, IotInfoBean iotInfo) {
        Intent intent = new Intent(context, IotAcquireImsiActivity.class);
        intent.putExtra("iotInfoBean", iotInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        iotInfo = getIntent().getParcelableExtra("iotInfoBean");
        FragmentNavigator.setTitleWithListener(this, getString(R.string.ru),
                (BaseTitleFragment.LeftTitleListener) () -> submitAndFinish());
        FragmentNavigator.setContentFragmentByClass(this, IotAcquireImsiFragment.class);
    }

    @Override
    public void onBackPressed() {
        submitAndFinish();
    }

    /**
     * The presenter is created on the first exit only. finish runs right after the query is sent,
     * without waiting for showNumberStatus.
     */
    private void submitAndFinish() {
        if (null == presenter) {
            presenter = new NumberPresenter(this, this);
        }
        // No query is sent when no bean arrived or when no number was selected.
        if (iotInfo != null && !TextUtils.isEmpty(iotInfo.getSelectedNum())) {
            presenter.queryNumberStatus(iotInfo.getSelectedNum());
        }
        finish();
    }

    @Override
    public void showRandomNumber(String number) {

    }

    @Override
    public void showNumberList(List<QueryParam> keyValues) {

    }

    @Override
    public void showNumberValid(boolean valid) {

    }

    @Override
    public void showNumberStatus(boolean status) {

    }
}
