/*
 * Shows one link row in the cell_info_row layout, titled with row.link's link text, and makes the
 * whole item clickable.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.R;

public class HomeLinkViewHolder extends HomeViewHolder<HomeLinkViewHolder, HomeRow> {

    @BindView(R.id.infoItemTitle)
    public TextView title;

    public HomeLinkViewHolder(View itemView) {
        super(itemView);
    }

    public static HomeLinkViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View         view     = inflater.inflate(R.layout.cell_info_row, parent, false);
        return new HomeLinkViewHolder(view);
    }

    @Override
    public void bind(HomeLinkViewHolder vh, HomeRow row, View.OnClickListener listener) {
        vh.title.setText(row.link.getLinkText());
        // The row goes in the item view's tag so the shared listener can tell which link was
        // clicked. With a null listener neither the tag nor the listener is touched, so values
        // from an earlier bind remain.
        if (listener != null) {
            vh.itemView.setTag(row);
            vh.itemView.setOnClickListener(listener);
        }
    }
}
