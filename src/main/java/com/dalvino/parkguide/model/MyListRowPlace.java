/*
 * Represents one place card row in a my-list RecyclerView, wrapping an HFEActivity with a visited
 * flag. The adapter calls onCreateViewHolder to inflate the card layout and build a ViewHolder,
 * then onBindViewHolder to fill it. Card content comes from CardViewHolder, the check mark follows
 * the adapter's action mode and selection, and the visited flag picks the mark-as-visited icon and
 * the row background. The row stores itself as the item view's tag so the adapter's click handlers
 * can find it.
 */
package com.dalvino.parkguide.model;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.MyListItemsGenericAdapter;
import com.dalvino.parkguide.fragments.MyListPlacesFragment;
import com.dalvino.parkguide.views.CardViewHolder;
import com.dalvino.parkguide.R;

public class MyListRowPlace extends MyListRow {
    private HFEActivity activity;
    private boolean isVisited;

    /**
     * Holds the check image, which ButterKnife.bind fills from the layout, and a CardViewHolder
     * built over the same item view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.myListCardCheck)
        public ImageView check;

        public CardViewHolder cardViewHolder;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            cardViewHolder = new CardViewHolder(itemView);
        }


    }

    public MyListRowPlace() {
    }

    public MyListRowPlace(HFEActivity activity, boolean isVisited) {
        this.activity = activity;
        this.isVisited = isVisited;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyListRowPlace that = (MyListRowPlace) o;
        if (isVisited != that.isVisited) return false;
        // Rows match when their visited flags match and both activities are null or have equal
        // ids; activities are compared by getId, not by their own equals.
        return activity != null ? that.activity != null && activity.getId().equals(that.activity.getId()) : that.activity == null;
    }

    public HFEActivity getActivity() {
        return activity;
    }

    @Override
    public int getType() {
        // Row kind code; in this document show rows return 4 and time headers return 6.
        return 2;
    }

    @Override
    public int hashCode() {
        int result = activity != null ? activity.hashCode() : 0;
        result = 31 * result + (isVisited ? 1 : 0);
        return result;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, MyListItemsGenericAdapter adapter) {
        ViewHolder cardViewHolder = (ViewHolder) holder;
        cardViewHolder.cardViewHolder.bind(activity);

        // In action mode the check is filled when the adapter reports this row selected and hollow
        // otherwise; outside action mode it is GONE and takes no space.
        if (adapter.isInActionMode()) {
            cardViewHolder.check.setVisibility(View.VISIBLE);
            cardViewHolder.check.setImageResource(adapter.isSelected(this) ? R.drawable.ic_check_circle : R.drawable.ic_check_circle_hollow);
        } else {
            cardViewHolder.check.setVisibility(View.GONE);
        }

        // The cast requires the adapter's fragment to be a MyListPlacesFragment; any other
        // fragment type throws ClassCastException here.
        cardViewHolder.cardViewHolder.setMyListPlacesFragment((MyListPlacesFragment) adapter.getFragment());

        cardViewHolder.cardViewHolder.markAsVisited.setImageResource(isVisited ? R.drawable.my_lists_complete : R.drawable.my_lists_mark_as_complete);
        // The activity tag lets the shared visited click listener tell which activity was tapped.
        cardViewHolder.cardViewHolder.markAsVisited.setTag(activity);
        cardViewHolder.cardViewHolder.markAsVisited.setOnClickListener(adapter.getVisitedClickListener());
        cardViewHolder.cardViewHolder.markAsVisited.setTag(activity);

        cardViewHolder.itemView.setBackgroundColor(isVisited ? ContextCompat.getColor(cardViewHolder.itemView.getContext(), R.color.mylist_visited_background) : Color.TRANSPARENT);
        // Tagging the item view with this row lets adapter.onRowClicked and onRowLongClicked get
        // the row back from the clicked view.
        cardViewHolder.itemView.setTag(this);
        cardViewHolder.itemView.setOnClickListener(adapter::onRowClicked);
        cardViewHolder.itemView.setOnLongClickListener(adapter::onRowLongClicked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mylist_card_view_holder, parent, false);
        return new ViewHolder(view);
    }
}
