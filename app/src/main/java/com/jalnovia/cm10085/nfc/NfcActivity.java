/*
 * Shows the NFC read intro page. When the device has an NFC adapter that is switched off, it
 * switches to an error view whose button opens the NFC settings.
 */
package com.jalnovia.cm10085.nfc;

import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.idcard.ui.NfcReadIntroPage;
import app.idcard.ui.ReadStatusView;
import app.idcard.ui.SettingsClickListener;

import com.jalnovia.cm10085.SMRZActivity;

public class NfcActivity extends SMRZActivity
{
	@Override
	public final ReadStatusView createPage() {
		return new NfcReadIntroPage(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage();
		NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
		// A device with no NFC adapter gets a null here and skips the branch, so it keeps the
		// intro page.
		if (nfc != null && !nfc.isEnabled()) {
			// NFC is off: the error page offers the shortcut to the NFC settings.
			panel.readView.showError();
			((TextView) panel.readView.getErrorView().findViewById(ReadStatusView.ERROR_TEXT_ID)).setText("NFC未开启，请在设置中打开NFC");
			Button settings = (Button) panel.readView.getErrorView().findViewById(ReadStatusView.RETRY_BUTTON_ID);
			settings.setText("去设置");
			settings.setOnClickListener(new SettingsClickListener(panel.readView));
		}
	}
}
