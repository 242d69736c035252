/*
 * Assigns the holder's title field from the cell's infoItemTitle id, cast to TextView. A missing
 * id or another type throws, and the message names the field.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class HomeLinkViewHolder_ViewBinding implements Unbinder {

    public HomeLinkViewHolder_ViewBinding(HomeLinkViewHolder target, View source) {

        target.title = Utils.findRequiredViewAsType(source, R.id.infoItemTitle, "field 'title'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
    }

}
