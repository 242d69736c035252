/*
 * Assigns the holder's text field from the cell by id, cast to TextView. A missing id or another
 * view type throws, and the message names the field.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class HomeCommerceCTAViewHolder_ViewBinding implements Unbinder {

    public HomeCommerceCTAViewHolder_ViewBinding(HomeCommerceCTAViewHolder target, View source) {

        target.text = Utils.findRequiredViewAsType(source, R.id.commerceCTAText, "field 'text'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
    }

}
