/*
 * Lets the user pick a Bluetooth or USB identity-card reader and starts the matching activity for
 * a result with request code 61. A successful result is passed straight back to this screen's
 * caller, and then this screen finishes.
 */
package com.syrirex.dycardidauth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseActivity;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class ChooseTypeActivity extends SimpleBaseActivity {

    @BindView(R.id.j7)
    TextView ble;
    @BindView(R.id.j8)
    TextView usb;

    @Override
    public int getLayoutId() {
        return R.layout.aq;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        ble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                Intent startIntent = new Intent();
                startIntent.setClass(ChooseTypeActivity.this,
                        BluetoothLeActivity.class);
                // Both buttons use the same request code, so onActivityResult cannot tell which
                // reader produced the data.
                startActivityForResult(startIntent, 61);
            }
        });
        usb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                Intent startIntent = new Intent();
                startIntent.setClass(ChooseTypeActivity.this,
                        UsbtoothLeActivity.class);
                startActivityForResult(startIntent, 61);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and the Intent holding the card fields is forwarded unchanged.
        // Any other outcome, including the user backing out, shows the failure toast and leaves
        // this screen open.
        if (61==requestCode&&resultCode==-1) {
            setResult(RESULT_OK, data);
            finish();
        }else {
            ToastHelper.getInstance().showLong("读取身份证信息失败！");
        }
    }
}
