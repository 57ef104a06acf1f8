/*
 * Base for the view that shows the state of an ID-card read as one of three stacked panels:
 * waiting, error and progress. Subclasses supply the waiting panel, while the error and progress
 * panels are built here on first request and cached. showWaiting and showError make one panel
 * visible and hide the other two. Building the progress panel also fills progressBar and
 * percentText, which IdCardReadPanel.setProgress writes to, so getProgressView must have run
 * before progress is reported.
 */
package app.idcard.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.cm10085.Sdk;
import com.taltavik.agent.android.instrumentation.EventTrace;

import util.DrawableFactory;

public abstract class ReadStatusView extends LinearLayout {
	/**
	 * Shared view ids drawn once per class load, so every instance and subclass uses the same
	 * values; the progress panel's BELOW rules depend on PROGRESS_TEXT_ID, PROGRESS_BAR_ID and
	 * TIP_TEXT_ID.
	 */
	public final static int ERROR_TEXT_ID = DrawableFactory.nextRequestCode();
	public final static int RETRY_BUTTON_ID = DrawableFactory.nextRequestCode();

	public final static int PROGRESS_BAR_ID = DrawableFactory.nextRequestCode();
	public final static int PROGRESS_TEXT_ID = DrawableFactory
			.nextRequestCode();
	public final static int TIP_TEXT_ID = DrawableFactory.nextRequestCode();
	public final static int INDICATOR_ID = DrawableFactory.nextRequestCode();

	/**
	 * Null until getProgressView builds the progress panel; IdCardReadPanel.setProgress reads both
	 * fields directly.
	 */
	ProgressBar progressBar;
	TextView percentText;
	public interface ReadStartListener {
		void onStartRead();
	}

	public Context context;
	private RelativeLayout errorLayout;

	private RelativeLayout progressLayout;
	 
	/**
	 * Row under the tip text: a 5 by 10 dp indicator image and a tips label whose tap calls
	 * Sdk.showReadTips with this view's context.
	 */
	private LinearLayout getProgressViewBottom() {
		LinearLayout progressViewBottom = new LinearLayout(context);
		progressViewBottom.setGravity(Gravity.CENTER_VERTICAL);
		progressViewBottom.setOrientation(HORIZONTAL);

		ImageView indicator = new ImageView(context);
		indicator.setId(INDICATOR_ID);
		DrawableFactory.setViewBackground(indicator,
				DrawableFactory.loadDrawableFromAssets(context,
						"cmcc/ic_indicator_white.png"));

		progressViewBottom.addView(indicator, new ViewGroup.LayoutParams(dp(5),
				dp(10)));

		TextView readPlace = new TextView(context);

		readPlace.setText("读取窍门");
		readPlace.setTextColor(Color.WHITE);
		readPlace.setTextSize(14f);
		readPlace.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				Sdk.showReadTips(context);
			}
		});
		LinearLayout.LayoutParams readPlaceParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		readPlaceParams.setMargins(dp(10), 0, 0, 0);
		progressViewBottom.addView(readPlace, readPlaceParams);
		return progressViewBottom;
	}


	/**
	 * The large number and the smaller % sign share a row with bottom gravity, so the sign lines
	 * up with the foot of the number; each call replaces percentText with a new view reading 0.
	 */
	private LinearLayout getProgressViewTop() {
		LinearLayout progressViewTop = new LinearLayout(context);
		progressViewTop.setGravity(Gravity.BOTTOM);
		progressViewTop.setOrientation(HORIZONTAL);
		percentText = new TextView(context);
		percentText.setTextSize(70f);
		percentText.setTextColor(Color.WHITE);
		percentText.setText("0");
		progressViewTop.addView(percentText);
		TextView percentSign = new TextView(context);
		percentSign.setText("%");
		percentSign.setTextSize(20f);
		percentSign.setTextColor(Color.WHITE);
		progressViewTop.addView(percentSign);
		return progressViewTop;
	}

	public abstract View getWaitingView();

	public ReadStatusView(final Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Passes the value to DrawableFactory.dpToPx with this view's context; every size in these
	 * panels goes through it except the 4 px progress bar height.
	 */
	public int dp(int px) {
		return DrawableFactory.dpToPx(px, context);
	}



	/**
	 * Each getter builds and caches its panel when needed, so none of the three is null here; the
	 * progress panel is hidden both here and in showError.
	 */
	final public void showWaiting() {
		this.getWaitingView().setVisibility(VISIBLE);
		this.getErrorView().setVisibility(GONE);
		this.getProgressView().setVisibility(GONE);

	}

	final public void showError() {
		this.getWaitingView().setVisibility(GONE);
		this.getErrorView().setVisibility(VISIBLE);
		this.getProgressView().setVisibility(GONE);
	}



	/**
	 * Built once into errorLayout and hidden until showError; when a subclass overrides this, as
	 * the OTG view does, errorLayout stays null.
	 */
	public View getErrorView() {
		if (errorLayout == null) {

			errorLayout = new RelativeLayout(context);
			ImageView errorIcon = new ImageView(context);
			errorIcon.setId(DrawableFactory.nextRequestCode());
			errorIcon.setImageDrawable(DrawableFactory.loadDrawableFromAssets(
					context, "cmcc/ic_warning.png"));
			RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
					dp(120), dp(120));
			iconParams.setMargins(0, dp(35), 0, 0);
			iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			errorLayout.addView(errorIcon, iconParams);

			TextView errorText = new TextView(context);
			errorText.setText("读取失败，请重试");
			errorText.setTextSize(20f);
			errorText.setGravity(Gravity.CENTER_HORIZONTAL);
			errorText.setTextColor(Color.WHITE);
			errorText.setLineSpacing(dp(10), 1);
			errorText.setId(ERROR_TEXT_ID);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			textParams.setMargins(0, dp(22), 0, 0);
			textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			textParams.addRule(RelativeLayout.BELOW, errorIcon.getId());
			errorLayout.addView(errorText, textParams);

			Button retry = new Button(context);
			retry.setGravity(Gravity.CENTER);
			retry.setText("重试");
			retry.setTextSize(20f);
			retry.setTextColor(Color.WHITE);
			retry.setId(RETRY_BUTTON_ID);
			retry.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					EventTrace.onClickEvent(view);
					ReadStatusView.this.showWaiting(); // 点击重试切换背景颜色
					// The error panel sits in this view, whose parent is the block that
					// IdCardReadPanel.restartReading also repaints, so both retry paths give the
					// same gradient.
					DrawableFactory.setViewBackground(
							(View) getErrorView().getParent().getParent(),
							DrawableFactory.createBlueGradient());
				}
			});

			int radius = dp(25);
			// Eight equal corner values of 25 dp, half the 50 dp button height.
			float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
			DrawableFactory.setViewBackground(retry,
					DrawableFactory.createPressedDrawable(dp(1), radii));

			RelativeLayout.LayoutParams retryParams = new RelativeLayout.LayoutParams(
					dp(200), dp(50));
			retryParams.setMargins(0, 0, 0, dp(20));
			retryParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			retryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			errorLayout.addView(retry, retryParams);

			errorLayout.setVisibility(GONE);
		}
		return errorLayout;
	}

	public RelativeLayout getProgressView() {
		if (progressLayout == null) {
			progressLayout = new RelativeLayout(context);
			progressLayout.setPadding(dp(20), 0, dp(20), 0);

			RelativeLayout rl = progressLayout;
			// Vertical placement starts from top margins, with the percent row at 41 dp and the
			// status text at 118 dp. The bar, tip and tips row then chain downward through BELOW
			// rules on the shared ids.
			LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			topParams.setMargins(0, dp(41), 0, 0);
			LinearLayout top = getProgressViewTop();
			rl.addView(top, topParams);
			TextView text = new TextView(context);
			text.setText("正在读取,请稍候...");
			text.setTextSize(20);
			text.setId(PROGRESS_TEXT_ID);
			text.setTextColor(Color.WHITE);
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rp.setMargins(0, dp(118), 0, 0);
			progressLayout.addView(text, rp);

			progressBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			progressBar.setIndeterminate(false);
			// With a maximum of 100, the value written by setProgress is a percentage and matches
			// the number shown in percentText.
			progressBar.setMax(100);
			DrawableFactory.styleProgressBar(progressBar);
			progressBar.setId(PROGRESS_BAR_ID);
			// The height of 4 is raw pixels, not dp.
			RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 4);
			rl3.setMargins(0, dp(12), 0, dp(12));
			rl3.addRule(RelativeLayout.BELOW, PROGRESS_TEXT_ID);
			progressLayout.addView(progressBar, rl3);

			TextView protectCard = new TextView(context);
			protectCard.setText("请确保身份证保持原位,不要移动!");
			protectCard.setTextSize(14.0f);
			protectCard.setTextColor(Color.WHITE);
			protectCard.setId(TIP_TEXT_ID);
			RelativeLayout.LayoutParams rl4 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Depends on PROGRESS_BAR_ID being set on the bar above; a different id there would
			// break the chain of rows.
			rl4.addRule(RelativeLayout.BELOW, PROGRESS_BAR_ID);
			progressLayout.addView(protectCard, rl4);

			RelativeLayout.LayoutParams rl5 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rl5.setMargins(dp(3), dp(10), 0, 0);
			rl5.addRule(RelativeLayout.BELOW, TIP_TEXT_ID);
			progressLayout.addView(getProgressViewBottom(),
					rl5);
		}
		return progressLayout;
	}
}
