package com.jalnovia.cm10085.nfc;

import android.os.Bundle;

import app.idcard.ui.NfcReadIntroPage;
import app.idcard.ui.ReadStatusView;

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
		// Shows the intro page at once. No read-start listener is passed here.
		showPage();
	}
}
