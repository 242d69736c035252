/*
 * Shows a group heading in the cell_info_group layout, with its text taken from
 * row.group.getTitle().
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.R;

public class HomeGroupViewHolder extends HomeViewHolder<HomeGroupViewHolder, HomeRow> {

    @BindView(R.id.infoGroupText)
    public TextView title;

    public HomeGroupViewHolder(View itemView) {
        super(itemView);
    }

    public static HomeGroupViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View         view     = inflater.inflate(R.layout.cell_info_group, parent, false);
        return new HomeGroupViewHolder(view);
    }

    @Override
    public void bind(HomeGroupViewHolder vh, HomeRow row, View.OnClickListener listener) {
        // The listener is not used, so this header has no click handling of its own. row.group
        // must be non-null, or this line throws.
        vh.title.setText(row.group.getTitle());
    }
}
