/*
 * Draws the sort header row of the shows list: a fixed title and a button whose label names the
 * current sort order. The button runs the toggle listener the adapter supplies, so the adapter
 * owns the sort state and this row only shows the SortBy value it is handed. Rebinding after a
 * toggle updates the label.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.adapters.ShowsAdapter;
import com.dalvino.parkguide.R;

public class ShowSortByViewHolder extends ShowViewHolder<ShowSortByViewHolder, ShowsAdapter.SortBy> {

    @BindView(R.id.showSortHeaderTitle)
    public TextView title;

    @BindView(R.id.showSortHeaderButton)
    public Button button;

    public ShowSortByViewHolder(View itemView) {
        super(itemView);
    }

    public static ShowSortByViewHolder create(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_shows_sortby, parent, false);
        return new ShowSortByViewHolder(v);
    }

    @Override
    public void bind(
            ShowSortByViewHolder holder,
            ShowsAdapter.SortBy sortBy,
            View.OnClickListener onClickListener,
            View.OnClickListener getDirectionsListener,
            View.OnClickListener addToListListener,
            ShowsAdapter adapter
    ) {
        holder.title.setText(R.string.shows_sortby_title);
        // Only TIME selects the time label; any other SortBy value, null included, shows the
        // alphabetical label.
        holder.button.setText(sortBy == ShowsAdapter.SortBy.TIME ? R.string.shows_sortby_time : R.string.shows_sortby_alpha);
        holder.button.setVisibility(View.VISIBLE);
        holder.button.setOnClickListener(adapter.getSortToggleListener());
    }
}
