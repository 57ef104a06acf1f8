/*
 * Slides the panel's notice into view: a zero-length animation first shifts it up by its own
 * height, and only when that ends is it made visible and slid back down over 200 ms to where it
 * started.
 */
package app.idcard.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewPropertyAnimator;

public final class NoticeSlideInTask implements Runnable {
	final IdCardReadPanel panel;
	public NoticeSlideInTask(IdCardReadPanel panel) {
		this.panel = panel;
	}
	@Override
	public final void run() {
		// move the notice above its place at once, then show it and slide it down
		ViewPropertyAnimator
				.animate(panel.getHomeNoticeLayout())
				.translationYBy((float) -panel.getHomeNoticeLayout().getHeight())
				.setDuration(0L)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animator) {
						panel.getHomeNoticeLayout().setVisibility(
								View.VISIBLE);
						// A notice 80 px tall goes 0 to -80 instantly, then -80 to 0; if its
						// height is still 0 it simply appears without moving.
						ViewPropertyAnimator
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
