/*
 * Shows a list of HFEActivity cards under one sort header row, keeping the caller's list unchanged
 * and drawing from a sorted copy of it. The sort mode follows the device position: distance
 * sorting is offered only while PositionManager reports the device inside the geofence, and
 * otherwise falls back to alphabetical. When the host activity is a TabsActivity that is
 * searching, the header button switches between best match and distance instead. Header taps and
 * setActivitiesWithSort both go through sortActivities, which rebuilds the copy and redraws the
 * list.
 */
package com.dalvino.parkguide.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.fragments.ListFragment;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.views.CardViewHolder;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * WAITTIME is never reached by tapping the header; it can only be set through
     * setActivitiesWithSort.
     */
    public enum SortBy {
        DISTANCE,
        ALPHA,
        WAITTIME,
        BESTMATCH
    }

    // region Properties

    public ListFragment fragment;
    public View.OnClickListener clickListener;

    public List<HFEActivity> activities;
    public List<HFEActivity> sortedActivities;
    /**
     * Read by both sortActivities and the header binding, so the button label always names the
     * order in force.
     */
    public SortBy sortBy = SortBy.ALPHA;

    // endregion

    // region Initialization

    public ListViewAdapter(List<HFEActivity> activities) {
        super();
        this.initSortBy();
        this.setActivities(activities);
    }

    // endregion

    // region Init

    public final boolean isTabsMode() {
        if (this.fragment == null) {
            return false;
        }

        FragmentActivity activity = this.fragment.getLifecycleActivity();

        if (activity instanceof TabsActivity) {
            TabsActivity tabsActivity = (TabsActivity) activity;

            return tabsActivity.isSearching();
        }

        return false;
    }

    public void initSortBy() {
        // In the constructor no fragment is set yet, so this check is always false there and the
        // starting order always comes from the geofence test.
        if (this.isTabsMode()) {
            return;
        }

        this.sortBy = PositionManager.isCurrentlyInGeofence() ? ListViewAdapter.SortBy.DISTANCE : ListViewAdapter.SortBy.ALPHA;
    }

    // endregion

    public SortBy getSortBy() {
        return this.sortBy;
    }

    // region Sorting

    public final void onSortClicked(View view) {
        if (this.isTabsMode()) {
            this.sortBy = this.sortBy == SortBy.BESTMATCH ? SortBy.DISTANCE : SortBy.BESTMATCH;
        } else {
            this.sortBy = this.sortBy == SortBy.ALPHA ? SortBy.DISTANCE : SortBy.ALPHA;
        }

        this.sortActivities();
        this.notifyDataSetChanged();
    }

    public void sortActivities() {
        // Sorts a new copy so the caller's list keeps its order; this also lets BESTMATCH show the
        // input order as it is.
        this.sortedActivities = new ArrayList<>(this.activities);

        Comparator<HFEActivity> comparator = HFEActivity.sortByAlpha;

        switch (this.sortBy) {
            case DISTANCE:
                // Leaving the geofence changes the stored mode to ALPHA, so the header label
                // changes too, not just the order.
                if (PositionManager.isCurrentlyInGeofence()) {
                    comparator = HFEActivity.sortByDistance;
                } else {
                    this.sortBy = SortBy.ALPHA;
                    comparator = HFEActivity.sortByAlpha;
                }
                break;
            case WAITTIME:
                comparator = HFEActivity.sortByWaitTimes;
                break;
            case ALPHA:
                comparator = HFEActivity.sortByAlpha;
                break;
            // Leaves the copy in the order the caller supplied, so best match ranking is expected
            // to be done before the list is passed in.
            case BESTMATCH:
                this.notifyDataSetChanged();
                return;
        }

        Collections.sort(this.sortedActivities, comparator);
        this.notifyDataSetChanged();
    }

    // endregion

    // region Getters / Setters

    public void setActivities(List<HFEActivity> activities) {
        this.setActivitiesWithSort(activities, null);
    }

    /**
     * A null sortBy keeps the current mode; either way the new list is copied, sorted and redrawn.
     */
    public void setActivitiesWithSort(List<HFEActivity> activities, @Nullable ListViewAdapter.SortBy sortBy) {
        this.activities = activities;

        if (sortBy != null) {
            this.sortBy = sortBy;
        }

        this.sortActivities();
    }

    public void setFragment(ListFragment fragment) {
        this.fragment = fragment;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // endregion

    // region Adapter Methods

    @Override
    public int getItemCount() {
        // The header row is counted only when there is at least one activity: three activities
        // give four rows and an empty list gives none.
        if (this.sortedActivities.size() > 0) {
            return this.sortedActivities.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always the sort header (100) and every other position is an activity card
        // (101).
        if (position == 0) {
            return 100;
        }

        return 101;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = this.getItemViewType(position);

        if (viewType == 100) {

            ListViewAdapter.SortByViewHolder viewHolder = (ListViewAdapter.SortByViewHolder)holder;

            viewHolder.title.setText(R.string.list_sortby_title);

            switch (this.sortBy) {
                case ALPHA:
                    viewHolder.button.setText(R.string.list_sortby_alpha);
                    break;
                case DISTANCE:
                    viewHolder.button.setText(R.string.list_sortby_distance);
                    break;
                case WAITTIME:
                    viewHolder.button.setText(R.string.list_sortby_waittime);
                    break;
                case BESTMATCH:
                    viewHolder.button.setText(R.string.list_sortby_bestmatch);
                    break;
            }

            viewHolder.button.setVisibility(View.VISIBLE);
            // Stays enabled outside the geofence only for WAITTIME, because the toggle would
            // otherwise offer distance sorting that sortActivities turns back into alphabetical.
            viewHolder.button.setEnabled(PositionManager.isCurrentlyInGeofence() || this.sortBy == SortBy.WAITTIME);
            viewHolder.button.setOnClickListener(view -> this.onSortClicked(view));

            return;
        }

        ListViewAdapter.ActivityViewHolder viewHolder = (ListViewAdapter.ActivityViewHolder)holder;

        // Subtracts one for the header: position 1 shows sortedActivities[0], and position 3 shows
        // sortedActivities[2].
        HFEActivity activity = this.sortedActivities.get(position - 1);

        viewHolder.cardHolder.bind(activity);

        // The tag carries the activity, so the shared click listener can read which card was
        // tapped from the view it receives.
        viewHolder.cardHolder.view.setTag(activity);

        // Without a click listener the cards get no click handler and no fragment.
        if (this.clickListener != null) {
            viewHolder.cardHolder.view.setOnClickListener(this.clickListener);

            viewHolder.cardHolder.setListFragment(this.fragment);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than 100 is given an activity card, matching the two values
        // getItemViewType returns.
        if (viewType == 100) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            View view = inflater.inflate(R.layout.cell_list_sortby, parent, false);

            return new ListViewAdapter.SortByViewHolder(view);
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.card_view, parent, false);

        return new ListViewAdapter.ActivityViewHolder(view);
    }

    // endregion

    // region Sort By View Holder

    public static class SortByViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.listSortHeaderTitle)
        public TextView title;

        @BindView(R.id.listSortHeaderButton)
        public Button button;

        public SortByViewHolder(View view) {
            super(view);

            // Fills title and button from R.id.listSortHeaderTitle and R.id.listSortHeaderButton
            // in the inflated header layout.
            ButterKnife.bind(this, view);
        }
    }

    // region Activity View Holder

    public static class ActivityViewHolder extends RecyclerView.ViewHolder {

        public CardViewHolder cardHolder;

        public ActivityViewHolder(View view) {
            super(view);

            // The card views are found and filled by CardViewHolder, which onBindViewHolder
            // reaches through this field.
            this.cardHolder = new CardViewHolder(view);
        }
    }

    // endregion
}
