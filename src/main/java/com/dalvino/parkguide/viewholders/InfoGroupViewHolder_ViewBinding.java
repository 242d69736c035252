/*
 * Finds the infoGroupText view in the group cell and stores it as the holder's title, throwing if
 * it is absent; unbind releases nothing.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class InfoGroupViewHolder_ViewBinding implements Unbinder {
    public InfoGroupViewHolder_ViewBinding(InfoGroupViewHolder target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.infoGroupText, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
