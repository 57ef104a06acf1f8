/*
 * Lets the user enter the local server's IP address, which is prefilled with the address `Sdk`
 * currently holds. Save rejects an empty entry or one that fails `CommonUtil.ipVerify`, showing a
 * toast for each. Otherwise it switches `Sdk` to WiFi mode, stores the address, and opens
 * `PDFActivity` with `from_splash` set to true. This screen then closes.
 */
package com.evledex.dzfs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseActivity;
import com.evledex.dzfs.common.Constant;
import com.evledex.dzfs.common.utils.CommonUtil;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class WifiConfigActivity extends BaseActivity {


    private EditText edtAddress;
    private Button btnSave;

    @Override
    protected void getExtraParams() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_config_wifi;
    }

    @Override
    protected void initUIComponent() {
        edtAddress = (EditText) findView(R.id.edtAddress);
        btnSave = (Button) findView(R.id.btnSave);
    }

    @Override
    protected void processLogic() {
        // `Sdk` must be initialised before `getInstance()` is used to read the stored address.
        Sdk.init(this);
        edtAddress.setText(Sdk.getInstance().getLocalServerAddress());
    }

    @Override
    protected void setListener() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Surrounding spaces are trimmed so they neither count as input nor fail IP
                // verification.
                String address = edtAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    showToast("请填写IP地址");
                } else if (!CommonUtil.ipVerify(address)) {
                    showToast("请填写正确的IP地址");
                } else {
                    Sdk.getInstance().setMode(Constant.WIFI_MODE);
                    Sdk.getInstance().setLocalServerAddress(address);
                    Intent intent = new Intent(WifiConfigActivity.this, PDFActivity.class);
                    // 清除目标Activity之上的所有Activity
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("from_splash", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


}
