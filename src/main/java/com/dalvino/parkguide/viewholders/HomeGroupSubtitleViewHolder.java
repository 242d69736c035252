/*
 * Shows a group header with an optional title and optional text. Row gives each one as a string
 * resource id, and each is hidden on its own when absent.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.R;

public class HomeGroupSubtitleViewHolder extends HomeViewHolder<HomeGroupSubtitleViewHolder, HomeRow> {

    @BindView(R.id.homeGroupTitle)
    public TextView title;
    @BindView(R.id.homeGroupText)
    public TextView text;

    public HomeGroupSubtitleViewHolder(View itemView) {
        super(itemView);
    }

    public static HomeGroupSubtitleViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View         view     = inflater.inflate(R.layout.cell_home_group_subtitle, parent, false);
        return new HomeGroupSubtitleViewHolder(view);
    }

    @Override
    public void bind(HomeGroupSubtitleViewHolder vh, HomeRow row, View.OnClickListener listener) {
        // Zero means no title, since zero is never a valid resource id. A row with only groupText
        // set shows the text alone.
        if(row.groupTitle != 0) {
            vh.title.setText(row.groupTitle);
            // The explicit VISIBLE undoes a GONE left by an earlier bind.
            vh.title.setVisibility(View.VISIBLE);
        }
        else {
            vh.title.setVisibility(View.GONE);
        }
        if(row.groupText != 0) {
            vh.text.setText(row.groupText);
            vh.text.setVisibility(View.VISIBLE);
        }
        else {
            vh.text.setVisibility(View.GONE);
        }
    }
}
