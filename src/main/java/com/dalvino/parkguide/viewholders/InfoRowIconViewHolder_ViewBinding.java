/*
 * Looks up the title, subtitle and icon views by id in the row cell and writes them into the
 * holder's fields. Each lookup throws, naming its field, if the id is missing or the view is of
 * the wrong type; unbind releases nothing.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class InfoRowIconViewHolder_ViewBinding implements Unbinder {
    public InfoRowIconViewHolder_ViewBinding(InfoRowIconViewHolder target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.infoItemTitle, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.infoItemSubtitle, "field 'subtitle'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.infoItemIcon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
