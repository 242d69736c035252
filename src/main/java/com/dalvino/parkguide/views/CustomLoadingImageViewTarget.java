/*
 * Glide target that shows the placeholder with scale type CENTER while an image loads and starts
 * the placeholder when it is an AnimationDrawable. When the load fails, is cleared or succeeds, it
 * puts back the scale type the view had when the target was built.
 */
package com.dalvino.parkguide.views;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class CustomLoadingImageViewTarget extends GlideDrawableImageViewTarget {

    /**
     * Captured once in the constructor, so a scale type set on the view later is overwritten by
     * this value.
     */
    public ImageView.ScaleType scaleType;

    public CustomLoadingImageViewTarget(final ImageView view) {
        super(view);
        scaleType = view.getScaleType();
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // Restored before the superclass shows the error drawable, so that drawable uses the
        // original scale type and not CENTER.
        restoreScaleType();
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Set before the superclass shows the placeholder, so the placeholder is drawn centered
        // and unscaled.
        getView().setScaleType(ImageView.ScaleType.CENTER);
        super.onLoadStarted(placeholder);
        if (placeholder instanceof AnimationDrawable) {
            ((AnimationDrawable) placeholder).start();
        }
    }

    @Override
    public void onLoadCleared(Drawable errorDrawable) {
        restoreScaleType();
        super.onLoadCleared(errorDrawable);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        restoreScaleType();
        super.onResourceReady(resource, animation);
    }

    public final void restoreScaleType() {
        getView().setScaleType(scaleType);
    }
}
