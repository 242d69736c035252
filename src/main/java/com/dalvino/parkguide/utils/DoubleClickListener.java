/*
 * Splits clicks into single and double clicks: a click within 500 ms of the previous one calls
 * onDoubleClick, otherwise onSingleClick runs.
 */
package com.dalvino.parkguide.utils;

import android.view.View;

abstract public class DoubleClickListener implements View.OnClickListener
{
    public long lastClickTime;

    public abstract void onDoubleClick(View v);
    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        if(clickTime - lastClickTime < 500) {
            onDoubleClick(v);
        } else {
            onSingleClick(v);
        }
        // This is updated after every click, so with clicks at 0, 300 and 600 ms, the second and
        // third clicks both count as doubles.
        lastClickTime = clickTime;
    }
}
