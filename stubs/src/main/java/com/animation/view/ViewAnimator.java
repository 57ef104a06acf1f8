// Stand-in for the outside animation library's view animator (com.animation.view.ViewAnimator),
// handing on to the platform's ViewPropertyAnimator.
package com.animation.view;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.animation.core.Animator2;
import com.animation.core.AnimatorListenerAdapter;

public final class ViewAnimator {
    private final ViewPropertyAnimator animator;

    private ViewAnimator(View view) {
        animator = view.animate();
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator translationYBy(float value) {
        animator.translationYBy(value);
        return this;
    }

    public ViewAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public ViewAnimator setListener(final AnimatorListenerAdapter listener) {
        animator.setListener(listener == null ? null : new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(new Animator2());
            }
        });
        return this;
    }
}
