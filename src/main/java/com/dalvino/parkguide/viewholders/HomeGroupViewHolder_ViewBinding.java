/*
 * Assigns the holder's title field from the cell's infoGroupText id, cast to TextView. A missing
 * id or another view type throws, and the message names the field.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class HomeGroupViewHolder_ViewBinding implements Unbinder {

    public HomeGroupViewHolder_ViewBinding(HomeGroupViewHolder target, View source) {

        target.title = Utils.findRequiredViewAsType(source, R.id.infoGroupText, "field 'title'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
    }

}
