/*
 * Lets the user choose between pending and processed audit work orders, and either button opens
 * AuditOrderQueryActivity. The area, channel and operator codes from the launching intent are
 * passed through unchanged by fillData, together with the chosen orderType.
 */
package com.evledex.dzfs.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

/**审计中心-工单整改选择页
 */
public class AuditOrderSelectActivity extends BaseActivity {

	private static final String TAG = "AuditOrderSelectActivity";
	private Button btnAuditOrderTodo;
	private Button btnAuditOrdeFinish;
	private String areaCode,channelCode,optCode; /*optCode工号*/
	private int orderType=1;    //orderType=1 待处理   orderType=2  已处理

	@Override
	protected void getExtraParams() {
		Intent intent = this.getIntent();
		areaCode = intent.getStringExtra("areaCode");
		channelCode = intent.getStringExtra("channelCode");
		optCode = intent.getStringExtra("OperatorCode");
	}

	@Override
	protected int initContentView() {
		return R.layout.activity_auditorder_select;
	}

	@Override
	protected void initUIComponent() {
		btnAuditOrderTodo=(Button) findView(R.id.btnAuditOrderTodo);
		btnAuditOrdeFinish=(Button) findView(R.id.btnAuditOrdeFinish);
	}

	@Override
	protected void setListener() {
		btnAuditOrderTodo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				// orderType must be set before fillData, because fillData copies its current value
				// into the intent.
				orderType=1;
				Intent intent = new Intent(AuditOrderSelectActivity.this, AuditOrderQueryActivity.class);
				fillData(intent);
				startActivity(intent);
			}
		});
		
		btnAuditOrdeFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				orderType=2;
				Intent intent = new Intent(AuditOrderSelectActivity.this, AuditOrderQueryActivity.class);
				fillData(intent);
				startActivity(intent);
			}
		});
		
	}

	@Override
	protected void processLogic() {
		Sdk.init(this);
	}
	/**
	 * Uses the same extra keys that AuditOrderQueryActivity.getExtraParams reads, including
	 * OperatorCode.
	 */
	private void fillData(Intent intent){
		intent.putExtra("areaCode", areaCode);
		intent.putExtra("channelCode", channelCode);
		intent.putExtra("OperatorCode",optCode);
		intent.putExtra("orderType", orderType);
	}
}
