/*
 * A placeholder row shown under the visited header when nothing has been visited yet. It inflates
 * cell_mylist_empty_state and picks its wording by adapter type: place texts for
 * MyListPlacesAdapter, show texts for any other adapter.
 */
package com.dalvino.parkguide.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.MyListItemsGenericAdapter;
import com.dalvino.parkguide.adapters.MyListPlacesAdapter;
import com.dalvino.parkguide.R;

public class MyListRowEmptyState extends MyListRow {

    /* Query Data */

    @Override
    public boolean equals(Object o) {
        // Every empty-state row is equal to every other, since it carries no data.
        return o instanceof MyListRowEmptyState;
    }

    @Override
    public int getType() {
        // Type 3 sets this row apart from headers, which report 1.
        return 3;
    }

    /* View  */

    /**
     * @param holder  View holder created by {@code onCreateViewHolder()}
     * @param adapter Generic adapter that is passed through
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, MyListItemsGenericAdapter adapter) {

        // The cast assumes the holder came from this row's own onCreateViewHolder.
        ViewHolder h = (ViewHolder)holder;

        if (adapter instanceof MyListPlacesAdapter) {
            h.title.setText(R.string.mylists_visited_empty_title);
            h.text.setText(R.string.mylists_visited_empty_text);
        } else {
            h.title.setText(R.string.mylists_shows_visited_empty_title);
            h.text.setText(R.string.mylists_shows_visited_empty_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mylist_empty_state, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.myListEmptyStateCellTitle) public TextView title;
        @BindView(R.id.myListEmptyStateCellText) public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
