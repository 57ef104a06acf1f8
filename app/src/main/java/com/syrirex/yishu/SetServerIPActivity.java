/*
 * Screen for editing three device IP addresses kept in the private "yishu" preferences under the
 * keys ip1, ip2 and ip3. onCreate loads the stored values into three fields, using an empty string
 * where a key is absent, and locks the first field. The OK button reads all three fields back,
 * commits them in one edit and closes the screen.
 */
package com.syrirex.yishu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.jalnovia.app.R;
import com.crm.wdsoft.activity.common.BasicActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class SetServerIPActivity extends BasicActivity {
	private EditText ip_deviceA;
	private EditText ip_deviceB;
	private EditText ip_deviceC;
	private String remoteIPA = "";
	private String remoteIPB = "";
	private String remoteIPC = "";
	private Button button_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.lc);
		// The layout's views must be IpEditer instances, or these casts throw ClassCastException.
		ip_deviceA = (IpEditer) findViewById(R.id.avw);
		ip_deviceB = (IpEditer) findViewById(R.id.avx);
		ip_deviceC = (IpEditer) findViewById(R.id.avy);

		// 取得存储的三个ip地址
		remoteIPA = getSharedPreferences("yishu", MODE_PRIVATE).getString(
				"ip1", "");
		remoteIPB = getSharedPreferences("yishu", MODE_PRIVATE).getString(
				"ip2", "");
		remoteIPC = getSharedPreferences("yishu", MODE_PRIVATE).getString(
				"ip3", "");

		//加载存储的信息到三个设备
		ip_deviceA.setText(remoteIPA);
		// The first address is shown but cannot be edited, so a save normally writes back the ip1
		// value that was loaded.
		ip_deviceA.setEnabled(false);
		ip_deviceB.setText(remoteIPB);
		ip_deviceC.setText(remoteIPC);
		
		button_ok = (Button) findViewById(R.id.avz);
		button_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				// Values are saved exactly as typed, with no format check; an empty field stores
				// an empty string.
				remoteIPA = ip_deviceA.getText().toString();
				remoteIPB = ip_deviceB.getText().toString();
				remoteIPC = ip_deviceC.getText().toString();

				// 存储三个ip地址
				SharedPreferences spf = getSharedPreferences("yishu",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = spf.edit();
				editor.putString("ip1", remoteIPA);
				editor.putString("ip2", remoteIPB);
				editor.putString("ip3", remoteIPC);
				// commit writes synchronously, so the values are on disk before finish closes the
				// screen.
				editor.commit();

				// 关闭页面
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
