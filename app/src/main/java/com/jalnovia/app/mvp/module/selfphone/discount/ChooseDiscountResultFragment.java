/*
 * Displays the transaction result from the retcode and retmsg extras and gives its one button an
 * action based on that result. A retcode of "0" with ESignManager.isZdjTransact() true makes the
 * button start a PDF signature, which is finished in onActivityResult. In every other case the
 * button goes straight to returnToList.
 */
package com.jalnovia.app.mvp.module.selfphone.discount;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.module.esign.ProductChangeSign;

import java.util.Map;

public class ChooseDiscountResultFragment extends SimpleBaseFragment {
	
	@BindView(R.id.alg) ImageView msgPic;
	@BindView(R.id.alh) TextView msgRst;
	@BindView(R.id.ali) Button button;
	private String retMsg;
	private String retCode;
	private ProductChangeSign helper;
	private View.OnClickListener clickListener = v -> onButtonClick(v);

	private void returnToList() {
		// Drops the KEY_SP_ZDJ_PREPAY_INFO entries saved by TransactionDiscountFragment.
		// FLAG_ACTIVITY_CLEAR_TOP then finishes the activities above an existing
		// ChooseDiscountActivity in the task.
		PreferenceStore.getInstance().remove("KEY_SP_ZDJ_PREPAY_INFO");

		Intent intent = new Intent(getActivity(), ChooseDiscountActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void initViews() {
		retMsg = getActivity().getIntent().getStringExtra("retmsg");
		retCode = getActivity().getIntent().getStringExtra("retcode");
		// On success the layout's own image and message are kept. On failure, a null retmsg falls
		// back to a fixed text.
		if("0".equals(retCode)){
			if(ESignManager.isZdjTransact()){
				button.setText("电子签名");
			}
		}else{
			msgRst.setText((retMsg != null) ? retMsg : "办理失败");
			msgPic.setImageDrawable(getResources().getDrawable(R.drawable.pq));
			button.setText(getString(R.string.a45));
		}
		button.setOnClickListener(clickListener);
	}

	final void onButtonClick(View v) {
		switch (v.getId()) {
			case R.id.ali:
				if ("0".equals(retCode) && ESignManager.isZdjTransact()) {
					helper = new ProductChangeSign();
					ESignManager.getInstance().startPdfSignWithPermission(this, helper);
				} else {
					returnToList();
				}
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.iv;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 7100 is handled. A null intent or an isSucceed of "0" returns to the
		// list at once. Any other value is first saved through saveElectric, and its callback
		// returns to the list whatever value it receives.
		if (requestCode == 7100) {
			if (data != null) {
				if ("0".equals(data.getStringExtra("isSucceed"))) {
					returnToList();
				} else {
					// helper is set in onButtonClick; a recreated fragment instance builds a new one here.
					if (helper == null) {
						helper = new ProductChangeSign();
					}
					Map map = helper.getExtras(data.getStringExtra("businessId"), data.getStringExtra("isSucceed"));
					ESignManager.getInstance().saveElectric((AppActivity)getActivity(), map,
							success -> returnToList());
				}
			} else {
				returnToList();
			}
		}
	}
}
