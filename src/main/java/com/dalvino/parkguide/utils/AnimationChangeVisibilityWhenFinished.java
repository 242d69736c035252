/*
 * Animator listener that applies a stored visibility to a view once an animation ends or is
 * cancelled, so the view reaches its final state whichever way the animation stops.
 */
package com.dalvino.parkguide.utils;

import android.animation.Animator;
import android.view.View;

public class AnimationChangeVisibilityWhenFinished implements Animator.AnimatorListener {
    public View view;
    public int visibility;

    public AnimationChangeVisibilityWhenFinished(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(visibility);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // On cancel, Android also reports the end afterwards, so the same visibility is applied
        // twice.
        view.setVisibility(visibility);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animator, boolean b) {
    }

    /**
     * This is the reverse-aware end callback, and it applies the same visibility.
     */
    @Override
    public void onAnimationEnd(Animator animator, boolean b) {
        view.setVisibility(visibility);
    }
}
