/*
 * Starts frame animations on its own: each setter for the background or image drawable hands the
 * new drawable to startAnimationDrawable, which starts it only when it is an AnimationDrawable and
 * ignores anything else, null included. The two resource setters read the drawable back through
 * getBackground or getDrawable, because it exists only after the superclass has loaded the
 * resource.
 */
package com.dalvino.parkguide.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AnimationImageView extends AppCompatImageView {

    public AnimationImageView(Context context, AttributeSet set) {
        super(context, set);
    }

    public void startAnimationDrawable(Drawable d) {
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).start();
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        startAnimationDrawable(background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        startAnimationDrawable(getBackground());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        startAnimationDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        startAnimationDrawable(getDrawable());
    }
}
