/*
 * Reads an identity card through a USB reader. Tapping the text view starts a UsbClient read, and
 * the ReadResult callback reports progress messages, failure codes or a decoded IDCard. Each
 * callback posts its work to the UI thread, where it appends lines to the record EditText. A
 * failure re-enables the start control; a success packs the card fields into an Intent, returns it
 * with RESULT_OK and finishes. A new Intent starts another read, and onDestroy stops any read
 * still running.
 */
package com.syrirex.dycardidauth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseActivity;

import butterknife.BindView;

import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.pritania.idcardauth.IDCard;
import com.pritania.idcardauth.ReadResult;
import com.pritania.idcardauth.client.UsbClient;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UsbtoothLeActivity extends SimpleBaseActivity {
    @BindView(R.id.ny)
    TextView textView;
    @BindView(R.id.nx)
    EditText record;

    private UsbClient usbClient;

    /**
     * Failure codes that onFail maps to log messages. A code outside this set adds no line but
     * still re-enables the start control.
     */
    private interface IDCardStatus {
        static int noCardCode = 101, readFailedCode = 102, networkFailedCode = 103,
                disconnectedCode = 104, noDeviceCode = 105, unsupportedCode = 106,
                unknownErrorCode = 100;

        static String noCardMessage = "没有检测到身份证，请将身份证置于终端上再试！",
                readFailedMessage = "检测失败超过三次！请断开设备重试！",
                networkFailedMessage = "连接网络失败！",
                deviceDisconnectedMessage = "联接的设备已断开！",
                noDeviceMessage = "没有发现设备，请确认设备是否开启",
                unsupportedDeviceMessage = "对不起，您的手机暂不支持蓝牙低耗。",
                unknownErrorMessage = "存在异常，未知失败原因。";
    }


    private ReadResult readCallback = new ReadResult() {
        @Override
        public void onFail(final int code) {
            // ReadResult callbacks may come from the reader's worker thread, so every view change
            // is posted with runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Undoes what the click handler did when the read began, making the control
                    // tappable again and restoring its colour.
                    textView.setClickable(true);
                    textView.setTextColor(getResources().getColor(R.color.gu));
                    if (code == IDCardStatus.noCardCode) {
                        // Each branch appends one message to the existing log text instead of
                        // replacing it.
                        String recordStr = (record.getText().toString() + IDCardStatus.noCardMessage + "\n");
                        record.setText(recordStr);
                    } else if (code == IDCardStatus.readFailedCode) {
                        String recordStr = (record.getText().toString() + IDCardStatus.readFailedMessage + "\n");
                        record.setText(recordStr);
                    } else if (code == IDCardStatus.networkFailedCode) {
                        String recordStr = (record.getText().toString() + IDCardStatus.networkFailedMessage + "\n");
                        record.setText(recordStr);
                    } else if (code == IDCardStatus.disconnectedCode) {
                        String recordStr = (record.getText().toString() + IDCardStatus.deviceDisconnectedMessage + "\n");
                        record.setText(recordStr);
                    } else if (code == IDCardStatus.noDeviceCode) {
                        String recordStr = (record.getText().toString() + IDCardStatus.noDeviceMessage + "\n");
                        record.setText(recordStr);
                    } else if (code == IDCardStatus.unsupportedCode) {
                        String recordStr = (record.getText().toString() + IDCardStatus.unsupportedDeviceMessage + "\n");
                        record.setText(recordStr);
                    } else if (code == IDCardStatus.unknownErrorCode) {
                        String recordStr = (record.getText().toString() + IDCardStatus.unknownErrorMessage + "\n");
                        record.setText(recordStr);
                    }
                }
            });
        }

        @Override
        public void onMessage(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String recordStr = (record.getText().toString() + message + "\n");
                    record.setText(recordStr);
                }
            });
        }

        @Override
        public void onSuccess(final IDCard idCard) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SimpleDateFormat en = new SimpleDateFormat("yyyy.MM.dd");
                    SimpleDateFormat cn = new SimpleDateFormat("yyyy年MM月dd日");
                    SimpleDateFormat peopleIdCard = new SimpleDateFormat("yyyyMMdd");
                    Intent intent = new Intent();
                    intent.putExtra("idname", idCard.getName());
                    intent.putExtra("idsex", idCard.getSexName());
                    intent.putExtra("idnation", idCard.getNationName());
                    // The birth date uses the year-month-day Chinese form, so 1 March 1990 becomes
                    // 1990年03月01日.
                    intent.putExtra("idborn", formatBirthDate(idCard.getBirthDate()));
                    intent.putExtra("idaddress", idCard.getAddress());
                    intent.putExtra("idcardno", idCard.getIdCode());
                    intent.putExtra("idpolice", idCard.getRegorg());
                    // Validity is the start and end dates as yyyyMMdd joined with no separator, so
                    // 20150101 and 20250101 give 2015010120250101.
                    intent.putExtra("idtime", peopleIdCard.format(idCard.getStartDate()) + peopleIdCard.format(idCard.getEndDate()));
                    intent.putExtra("idphoto", UiUtils.toPngBytes(idCard.getPicImage()));

                    // The log gets the same values under the letter labels a to h, in the order of
                    // the extras above.
                    String recordStr = (record.getText().toString() + "a……" + idCard.getName() + "\n" +
                            "b……" + idCard.getSexName() + "\n" +
                            "c……" + idCard.getNationName() + "\n" +
                            "d……" + formatBirthDate(idCard.getBirthDate()) + "\n" +
                            "e……" + idCard.getAddress() + "\n" +
                            "f……" + idCard.getIdCode() + "\n" +
                            "g……" + idCard.getRegorg() + "\n" +
                            "h……" + peopleIdCard.format(idCard.getStartDate()) + peopleIdCard.format(idCard.getEndDate()) + "\n");
                    record.setText(recordStr);

                    // ChooseTypeActivity passes this Intent on to its own caller when it started
                    // this screen.
                    UsbtoothLeActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    };

    /**
     * Builds a new formatter on each call; its only callers run on the UI thread.
     */
    private String formatBirthDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }


    @Override
    public int getLayoutId() {
        return R.layout.be;
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void initViews() {
        // USB ids of the card reader
        usbClient = new UsbClient(this, 1155, 16706, readCallback);

        // While a read is active, a tap only logs that recognition is in progress. Otherwise it
        // clears the log, starts a read, and greys out and disables the control until onFail
        // re-enables it.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                if (usbClient.isReading()) {
                    String recordStr = (record.getText().toString() + "正在识别中……" + "\n");
                    record.setText(recordStr);
                } else {
                    record.setText("正在识别" + "\n");
                    usbClient.startRead();
                    textView.setClickable(false);
                    textView.setTextColor(getResources().getColor(R.color.da));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any read still in progress so it does not outlive the screen.
        usbClient.stopRead();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike the click handler, this path leaves the start control enabled, so a tap during
        // the read only logs the in-progress line.
        if (usbClient.isReading()) {
            String recordStr = (record.getText().toString() + "正在识别中……" + "\n");
            record.setText(recordStr);
        } else {
            record.setText("正在识别" + "\n");
            usbClient.startRead();
        }
    }
}
