// Stand-in for the outside animation library's listener adapter (com.animation.core).
package com.animation.core;

public abstract class AnimatorListenerAdapter {
    public void onAnimationEnd(Animator2 animator) {
    }
}
