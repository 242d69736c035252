/*
 * Plain menu item row with only a title. create inflates the basic row cell, and bind sets the
 * title and, when a listener is given, attaches it to the whole row with the item as the view tag.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.adapters.MenuAdapter;
import com.dalvino.parkguide.model.InfoMenuItem;
import com.dalvino.parkguide.R;

public class InfoRowViewHolder extends InfoViewHolder<InfoRowViewHolder, InfoMenuItem> {

    @BindView(R.id.infoItemTitle)
    public TextView title;

    public InfoRowViewHolder(View view) {
        super(view);
    }

    public static InfoRowViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_info_row, parent, false);
        return new InfoRowViewHolder(view);
    }

    @Override
    public void bind(InfoRowViewHolder vh, InfoMenuItem object, View.OnClickListener listener, MenuAdapter adapter) {
        vh.title.setText(object.getTitle());
        if (listener != null) {
            // The tag lets one listener shared across rows recover the tapped InfoMenuItem from
            // the view it receives.
            vh.itemView.setTag(object);
            vh.itemView.setOnClickListener(listener);
        }
    }

}
