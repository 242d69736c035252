/*
 * Menu group row. create inflates the group cell unattached, the InfoViewHolder constructor fills
 * title, and bind copies the group's title into it.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.adapters.MenuAdapter;
import com.dalvino.parkguide.model.InfoMenuGroup;
import com.dalvino.parkguide.R;

public class InfoGroupViewHolder extends InfoViewHolder<InfoGroupViewHolder, InfoMenuGroup> {

    @BindView(R.id.infoGroupText)
    public TextView title;

    public InfoGroupViewHolder(View view) {
        super(view);
    }

    public static InfoGroupViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_info_group, parent, false);
        return new InfoGroupViewHolder(view);
    }

    @Override
    public void bind(InfoGroupViewHolder vh, InfoMenuGroup object, View.OnClickListener listener, MenuAdapter adapter) {
        // Only the title is shown; bind attaches no click handler and does not read the adapter,
        // so group rows get no tap handling from this holder.
        vh.title.setText(object.getTitle());
    }

}
