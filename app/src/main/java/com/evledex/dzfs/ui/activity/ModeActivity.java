/*
 * Lets the user pick a connection mode before work starts. Each of the two tiles stores its mode
 * on the Sdk instance and then moves on: USB goes straight to the PDF screen, and Wi-Fi goes to
 * the network setup screen. processLogic calls Sdk.init(this), and the click handlers then use
 * Sdk.getInstance().
 */
package com.evledex.dzfs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseActivity;
import com.evledex.dzfs.common.Constant;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class ModeActivity extends BaseActivity {

    private FrameLayout usb;
    private FrameLayout wifi;

    @Override
    protected void getExtraParams() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_mode;
    }

    @Override
    protected void initUIComponent() {
        usb = (FrameLayout) findView(R.id.usbMode);
        wifi = (FrameLayout) findView(R.id.wifiMode);
    }

    @Override
    protected void processLogic() {
        Sdk.init(this);
    }

    @Override
    protected void setListener() {
        usb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                Sdk.getInstance().setMode(Constant.USB_MODE);
                showPdfActivity();
            }
        });

        wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                Sdk.getInstance().setMode(Constant.WIFI_MODE);
                showConfigWifiActivity();
            }
        });
    }

    /**
     * finish() after starting the next screen takes this chooser off the back stack, so pressing
     * back from Wi-Fi setup does not return here.
     */
    private void showConfigWifiActivity() {
        Intent intent = new Intent(this, WifiConfigActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * from_splash=true makes PDFActivity host LocalPdfFragment instead of PdfFragment. CLEAR_TOP
     * drops any activities stacked above an existing PDFActivity in the task.
     */
    private void showPdfActivity() {
        Intent intent = new Intent(this, PDFActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_splash", true);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

}
