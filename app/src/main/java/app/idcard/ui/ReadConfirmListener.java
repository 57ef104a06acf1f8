/*
 * Handles the confirm tap on the notice. It tells Sdk the notice was handled and reports the click
 * with the session's activityID and with the appKey, username and channelId extras of the hosting
 * Activity's intent. It then clears the notice, slides it out of sight and refreshes the notice
 * icon.
 */
package app.idcard.ui;

import android.app.Activity;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.jalnovia.cm10085.Sdk;
import com.data.model.SessionInfo;
import com.taltavik.agent.android.instrumentation.EventTrace;

public final class ReadConfirmListener implements View.OnClickListener {
	final IdCardReadPanel panel;
	final SessionInfo session;
	public ReadConfirmListener(IdCardReadPanel panel, SessionInfo session) {
		this.panel = panel;
		this.session = session;
	}
	@Override
	public final void onClick(View v) {
		EventTrace.onClickEvent(v);
		Sdk.handleNotice(panel.getContext() ,session, true);
		// The panel's context must be an Activity for these casts; a missing extra comes back as
		// null and is passed on as is.
		String appKey = ((Activity) panel.getContext()).getIntent()
				.getStringExtra("appKey");
		String username = ((Activity) panel.getContext())
				.getIntent().getStringExtra("username");
		String channelId = ((Activity) panel.getContext())
				.getIntent().getStringExtra("channelId");

		Sdk.reportNoticeClick(
				panel.getContext(),
				session.getString("activityID"),
				appKey, username, channelId);

		panel.getContext();
		Sdk.clearNotice();

		// slide the notice up out of sight, then hide it and move it back
		ViewPropertyAnimator
				.animate(panel.getHomeNoticeLayout())
				.translationYBy((float) -panel.getHomeNoticeLayout().getHeight())
				.setDuration(200L)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animator) {
						panel.getHomeNoticeLayout().setVisibility(
								View.GONE);
						ViewPropertyAnimator
								.animate(panel.getHomeNoticeLayout())
								.translationYBy((float) panel
										.getHomeNoticeLayout()
										.getHeight())
								.setDuration(0L).setListener(null);
					}
				});
		// Needs the panel's noticeIcon, so setReadView must already have run on the panel.
		panel.refreshNoticeIcon();
	}
}
