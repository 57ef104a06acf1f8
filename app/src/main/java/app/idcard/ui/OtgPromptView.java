/*
 * Supplies the OTG-reader form of the read status view, with its own error and waiting panels
 * built around OTG images and the progress panel taken from ReadStatusView. The constructor adds
 * the error, progress and waiting panels as children in that order. The base class's showWaiting
 * and showError then switch their visibility. The waiting panel's button passes control to the
 * ReadStartListener given by the caller, while the error panel's retry button only returns to
 * waiting and repaints the background.
 */
package app.idcard.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavik.agent.android.instrumentation.EventTrace;

import util.DrawableFactory;

public final class OtgPromptView extends ReadStatusView {
	private View errorView;
	private View waitingView;
	private ReadStartListener readListener;

	/**
	 * readListener is stored after the panels are built; this works because the start button reads
	 * the field only when it is clicked.
	 */
	public OtgPromptView(Context context,ReadStartListener readListener) {
		super(context);
		this.addView(getErrorView(), new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		this.addView(getProgressView(),new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		this.addView(getWaitingView(),new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		this.readListener = readListener;
	}
	
	/**
	 * Uses getContext() instead of the context field; both hold the context passed to the
	 * constructor.
	 */
	@Override
	public final int dp(int px) {
		return DrawableFactory.dpToPx(px, getContext());
	}
	
	/**
	 * Built once and cached in errorView, so the base class's errorLayout is never created for
	 * this view. It differs from the base panel in the 226 by 148 dp OTG image, its 10 dp top
	 * margin and an 18 dp text margin.
	 */
	@Override
	public final View getErrorView() {
		if(errorView == null){

			errorView = new RelativeLayout(context);
			ImageView errorIcon = new ImageView(context);
			errorIcon.setId(DrawableFactory.nextRequestCode());
			errorIcon.setImageDrawable(DrawableFactory.loadDrawableFromAssets(context,"cmcc/otg_img01.png"));
			RelativeLayout.LayoutParams iconParams=new RelativeLayout.LayoutParams(dp(226),dp(148));
			iconParams.setMargins(0, dp(10), 0, 0);
			iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			((RelativeLayout)errorView).addView(errorIcon,iconParams);

			TextView errorText = new TextView(context);
			errorText.setText("读取失败，请重试");
			errorText.setTextSize(20f);
			errorText.setGravity(Gravity.CENTER_HORIZONTAL);
			errorText.setTextColor(Color.WHITE);
			errorText.setLineSpacing(dp(10),1);
			// Uses the shared ids from ReadStatusView, so this text and the retry button carry the
			// same ids as in the base error panel.
			errorText.setId(ERROR_TEXT_ID);
			RelativeLayout.LayoutParams textParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			textParams.setMargins(0, dp(18), 0, 0);
			textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			textParams.addRule(RelativeLayout.BELOW, errorIcon.getId());
			((RelativeLayout)errorView).addView(errorText,textParams);

			Button retry=new Button(context);
			retry.setGravity(Gravity.CENTER);
			retry.setText("重试");
			retry.setTextSize(20f);
			retry.setTextColor(Color.WHITE);
			retry.setId(RETRY_BUTTON_ID);
			retry.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					EventTrace.onClickEvent(view);
					OtgPromptView.this.showWaiting();
					// The error panel sits in this view, whose parent is the relative block in
					// IdCardReadPanel, so this paints the same area as
					// IdCardReadPanel.restartReading.
					DrawableFactory.setViewBackground((View)(OtgPromptView.this.getErrorView().getParent().getParent()), DrawableFactory.createBlueGradient());
				}
			});

			int radius = dp(25);
			// Eight equal values, two per corner, each 25 dp, which is half of the button's 50 dp
			// height.
			float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
			DrawableFactory.setViewBackground(retry, DrawableFactory.createPressedDrawable(dp(1), radii));

			RelativeLayout.LayoutParams retryParams=new RelativeLayout.LayoutParams(dp(200),dp(50));
			retryParams.setMargins(0, 0, 0, dp(20));
			retryParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			retryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			((RelativeLayout)errorView).addView(retry,retryParams);

			errorView.setVisibility(GONE);
		}
		return (RelativeLayout)errorView;
	}
	
	/**
	 * Like getErrorView, the panel is built once and kept in waitingView. Its 324dp height matches the
	 * slot IdCardReadPanel gives the read view.
	 */
	@Override
	public final View getWaitingView(){
		if(this.waitingView != null){
			return this.waitingView;
		}
		RelativeLayout waitingView = new RelativeLayout(context);
		waitingView.setPadding(dp(20), 0, dp(20), 0);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(324));
		waitingView.setLayoutParams(lp);

		ImageView waitingIcon = new ImageView(context);
		waitingIcon.setId(DrawableFactory.nextRequestCode());
		// Here the image is set as a background rather than as the image, so it fills the 226 by
		// 148 dp box.
		DrawableFactory.setViewBackground(waitingIcon, DrawableFactory.loadDrawableFromAssets(context,"cmcc/otg_img00.png"));
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dp(226),dp(148));
		iconParams.setMargins(0,dp(10),0,0);
		iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		waitingView.addView(waitingIcon,iconParams);

		TextView waitingText = new TextView(context);
		waitingText.setLineSpacing(dp(10),1f);
		waitingText.setTextSize(20f);
		waitingText.setTextColor(Color.WHITE);
		waitingText.setGravity(Gravity.CENTER_HORIZONTAL);
		waitingText.setText("请确保已通过OTG连接读头\n并将身份证置于读取区域");

		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textParams.setMargins(0,dp(18),0,0);
		textParams.addRule(RelativeLayout.BELOW,waitingIcon.getId());
		textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		waitingView.addView(waitingText,textParams);

		// Pressing this button calls readListener.onStartRead(); the panel itself changes no
		// visibility here.
		Button retry = new Button(context);
		retry.setTextSize(20f);
		retry.setTextColor(Color.WHITE);
		retry.setText("开始读取身份证");
		retry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				EventTrace.onClickEvent(view);
				readListener.onStartRead();
			}
		});


		int radius = dp(25);
		float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
		DrawableFactory.setViewBackground(retry, DrawableFactory.createPressedDrawable(dp(1), radii));

		RelativeLayout.LayoutParams retryParams = new RelativeLayout.LayoutParams(dp(200),dp(50));
		retryParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		retryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		retryParams.setMargins(0,0,0,dp(20));


		waitingView.addView(retry, retryParams);

		// Caches the panel and returns it in one step; unlike the error panel it is not hidden
		// when built.
		return this.waitingView = waitingView;
	}

}
