/*
 * Assigns the holder's buttonHolder field from the cell by id, cast to LinearLayout. A missing id
 * or another view type throws, and the message names the field.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class HomeDynamicButtonsViewHolder_ViewBinding implements Unbinder {

    public HomeDynamicButtonsViewHolder_ViewBinding(HomeDynamicButtonsViewHolder target, View source) {

        target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.homeDynamicButtonsHolder, "field 'buttonHolder'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
    }

}
