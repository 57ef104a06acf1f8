/*
 * Connects Android's NFC tag intents to the Senter helper and IDCardReadTask. The helper is
 * pointed at the host of ServerConfig's base URL; each resume calls read and each pause disables
 * it. A tag intent arriving in onNewIntent is kept in tagIntent, and an IDCardReadTask then calls
 * beforeTask, doOnBackground on a worker thread and afterTask on the main thread. On success
 * afterTask finishes the activity with the extras.
 */
package com.syrirex.xintong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrirex.xintong.senter.mobilereader.IDCardReadStrategy;
import com.syrirex.xintong.senter.mobilereader.IDCardReadTask;
import com.syrirex.xintong.senter.mobilereader.NFCReaderHelper;

import java.net.URI;

import app.framework.base.net.ServerConfig;

/**
 * Reads a card on the phone's NFC through the Xintong (Senter) reader SDK, which decodes it on the
 * server of the app's setting. The SDK's result is "|"-separated: name, sex, nation, birth,
 * address, number, issuing office, validity (start-end, yyyyMMdd), photo (Base64, optional);
 * it is returned as the id* extras with RESULT_OK.
 */
public class MainActivity extends Activity implements IDCardReadStrategy {
    public TextView nameView;
    private NFCReaderHelper helper;
    private Intent tagIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("信通NFC读卡");
        nameView = new TextView(this);
        nameView.setText("请将身份证贴近手机背面");
        LinearLayout root = new LinearLayout(this);
        root.addView(nameView);
        setContentView(root);
        helper = new NFCReaderHelper(this, new Handler());
        helper.setServerAddress(URI.create(ServerConfig.getBaseUrl()).getHost());
        // The port comes from the system property app.senter.port, or 10002 when it is unset or
        // not an integer.
        helper.setServerPort(Integer.getInteger("app.senter.port", 10002));
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.read();
    }

    @Override
    protected void onPause() {
        helper.disable();
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (helper.isNFC(intent)) {
            // Kept in a field because doOnBackground receives only the host string and reads the
            // tag from here.
            tagIntent = intent;
            new IDCardReadTask(this, new MainActivityReadListener(this)).execute(URI.create(ServerConfig.getBaseUrl()).getHost());
        }
    }

    @Override
    public void beforeTask() {
        nameView.setText("正在读卡...");
    }

    @Override
    public String[] doOnBackground(String ip) {
        String result = helper.readCardWithIntent(tagIntent);
        // Fewer than 8 fields means failure. String.split drops trailing empty strings, so
        // "n|s|e|b|a|no|o|1234-5678|" gives exactly 8 fields and no photo.
        return result == null || result.split("\\|").length < 8 ? null : result.split("\\|");
    }

    @Override
    public void afterTask(String[] f) {
        if (f == null) {
            nameView.setText("读卡失败，请重试");
            return;
        }
        // idtime drops hyphens and dots, e.g. "1.2-3.4" becomes "1234".
        Intent data = new Intent().putExtra("idname", f[0]).putExtra("idsex", f[1]).putExtra("idnation", f[2])
                .putExtra("idborn", f[3]).putExtra("idaddress", f[4]).putExtra("idcardno", f[5])
                .putExtra("idpolice", f[6]).putExtra("idtime", f[7].replace("-", "").replace(".", ""));
        // The photo is added only when a ninth field exists and is not empty.
        if (f.length > 8 && f[8].length() > 0) data.putExtra("idphoto", android.util.Base64.decode(f[8], android.util.Base64.DEFAULT));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        helper.OnDestroy();
        super.onDestroy();
    }
}
