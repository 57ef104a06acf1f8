package app.idcard.ui;

import android.view.View;

import com.animation.core.Animator2;
import com.animation.core.AnimatorListenerAdapter;
import com.animation.view.ViewAnimator;

/**
 * Reads the notice height when it runs. A notice that has never been laid out (it starts GONE)
 * reports height 0 and then appears without sliding.
 */
public final class NoticeSlideInTask implements Runnable {
	final IdCardReadPanel panel;
	public NoticeSlideInTask(IdCardReadPanel panel) {
		this.panel = panel;
	}
	@Override
	public final void run() {
		// move the notice above its place at once, then show it and slide it down
		ViewAnimator
				.animate(panel.getHomeNoticeLayout())
				.translationYBy((float) -panel.getHomeNoticeLayout().getHeight())
				.setDuration(0L)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator2 animator) {
						panel.getHomeNoticeLayout().setVisibility(
								View.VISIBLE);
						ViewAnimator
								.animate(panel.getHomeNoticeLayout())
								.translationYBy((float) panel
										.getHomeNoticeLayout()
										.getHeight())
								.setDuration(200L)
								.setListener(null);
					}
				});
	}
}
