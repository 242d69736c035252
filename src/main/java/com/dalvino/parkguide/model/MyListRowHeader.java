/*
 * A section header row with a title, a background chosen by isVisited, and an optional sort
 * button. The title is either a string resource id or, when that id is 0, a literal string. When
 * shown, the sort button takes its click listener from the adapter and is enabled only while
 * PositionManager reports being inside the geofence.
 */
package com.dalvino.parkguide.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.MyListItemsGenericAdapter;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.R;

public class MyListRowHeader extends MyListRow {

    /**
     * 0 means no resource; binding then shows titleString instead.
     */
    private int title = 0;
    private String titleString;
    private boolean isVisited = false;
    private boolean showSort = false;
    private int sortTitle;

    public MyListRowHeader() {
    }

    public MyListRowHeader(int title, boolean isVisited) {
        this(title, isVisited, false, 0);
    }

    /**
     * Leaves the id at 0 so onBindViewHolder uses the literal string.
     */
    public MyListRowHeader(String title, boolean isVisited) {
        this(0, isVisited, false, 0);
        titleString = title;
    }

    public MyListRowHeader(int title, boolean isVisited, boolean showSort, int sortTitle) {
        this.title = title;
        this.isVisited = isVisited;
        this.showSort = showSort;
        this.sortTitle = sortTitle;
    }

    /* Query Data */

    @Override
    public boolean equals(Object o) {
        // Compares the title id, visited flag, sort flag and sort title; titleString is not part
        // of the comparison.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyListRowHeader that = (MyListRowHeader) o;

        if (title != that.title) return false;
        if (isVisited != that.isVisited) return false;
        if (showSort != that.showSort) return false;
        return sortTitle == that.sortTitle;
    }

    public int getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, using 31 as the multiplier, so equal
        // headers hash alike.
        int result = title;
        result = 31 * result + (isVisited ? 1 : 0);
        result = 31 * result + (showSort ? 1 : 0);
        result = 31 * result + sortTitle;
        return result;
    }

    /* View  */

    /**
     * @param holder  View holder created by {@code onCreateViewHolder()}
     * @param adapter Generic adapter that is passed through
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, MyListItemsGenericAdapter adapter) {

        ViewHolder h = (ViewHolder)holder;
        if (title == 0) {
            h.title.setText(titleString);
        } else {
            h.title.setText(title);
        }

        if(isVisited) {
            h.itemView.setBackgroundResource(R.drawable.mylist_header_row_visited_background);
        } else {
            h.itemView.setBackgroundResource(R.drawable.mylist_header_row_normal_background);
        }

        if (showSort) {
            // sortTitle is treated as a string resource id here, so a header with showSort set
            // needs a real one.
            h.button.setText(sortTitle);
            h.button.setVisibility(View.VISIBLE);
            h.button.setOnClickListener(adapter.getSortClickListener());
            h.button.setEnabled(PositionManager.isCurrentlyInGeofence());
        } else {
            // GONE frees the button's space and resets a recycled holder that showed a sort button
            // in an earlier bind.
            h.button.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mylist_header, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.myListSortHeaderTitle) public TextView title;
        @BindView(R.id.myListSortHeaderButton) public Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
