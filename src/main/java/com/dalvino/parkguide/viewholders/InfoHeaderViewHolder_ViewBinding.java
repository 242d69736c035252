/*
 * Finds the infoHeaderText view in the header cell and stores it as the holder's title, throwing
 * if it is absent; unbind releases nothing.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class InfoHeaderViewHolder_ViewBinding implements Unbinder {
    public InfoHeaderViewHolder_ViewBinding(InfoHeaderViewHolder target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.infoHeaderText, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
