/*
 * Shows the OTG prompt page right away, and its start listener begins a read by calling startRead
 * with null.
 */
package com.jalnovia.cm10085.nfc;

import android.os.Bundle;

import app.idcard.ui.OtgPromptView;
import app.idcard.ui.ReadStatusView;

import com.jalnovia.cm10085.SMRZActivity;

public class OtgActivity extends SMRZActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    showPage();
	}
	
	@Override
	public final ReadStatusView createPage() {
		return new OtgPromptView(this, new ReadStatusView.ReadStartListener() {
			@Override
			public final void onStartRead() {
				startRead(null);
			}
		});
	}
}
