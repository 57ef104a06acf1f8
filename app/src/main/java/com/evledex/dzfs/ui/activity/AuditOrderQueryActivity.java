/*
 * Shows the server's audit-center work-order page in a WebView and links it to native screens.
 * orderType from the launching intent picks the pending or processed JSP, and the area, operator
 * and channel codes go on as query parameters. Page script calls the jsObject bridge to open
 * PDFActivity for supplementary entry or PdfOrderActivity to view an order, passing the order ID
 * DES-encrypted. When PDFActivity reports success, the decrypted order ID is handed back to the
 * page's updateOrderCallback function. Links on the service's own scheme, host and port stay in
 * the WebView, and others open in an external app.
 */
package com.evledex.dzfs.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseActivity;
import com.evledex.dzfs.common.http.JacksonDataParse;
import com.evledex.dzfs.common.http.ParamBuilder;
import com.evledex.dzfs.common.utils.DesUtils;
import com.evledex.dzfs.common.utils.StringUtils;
import com.evledex.dzfs.entity.OrderInfo;
import com.taltavik.agent.android.instrumentation.RichInfoWebViewClient;

public class AuditOrderQueryActivity extends BaseActivity {

	private static final String TAG = "AuditOrderQueryActivity";
	private WebView auditOrderView;
	private WebSettings webSettings;
	private String gotoUrl;
	private String areaCode, channelCode,optCode;
	/**
	 * Filled from the launching intent in getExtraParams; orderType defaults to 1 when the extra
	 * is absent.
	 */
	private int orderType=1;

	@Override
	protected void getExtraParams() {
		Intent intent = this.getIntent();
		areaCode = intent.getStringExtra("areaCode");
		channelCode = intent.getStringExtra("channelCode");
		optCode = intent.getStringExtra("OperatorCode");
		// The OperatorCode key matches the one AuditOrderSelectActivity.fillData writes.
		orderType = intent.getIntExtra("orderType", 1);
	}

	@Override
	protected int initContentView() {
		return R.layout.activity_auditorder_query;
	}

	@Override
	protected void initUIComponent() {
		Sdk.init(this);
		String baseUrl = Sdk.getInstance().getRemoteServiceBaseUrl();
		
		// The loading indicator stays up until onPageFinished dismisses it.
		showLoading("加载中", true);

		auditOrderView=(WebView)findViewById(R.id.auditOrderView);
		webSettings = auditOrderView.getSettings();
		// LOAD_NO_CACHE makes each visit fetch fresh order data from the server.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		gotoUrl=baseUrl;
		// Any orderType other than 1 or 2 leaves gotoUrl as the bare base URL.
		if (orderType==1) {
			gotoUrl+="jsp/auditcenterAPP/APPauditOrderQuery.jsp";
		}else if(orderType==2){
			gotoUrl+="jsp/auditcenterAPP/APPauditOrderQueryDeal.jsp";
		}
		ParamBuilder paramBuilder = new ParamBuilder();
		paramBuilder.addParam("areaCode", areaCode);
		paramBuilder.addParam("OperatorCode",optCode);
		paramBuilder.addParam("channelCode", channelCode);
		// gotoUrl is kept in a field so the network-error dialog can reload the same address.
		gotoUrl=paramBuilder.buildGetUrl(gotoUrl);
		Log.d(TAG, "工单整改请求URL："+gotoUrl);
		auditOrderView.loadUrl(gotoUrl);
		auditOrderView.setWebViewClient(new RichInfoWebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//重写此方法表明点击网页里面本服务的链接还是在当前的webview里跳转，其他链接交给浏览器
				return openLink(view, url);
			}
		});
		
		auditOrderView.setWebChromeClient(new WebChromeClient(){

			@Override
			public void onReceivedTitle(WebView view, String title) {
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

				// A toast replaces the system alert dialog, and confirming at once lets the page's
				// alert() return without waiting; returning true tells the WebView the alert was
				// handled.
				final Toast toast = Toast.makeText(AuditOrderQueryActivity.this, null, Toast.LENGTH_SHORT);
				toast.setText(message);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				result.confirm();

				return true;
			};

			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
									   final JsResult result) {

				// Returning true below makes the page's confirm() wait until one of these handlers
				// resolves the JsResult.
				android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(AuditOrderQueryActivity.this);
				b.setTitle("");
				b.setMessage(message);
				b.setPositiveButton("确定", new AlertDialog.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				}).setNeutralButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.cancel();
					}
				});

				AlertDialog confirmDialog = b.create();
				// Dismissing the dialog with the back key would otherwise leave the JsResult
				// unresolved; cancelling here makes confirm() return false.
				confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						result.cancel();
					}
				});
				confirmDialog.show();
				return true;
			};

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}

			@Override
			public boolean onJsPrompt(WebView view, String url,
									  String message, String defaultValue, JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}
			});
		
		auditOrderView.setWebViewClient(new RichInfoWebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return openLink(view, url);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
		    }  
			@Override
			public void onPageFinished(WebView view, String url) {
				// Hides the loading indicator shown in initUIComponent.
				AuditOrderQueryActivity.this.dismissLoading();
			}
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Loading an empty URL clears the failed page before the retry prompt; Yes reloads
				// gotoUrl, and No closes the activity.
				auditOrderView.loadUrl("");
				android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(AuditOrderQueryActivity.this);
				b.setTitle("");
				b.setMessage("网络错误，是否重新加载？");
				b.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						auditOrderView.loadUrl(gotoUrl);
					}
				}).setNeutralButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				b.create().show();
			}
		});
		// Exposes JsObject to page script as jsObject; only methods marked @JavascriptInterface
		// can be called.
		auditOrderView.addJavascriptInterface(new JsObject(), "jsObject");
	}

	private boolean isServicePage(String url) {
		if (url == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(Sdk.getInstance().getRemoteServiceBaseUrl());
		return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
				&& target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
				&& target.getPort() == base.getPort();
	}

	/**
	 * Always returns true, so the WebView never follows a link by itself: service pages are loaded
	 * here, and any other URL goes to an ACTION_VIEW activity, with a missing handler only logged.
	 */
	private boolean openLink(WebView view, String url) {
		if (isServicePage(url)) {
			view.loadUrl(url);
		} else {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				Log.e(TAG, "打开链接出错：" + e);
			}
		}
		return true;
	}
	// 结束响应返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the whole screen rather than stepping back through the WebView history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void setListener() {
		
	}
	
	@Override
	protected void onDestroy() {
		if (auditOrderView != null) {
			// Blanks the content and history, then detaches the WebView from its parent before
			// destroy(), and drops the reference.
			auditOrderView.loadDataWithBaseURL(null, "", "text/html",
					"utf-8", null);
			auditOrderView.clearHistory();

			((ViewGroup) auditOrderView.getParent()).removeView(auditOrderView);
			auditOrderView.destroy();
			auditOrderView = null;
		}
		super.onDestroy();
	}
	@Override
	protected void processLogic() {
		
	}
	
	/**
	 * Page script calls these methods on a WebView background thread, not on the UI thread.
	 */
	private class JsObject {
		@android.webkit.JavascriptInterface
		public void updateOrder(String data){
			try
			{
				Log.d(TAG, "工单整改补录内容："+data);
				// Parses the JSON string into OrderInfo; a parse failure goes to the catch, and no
				// screen opens.
				JacksonDataParse<OrderInfo> jdp =new JacksonDataParse<OrderInfo>();
				jdp.setDataType(OrderInfo.class);
				OrderInfo order=  jdp.doParse(data);
				Intent intent = new Intent(AuditOrderQueryActivity.this,PDFActivity.class);
				intent.putExtra("isBackTracking", true); // 补录
				// isBackTrackingMore is true only when isupdate equals 01.
				intent.putExtra("isBackTrackingMore", "01".equals(order.getIsupdate())?true:false);// 是否支持多轮回溯补录
				intent.putExtra("isHasPhoto", order.isHasPhoto()); // 是否有照片信息
				intent.putExtra("isHasContent",order.isHasContent());//是否有表单信息
				intent.putExtra("bussinessDate", order.getBussinessDate());// 办理时间
				intent.putExtra("businessContext", order.getBusinessContent()); // 业务类型
				intent.putExtra("authType", order.getAuthType());// 认证方式
				intent.putExtra("businessId", order.getBusinessID());// 业务类型id
				DesUtils utils = new DesUtils();
				intent.putExtra("orderID", utils.encrypt(order.getGondanID()));// 工单id加密后传过去
				intent.putExtra("businessType", order.getBusinessType());// 业务类别id
				intent.putExtra("optCode", order.getOptCode());// 操作工号
				intent.putExtra("optName", order.getOptName());
				intent.putExtra("systemCode", order.getSystemCode());// 系统编号
				intent.putExtra("mobile", order.getMobile());// 手机号码
				intent.putExtra("customerName", order.getCustomerName());// 客户名称
				intent.putExtra("idCard",order.getIdCard());// 证件号码
				intent.putExtra("imageSystemId",order.getImageSystemID());// 对应的影像编码
				// areaCode comes from this activity's own intent, not from the page data.
				intent.putExtra("areaCode", areaCode);
				intent.putExtra("ext1", order.getBrand());// 品牌
				intent.putExtra("ext2", order.getExt2());                          //备用字段
				intent.putExtra("ext3", order.getChannelCode());                   //备用字段
				intent.putExtra("from", "audit");

				// Request code 103 is the one that onActivityResult handles.
				startActivityForResult(intent, 103);
			}catch (Exception e)
			{
				Log.e(TAG, "工单补录出错："+e);
				ThrowableExtension.printStackTrace(e);
			}
		}

		@android.webkit.JavascriptInterface
		public void viewOrder(String orderId,String isBackTracking){
			Log.d(TAG, "工单ID："+orderId);
			try
			{

				DesUtils utils = new DesUtils();
				// The raw ID from the page is encrypted before it is passed on; is_back_tracking
				// is true only for the string 1.
				String encryptedOrderId = utils.encrypt(orderId);
				Intent intent = new Intent(AuditOrderQueryActivity.this,PdfOrderActivity.class);
				intent.putExtra("order_id", encryptedOrderId);
				intent.putExtra("is_back_tracking", "1".equals(isBackTracking));
				startActivity(intent);
			}catch (Exception e)
			{
				Log.e(TAG, "工单查看出错："+e);
				ThrowableExtension.printStackTrace(e);
			}
		}
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Only request 103, from updateOrder, is handled; other results are ignored.
		switch (requestCode) {
			case 103:
				try {
					DesUtils utils = new DesUtils();
					// A null data Intent makes these reads throw, and the catch logs it without
					// calling the page.
					String businessId = data.getStringExtra("businessId");
					String isSucceed = data.getStringExtra("isSucceed");
					String orderId = data.getStringExtra("gongdanId");
					// The ID is decrypted only when present; an empty one is passed to the
					// callback as it is.
					if (StringUtils.isNotEmpty(orderId)){
						orderId = utils.decrypt(orderId);//解密工单ID
					}
					if("1".equals(isSucceed)) {
						// evaluateJavascript exists from API 19; older devices run the same call
						// through a javascript: URL.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
							auditOrderView.evaluateJavascript("javascript:updateOrderCallback('" + orderId + "')", new ValueCallback<String>() {
								@Override
								public void onReceiveValue(String value) {

								}
							});
						} else {
							auditOrderView.loadUrl("javascript:updateOrderCallback('" + orderId + "')");
						}
					}
				} catch (Exception e) {
					Log.e(TAG, "工单整改补录返回出错：" + e);
					ThrowableExtension.printStackTrace(e);
				}

				break;
			}
	}
}
