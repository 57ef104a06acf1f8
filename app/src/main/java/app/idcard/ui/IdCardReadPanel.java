/*
 * Builds the ID-card reading screen as a vertical stack: a relative block holding a title bar, a
 * status view and a drop-down notice, followed by a ReadWaySwitch that takes the rest of the
 * space. Nothing is laid out until setReadView runs. That call creates the title, and with it
 * noticeIcon, so refreshNoticeIcon, restartReading and setProgress all depend on it having
 * happened first. The notice is created lazily and starts hidden. It is shown and dismissed by
 * translation animations here and in NoticeSlideInTask and ReadConfirmListener, which all reach it
 * through getHomeNoticeLayout.
 */
package app.idcard.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.jalnovia.cm10085.NoticeActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

import app.identity.NoticeItemView;
import app.identity.TitleBar;
import util.DrawableFactory;

public final class IdCardReadPanel extends LinearLayout {

	/**
	 * Id given to the title bar so the status view and the notice can be placed under it with
	 * RelativeLayout.BELOW rules.
	 */
	public final int titleId = DrawableFactory.nextRequestCode();

	public ImageView noticeIcon;
	public Context context;
	private NoticeItemView homeNoticeLayout;
	public ReadStatusView readView;


	private int dp(int px) {
		return DrawableFactory.dpToPx(px, getContext());
	}
	
	/**
	 * Replaces the icon drawable with a fresh normal/pressed selector built from two asset images;
	 * noticeIcon must already exist, and only getTitle creates it.
	 */
	final void refreshNoticeIcon() {
		noticeIcon.setImageDrawable(DrawableFactory.createSelectorFromAssets(
				context, "cmcc/ic_msg_entry_nor.png",
				"cmcc/ic_msg_entry_pre.png", null));
	}
	public IdCardReadPanel(Context context) {
		super(context);
		this.context = context;
		setOrientation(VERTICAL);
	}
	
	private TitleBar getTitle() {
		TitleBar title = new TitleBar(context);
		title.setTitle("读取身份证");
		title.setId(titleId);
		noticeIcon = new ImageView(context);
		noticeIcon.setClickable(true);
		refreshNoticeIcon();
		RelativeLayout.LayoutParams noticeIconParams = new RelativeLayout.LayoutParams(
				dp(30), dp(30));
		noticeIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		noticeIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		noticeIconParams.rightMargin = dp(12);
		title.addView(noticeIcon, noticeIconParams);

		noticeIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				Intent messageIntent = new Intent(context, NoticeActivity.class);
				context.startActivity(messageIntent);
				refreshNoticeIcon();
			}
		});
		return title;
	}
	/**
	 * The status view's parent is the relative block built in setReadView, so the blue gradient
	 * covers the title, status and notice area, not the ReadWaySwitch below it.
	 */
	public final void restartReading(){
		readView.showWaiting();
		DrawableFactory.setViewBackground((View)readView.getParent(), DrawableFactory.createBlueGradient());
	}
	/**
	 * Writes the same value to the bar, whose maximum is 100, and to the large number; 45 gives a
	 * bar 45 percent full and the text 45 beside the % sign. It does not change which status panel
	 * is visible.
	 */
	public final void setProgress(int progress){
		ReadStatusView statusView = readView;
		statusView.progressBar.setProgress(progress);
		statusView.percentText.setText(String.valueOf(progress));
	}

	public final NoticeItemView getHomeNoticeLayout() {
		if (homeNoticeLayout == null) {
			homeNoticeLayout = new NoticeItemView(context,
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							EventTrace.onClickEvent(v);
							// slide the notice up out of sight, then hide it and move it back
							ViewPropertyAnimator
									.animate(getHomeNoticeLayout())
									.translationYBy((float) -getHomeNoticeLayout().getHeight())
									.setDuration(200L)
									.setListener(new AnimatorListenerAdapter() {
										@Override
										public void onAnimationEnd(Animator animator) {
											getHomeNoticeLayout().setVisibility(
													GONE);
											ViewPropertyAnimator
													.animate(getHomeNoticeLayout())
													.translationYBy((float) getHomeNoticeLayout()
															.getHeight())
													.setDuration(0L).setListener(null);
										}
									});
						}
					});
			// Starts hidden; NoticeSlideInTask makes it visible.
			homeNoticeLayout.setVisibility(GONE);
		}
		return homeNoticeLayout;
	}

	public final void setReadView(ReadStatusView readView){
		this.readView = readView;
		RelativeLayout rl = new RelativeLayout(context);
		rl.addView(getTitle(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
		RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				dp(324));
		rl1.addRule(RelativeLayout.BELOW, titleId);
		rl.addView(this.readView, rl1);

		RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rl3.addRule(RelativeLayout.BELOW, titleId);
		// Added after the status view with the same BELOW rule, so the notice shares its top edge
		// and is drawn over it.
		rl.addView(getHomeNoticeLayout(), rl3);

		addView(rl, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		ReadWaySwitch readWaySwitch = new ReadWaySwitch(context);
		addView(readWaySwitch, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

	}

}
