/*
 * Edits the supplier name, contact and phone for a stock-in and then either submits the stock-in
 * or hands control back. initViews fills the three fields from PreferenceStore, and the OK button
 * saves them back. In single mode it then asks for confirmation and calls
 * StockInPresenter.submitStockIn, whose outcome arrives in showSubmitResult; in any other mode it
 * returns RESULT_OK to the caller.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.erp.inventory.InventoryDetailActivity;
import com.jalnovia.app.mvp.presenter.stockin.StockInContract;
import com.jalnovia.app.mvp.presenter.stockin.StockInPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

/** 供应商信息 */
public class StockInSupplierFragment extends MvpBaseFragment implements StockInContract.StockInView  {

    @BindView(R.id.ak3) EditText et_name;
    @BindView(R.id.aou) EditText et_man;
    @BindView(R.id.qr) EditText et_tel;
    @BindView(R.id.ab1) TextView tv_ok;

    /**
     * Stores the three texts untrimmed, empty ones included, under the STOCK_NAME group; it always
     * returns true, so the click handler never stops at this step.
     */
    private boolean saveInput() {
        String name = et_name.getText().toString();
        String man = et_man.getText().toString();
        String tel = et_tel.getText().toString();

        PreferenceStore.getInstance().putString("STOCK_NAME", "STOCK_IN_NAME", name);
        PreferenceStore.getInstance().putString("STOCK_NAME", "STOCK_IN_MAN", man);
        PreferenceStore.getInstance().putString("STOCK_NAME", "STOCK_IN_TEL", tel);

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.js;
    }

    @Override
    public void showRecvCodeResult(boolean success) {
    }

    @Override
    public void showSubmitResult(boolean success) {
        if (success) {
            // The cached goods and slots are reset before the dialog shows, so the next stock-in
            // starts empty.
            StockInCache.clearCache();
            StockInCache.resetSlots();
            // Only the button at position 0 acts, dismissing the dialog and opening the inventory
            // detail screen; setCancelable(false) below keeps back and outside touches from
            // closing it.
            getDialogManager().setTitle((String) null).setMessage(getString(R.string.kq)).setNegativeButton("-1").setOnButtonClickListener(pos -> {
                if (pos == 0) {
                    getDialogManager().dismiss();
                    InventoryDetailActivity.start(getActivity());
                }
            }).show();
            getDialogManager().setCancelable(false);
        } else {
            // A failed submit leaves the cache intact and only shows a message with one positive
            // button.
            getDialogManager().setTitle((String) null).setMessage(getString(R.string.kp)).setPositiveButton(getString(R.string.kn)).show();
        }
    }

    @Override
    public void initViews() {
        // Reads back what saveInput stored, so the fields reopen with the last entered values.
        String name = PreferenceStore.getInstance().getString("STOCK_NAME", "STOCK_IN_NAME");
        String man = PreferenceStore.getInstance().getString("STOCK_NAME", "STOCK_IN_MAN");
        String tel = PreferenceStore.getInstance().getString("STOCK_NAME", "STOCK_IN_TEL");
        et_name.setText(name);
        et_man.setText(man);
        et_tel.setText(tel);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                if (saveInput()) {
                    if (StockInCache.isSingleMode()) {
                        getDialogManager().setTitle(getString(R.string.ko))
                                .setMessage("确定将本次所有商品提交补货?").setOnButtonClickListener(pos -> {
                            // The dialog closes for any button, but only position 0 submits.
                            getDialogManager().dismiss();
                            if (pos == 0) {
                                ((StockInPresenter) presenter).submitStockIn(false);
                            }
                        }).show();
                    } else {
                        // Outside single mode nothing is submitted here; the saved preferences
                        // plus RESULT_OK let the caller that opened this screen for result carry
                        // on.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public StockInPresenter newPresenter() {
        return new StockInPresenter((AppActivity) getActivity(), this);
    }
}
