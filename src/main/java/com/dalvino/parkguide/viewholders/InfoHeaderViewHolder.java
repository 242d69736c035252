/*
 * Menu header row. create inflates the header cell without attaching it, the base constructor
 * binds title, and bind shows the header's text.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.adapters.MenuAdapter;
import com.dalvino.parkguide.model.InfoMenuHeader;
import com.dalvino.parkguide.R;

public class InfoHeaderViewHolder extends InfoViewHolder<InfoHeaderViewHolder, InfoMenuHeader> {

    @BindView(R.id.infoHeaderText)
    public TextView title;

    public InfoHeaderViewHolder(View view) {
        super(view);
    }

    public static InfoHeaderViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_info_header, parent, false);
        return new InfoHeaderViewHolder(view);
    }

    @Override
    public void bind(InfoHeaderViewHolder vh, InfoMenuHeader object, View.OnClickListener listener, MenuAdapter adapter) {
        // Unlike group rows, this reads getText rather than getTitle; bind attaches no click
        // handler, so header rows get no tap handling here.
        vh.title.setText(object.getText());
    }

}
