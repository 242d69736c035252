/*
 * Menu item row with a title, an optional subtitle and an icon. create inflates the icon row cell.
 * bind fills all three views from the item and, when a listener is given, tags the row with the
 * item so that a shared listener can tell which item was tapped.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.adapters.MenuAdapter;
import com.dalvino.parkguide.model.InfoMenuItem;
import com.dalvino.parkguide.R;

public class InfoRowIconViewHolder extends InfoViewHolder<InfoRowIconViewHolder, InfoMenuItem> {

    @BindView(R.id.infoItemTitle)
    public TextView title;
    @BindView(R.id.infoItemSubtitle)
    public TextView subtitle;
    @BindView(R.id.infoItemIcon)
    public ImageView icon;

    public InfoRowIconViewHolder(View view) {
        super(view);
    }

    public static InfoRowIconViewHolder create(ViewGroup parent) {
        View view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_info_row_icon, parent, false);
        return new InfoRowIconViewHolder(view);
    }

    @Override
    public void bind(InfoRowIconViewHolder vh, InfoMenuItem object, View.OnClickListener listener, MenuAdapter adapter) {
        vh.title.setText(object.getTitle());
        // A subtitle of 0 means none and hides the view. The else branch must restore VISIBLE
        // because a recycled holder may still be hidden from an earlier item.
        if (object.getSubtitle() == 0) {
            vh.subtitle.setVisibility(View.GONE);
        } else {
            vh.subtitle.setVisibility(View.VISIBLE);
            vh.subtitle.setText(object.getSubtitle());
        }
        vh.icon.setImageResource(object.getIcon());

        if (listener != null) {
            vh.itemView.setTag(object);
            vh.itemView.setOnClickListener(listener);
        }

    }

}
