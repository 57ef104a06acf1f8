/*
 * Keeps a small draggable button in an overlay window, added to the window manager as soon as the
 * view is constructed and hidden at first. Touches move the window and, on release, snap it to the
 * nearer screen edge. A Timer then posts MSG_DIM to the handler, which on the main thread swaps
 * the arrow image, lowers window alpha to 0.3 and aligns the icon to that edge. A tap that was not
 * a drag requests the customer-service URL and opens it through WebViewLauncher. The first show
 * also runs a pulse animation that MSG_HIDE_HINT later stops; destroy removes the window and stops
 * the timer.
 */
package app.framework.main.view.flowview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.helper.ToastHelper;
import app.framework.base.webview.WebViewLauncher;

import com.app.jaf.nohttp.RequestBuilder;
import com.app.jaf.nohttp.ResultCallback;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.flowview.FlowB2bRespBean;
import com.google.gson.Gson;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 全局浮动View
 */
public class FloatView extends FrameLayout implements View.OnTouchListener {
	private Context context;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private ImageView arrowImage;
	private ImageView pulseImage;
	private FrameLayout container;
	private int screenWidth;
	private int screenHeight;
	private float downY;
	private float downX;
	private Timer timer;
	/**
	 * True while a dim is pending; the handler dims only when it is true and then clears it. It
	 * also gates clicks.
	 */
	private boolean canDim;
	private TimerTask dimTask;
	private final int MSG_DIM = 100;
	private final int MSG_HIDE_HINT = 101;
	/**
	 * Set once a move passes the 3 pixel threshold on both axes and cleared on the next press, so
	 * the click that ends a drag is ignored.
	 */
	private boolean dragging;
	/**
	 * 最近一次的靠边方向
	 */
	private boolean snapRight = true;
	/**
	 * 是否第一次显示，true第一次，false不是第一次
	 */
	private boolean firstShow = true;


	public FloatView(@NonNull Context context) {
		super(context);
		initView(context);
	}

	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() {
		// 消息处理函数
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_DIM) {
				if (canDim) {
					canDim = false;
					if (snapRight) {
						arrowImage.setImageResource(R.drawable.jw);
					} else {
						arrowImage.setImageResource(R.drawable.ju);
					}
					layoutParams.alpha = 0.3f;
					windowManager.updateViewLayout(FloatView.this, layoutParams);
					updateIconGravity(snapRight);
				}

			}else if (msg.what == MSG_HIDE_HINT){
				//隐藏脉冲提示
			    pulseImage.clearAnimation();
				pulseImage.setVisibility(GONE);
				firstShow = false;
			}
			
			super.handleMessage(msg);
		}

	};


	private void initView(Context context) {
		this.context = context;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		layoutParams = new WindowManager.LayoutParams();
		// Overlay window type by API level: TYPE_TOAST from 19 to 25, TYPE_APPLICATION_OVERLAY
		// from 26, TYPE_PHONE below 19.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		}

		layoutParams.format = PixelFormat.RGBA_8888;
		// Not focusable, so key events and the keyboard stay with the window underneath.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.START | Gravity.TOP;

		screenHeight = windowManager.getDefaultDisplay().getHeight();

		// Starts at the right edge at half the screen height, matching snapRight's initial true.
		layoutParams.x = screenWidth;
		layoutParams.y = screenHeight / 2;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		addView(createContentView());
		// Attached here in the constructor, so every FloatView holds a window until destroy
		// removes it.
		windowManager.addView(this, layoutParams);
		timer = new Timer();
        // Starts hidden; canDim is still false, so the MSG_DIM that hide posts does nothing.
        hide();
	}

	/**
	 * 更新浮动图标位置
	 *
	 * @param snapRight 靠边方向 true:右侧 false:左侧
	 */
	private void updateIconGravity(boolean snapRight) {
		// Both the arrow and its container are pushed to the snapped edge, so the visible part
		// sits against the screen edge.
		FrameLayout.LayoutParams ivParams = (FrameLayout.LayoutParams) arrowImage.getLayoutParams();
		if (snapRight) {
			ivParams.gravity = Gravity.RIGHT;
		} else {
			ivParams.gravity = Gravity.LEFT;
		}
		arrowImage.setLayoutParams(ivParams);
		//容器
		FrameLayout.LayoutParams container = (FrameLayout.LayoutParams) this.container.getLayoutParams();
		if (snapRight) {
			container.gravity = Gravity.RIGHT;
		} else {
			container.gravity = Gravity.LEFT;
		}

		this.container.setLayoutParams(container);
	}

	private View createContentView() {
		final View contentView = LayoutInflater.from(context).inflate(R.layout.tm, null);
		container = (FrameLayout) contentView.findViewById(R.id.bhx);
		arrowImage = (ImageView) contentView.findViewById(R.id.bhy);
		pulseImage = (ImageView) contentView.findViewById(R.id.bhz);
		contentView.setOnTouchListener(this);
		// The click arrives after onTouch's ACTION_UP has called scheduleDim, so canDim is true
		// for a plain tap.
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				if (!dragging && canDim) {
					openCustomerService();
				}


			}
		});
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Measured with unspecified specs so the view has a size before it is added to the window.
		contentView.measure(w, h);

		return contentView;
	}

	private void cancelDimTimer() {
		if (dimTask != null) {
			dimTask.cancel();
			dimTask = null;
		}
	}

	private void removeFromWindow() {

		try {
			this.windowManager.removeView(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void scheduleDim() {
		canDim = true;
		if (dimTask != null) {
			try {
				dimTask.cancel();
				dimTask = null;
			} catch (Exception ignored) {

			}

		}

		dimTask = new TimerTask() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.what = MSG_DIM;
				handler.sendMessage(msg);
			}
		};
		if (canDim) {
			// First dim after 6 seconds, then repeats every 3 seconds until cancelled; the repeats
			// do nothing because the handler has already cleared canDim.
			timer.schedule(dimTask, 6000, 3000);
		}
	}

	private void openCustomerService() {
		String url = ApiUrls.buildUrl("/custService/getUrl.jsps");

		// Shows a loading indicator, cannot be cancelled, sends encrypted data and is marked as a
		// system-window request.
		RequestBuilder
				.getInstance()
				.setUrl(url)
				.setCancelable(false)
				.setEncryptData(true)
				.setShowLoading(true)
				.setContext(context)
				.setCallback(serviceCallback)
				.setSystemWindow(true)
				.execute();
	}

	//定义接口请求回调函数
	private ResultCallback<String> serviceCallback = new ResultCallback<String>() {

		@Override
		public void onResult(int what, String result) {
			// Only what == 0 is handled; other codes are ignored without any message.
			switch (what) {
				case 0:
					// A null result becomes the string "null" before parsing; a missing data
					// object or an empty url shows the failure toast.
					FlowB2bRespBean respBean = new Gson().fromJson(String.valueOf(result), FlowB2bRespBean.class);
					if (respBean != null && respBean.getData() != null && !TextUtils.isEmpty(respBean.getData().getUrl())) {
						WebViewLauncher.openWebActivity(context, respBean.getData().getUrl(), "在线客服", false, true);
					} else {
						ToastHelper.getInstance().showLong("获取客服地址失败，请稍后重试！");
					}
					break;
			}
		}
	};


	public void hide() {
		setVisibility(View.GONE);
		// Posting MSG_DIM applies a pending dim at once while the view is gone, then the timer
		// task is cancelled.
		Message msg = handler.obtainMessage();
		msg.what = MSG_DIM;
		handler.sendMessage(msg);
		cancelDimTimer();

	}

	public void show() {
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
			// Only the first show brightens the view, schedules the dim and pulses; later shows
			// just make it visible again.
			if (firstShow) {
                arrowImage.setImageResource(R.drawable.jv);
                layoutParams.alpha = 1.0f;
                windowManager.updateViewLayout(this, layoutParams);
                scheduleDim();
                firstShow = false;
    			//开启动画，开始提示
                Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.a6);
                // 平滑插值器
                scaleAnim.setInterpolator(new LinearInterpolator());
                //开始动画
                pulseImage.startAnimation(scaleAnim);
                // After 3 seconds MSG_HIDE_HINT stops the pulse on the main thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        //隐藏脉冲提示
                        handler.sendEmptyMessage(MSG_HIDE_HINT);
                    }
                }, 3000);
            }
		}
	}

    public void destroy() {
        hide();
        removeFromWindow();
        cancelDimTimer();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Runs after hide, so the MSG_DIM that hide just posted is dropped instead of updating a
        // window that has been removed.
        try {
            handler.removeMessages(MSG_DIM);
            handler.removeMessages(MSG_HIDE_HINT);
        } catch (Exception ignored) {}
    }

	@Override
	protected void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		//更新屏幕宽高
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		int x = layoutParams.x;
		int y = layoutParams.y;
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_LANDSCAPE://横屏
				// A right-snapped button moves to the new screen width; a left-snapped one keeps
				// its x, which is 0 after a snap. Both orientations are handled the same way.
				if (snapRight) {
					layoutParams.x = screenWidth;
					layoutParams.y = y;
				} else {
					layoutParams.x = x;
					layoutParams.y = y;
				}
				break;

			case Configuration.ORIENTATION_PORTRAIT://竖屏
				if (snapRight) {
					layoutParams.x = screenWidth;
					layoutParams.y = y;
				} else {
					layoutParams.x = x;
					layoutParams.y = y;
				}
				break;

			default:
				break;
		}
		windowManager.updateViewLayout(this, layoutParams);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		EventTrace.onTouchEvent(v, event);

		// Any touch cancels a pending dim; the release then schedules a new one.
		cancelDimTimer();
		int rawX = (int) event.getRawX();
		int rawY = (int) event.getRawY();
		switch (event.getAction()) {
			//按下
			case  MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				arrowImage.setImageResource(R.drawable.jv);
				layoutParams.alpha = 1.0f;
				windowManager.updateViewLayout(this, layoutParams);
				dragging = false;
				break;
			//移动
			case MotionEvent.ACTION_MOVE:
				float x = event.getX();
				float y = event.getY();
				if (Math.abs(downX - x) > 3 && Math.abs(downY - y) > 3) {
					dragging = true;
					// Keeps the finger at the same spot in the view: pressing 20 pixels from the
					// view's left with the finger at raw x 500 gives a window x of 480.
					layoutParams.x = (int) (rawX - downX);
					layoutParams.y = (int) (rawY - downY);
					windowManager.updateViewLayout(this, layoutParams);
				}
				break;
			//松开
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Snaps by the midpoint: on a 1080 pixel wide screen, x 600 goes to 1080 and sets
				// snapRight, while x 300 goes to 0.
				if (layoutParams.x >= screenWidth / 2) {
					layoutParams.x = screenWidth;
					snapRight = true;
				} else if (layoutParams.x < screenWidth / 2) {
					snapRight = false;
					layoutParams.x = 0;
				}
				arrowImage.setImageResource(R.drawable.jv);
				updateIconGravity(snapRight);
				scheduleDim();
				windowManager.updateViewLayout(this, layoutParams);
				downY = 0;
				downX = 0;
				break;

			default:
				break;
		}
		// Returning false lets the view's own touch handling continue, which is what delivers the
		// click.
		return false;
	}
}
