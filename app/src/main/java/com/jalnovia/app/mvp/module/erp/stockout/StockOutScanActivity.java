/*
 * Takes IMEIs for the cached stock-out order, either from the camera scanner or from a numeric
 * input dialog, and radio buttons switch between the two. Each code goes through submitCode: a
 * length check, then a duplicate check against the order snapshot, then a presenter query.
 * showImeiInfo accepts the device only if the order contains its category, and then opens
 * StockOutDeviceActivity. The base-class pause and resume calls follow the mode: resume for
 * scanning, pause while the dialog is open or the activity is paused.
 */
package com.jalnovia.app.mvp.module.erp.stockout;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.helper.ToastHelper;
import app.framework.main.view.dialog.BaseDialog;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryMobileByImeiNoGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockOutOrderGsonBean;
import com.jalnovia.app.mvp.presenter.erp.stock.ImeiQueryContract;
import com.jalnovia.app.mvp.presenter.erp.stock.ImeiQueryPresenter;
import com.crm.wdsoft.activity.codescanbase.ScanBaseActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class StockOutScanActivity extends ScanBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ImeiQueryContract.ImeiQueryView {

    @BindView(R.id.pc) TextView tv_title_left;
    @BindView(R.id.pd) TextView tv_title_middle;

    @BindView(R.id.apb) RadioButton rb_scan;
    @BindView(R.id.apc) RadioButton rb_input;

    @BindView(R.id.jf) View view_bg;

    /**
     * Snapshot of the cached order. start uses CLEAR_TOP, so onNewIntent re-reads it.
     */
    private QueryStockOutOrderGsonBean stockOutOrder;

    /**
     * CLEAR_TOP finishes any activities above an existing scan screen, such as
     * StockOutDeviceActivity's continue action, and the reused instance is handled in onNewIntent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, StockOutScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    private void submitCode(String code) {
        // The length check runs first. A 14-digit entry shows the error, and a 15-character code
        // already in the order is rejected before any query is made.
        if (code.length() != 15) {
            ToastHelper.getInstance().showLong("请输入正确的15位IMEI");
        } else {
            if (StockOutOrderCache.hasImei(stockOutOrder, code)) {
                ToastHelper.getInstance().showLong("IMEI[" + code + "]已存在");
            } else {
                ((ImeiQueryPresenter) presenter).queryImeiNo(code);
            }
        }
    }

    public ImeiQueryPresenter setupBeforeViews() {
        return new ImeiQueryPresenter(this, this);
    }

    @Override
    public void showImeiInfo(QueryMobileByImeiNoGsonBean device) {
        // A null device is ignored without a message.
        if (device != null) {
            if (StockOutOrderCache.hasCategory(stockOutOrder, device.getCategoryId())) {
                StockOutDeviceActivity.start(this, device);
            } else {
                ToastHelper.getInstance().showLong("该商品不属于此订单，请重新录入");
            }
        }
    }

    @Override
    public void onScanResult(String result) {
        // After a non-empty result, pause() and resume() are called in turn so the scanner keeps
        // going for the next code.
        if (TextUtils.isEmpty(result)) {
            ToastHelper.getInstance().showLong("扫描失败");
        } else {
            submitCode(result);
            pause();
            resume();
        }
    }

    @Override
    public void initViews() {
        // The snapshot is taken once here and then refreshed only in onNewIntent.
        stockOutOrder = StockOutOrderCache.getCachedOrder();

        tv_title_middle.setText("商品出库");
        tv_title_left.setOnClickListener(this);

        rb_scan.setOnCheckedChangeListener(this);
        rb_input.setOnCheckedChangeListener(this);
        // The listeners are attached before this call, so checking input fires onCheckedChanged
        // and opens the input dialog as soon as the screen starts.
        rb_input.setChecked(true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.jv;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each radio button fires on both check and uncheck. Only the newly checked one acts, and
        // the unchecked callback does nothing.
        switch (buttonView.getId()) {
            case R.id.apb:
                if (isChecked) {
                    view_bg.setVisibility(View.GONE);
                    // Switching to scan also closes any open input dialog, which the cancel path
                    // in the dialog relies on.
                    getLoadingDialog().dismiss();
                    resume();
                }
                break;
            case R.id.apc:
                if (isChecked) {
                    view_bg.setVisibility(View.VISIBLE);
                    getLoadingDialog()
                            .setTitle(getString(R.string.l8))
                            .setHintText("请输入商品编码")
                            .setInputFilters(null)
                            .setStyle(InputType.TYPE_CLASS_NUMBER)
                            .setItemListener(new BaseDialog.ItemListener() {
                                @Override
                                public void onItemClick(int index) {
                                    // Index 0 submits the trimmed text. Any other button switches
                                    // back to scan mode.
                                    if (index == 0) {
                                        String inputText = getLoadingDialog().getResultText().trim();
                                        submitCode(inputText);
                                    } else {
                                        rb_scan.setChecked(true);
                                    }
                                }
                            })
                            .showWithInput();
                    // The scanner stays paused while the input dialog is open.
                    pause();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The click is passed to EventTrace before it is handled. Only the left title button is
        // handled, and it closes the screen.
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.pc:// 返回
                finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The snapshot is refreshed so duplicate and category checks see IMEIs added from the
        // device screen. Scan mode is then selected, which closes any input dialog.
        stockOutOrder = StockOutOrderCache.getCachedOrder();
        rb_scan.setChecked(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The scanner is always paused here. onResume restarts it only in scan mode, so in input
        // mode it stays paused.
        pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rb_scan.isChecked()) {
            resume();
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        return setupBeforeViews();
    }
}
