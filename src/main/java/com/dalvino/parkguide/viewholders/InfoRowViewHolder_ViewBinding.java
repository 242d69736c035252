/*
 * Finds the infoItemTitle view in the row cell and stores it as the holder's title, throwing if it
 * is absent; unbind releases nothing.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class InfoRowViewHolder_ViewBinding implements Unbinder {
    public InfoRowViewHolder_ViewBinding(InfoRowViewHolder target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.infoItemTitle, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
