/*
 * Assigns the holder's title, text and button fields from the cell by id. All three are cast only
 * to TextView, so the button view may be any TextView subclass, such as Button. A missing id or
 * another type throws, and the message names the field.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class HomeHoursViewHolder_ViewBinding implements Unbinder {

    public HomeHoursViewHolder_ViewBinding(HomeHoursViewHolder target, View source) {

        target.title = Utils.findRequiredViewAsType(source, R.id.homeHoursTitle, "field 'title'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.homeHoursText, "field 'text'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.homeHoursButton, "field 'button'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
    }

}
