/*
 * Shows the places saved in a MyList, split into unvisited and visited sections, each sorted by
 * distance or by name. It fills in the abstract actions of the base adapter: tapping a place opens
 * its details, the visited control toggles its status, and deletion removes the place from the
 * list. It registers itself with PositionManager so that, while sorting by distance, each position
 * update rebuilds and re-sorts the rows, and leaving the geofence switches it to alphabetical.
 * Every change goes through refreshRows, which builds the rows anew and diffs them against the
 * shown ones.
 */
package com.dalvino.parkguide.adapters;

import android.location.Location;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dalvino.parkguide.fragments.MyListPlacesFragment;
import com.dalvino.parkguide.interfaces.PositionListener;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.model.MyListRow;
import com.dalvino.parkguide.model.MyListRowEmptyState;
import com.dalvino.parkguide.model.MyListRowHeader;
import com.dalvino.parkguide.model.MyListRowPlace;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.utils.Utils;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyListPlacesAdapter extends MyListItemsGenericAdapter implements PositionListener {

    /**
     * Starts with distance sorting only when the device is inside the geofence at construction
     * time.
     */
    public boolean sortByDistance = PositionManager.isCurrentlyInGeofence();

    public OnRowClickListener rowClickListener = row -> openPlace(row);
    public View.OnClickListener sortClickListener = view -> onSortClicked(view);
    public View.OnClickListener visitedClickListener = view -> onVisitedClicked(view);

    public MyListPlacesAdapter(@NonNull MyList myList, MyListPlacesFragment fragment) {
        super(myList, fragment);

        // Registers for position updates so onPositionChanged can re-sort as the device moves.
        PositionManager.getInstance().addListener(this);

        // The field initializers above have already run by this point, so buildRows sees
        // sortByDistance set.
        this.refreshRows();
    }

    // region Actions

    private void onSortClicked(View view) {
        // Distance switches to alphabetical; alphabetical switches to distance only inside the
        // geofence and otherwise stays alphabetical.
        this.sortByDistance = this.sortByDistance ? false : PositionManager.isCurrentlyInGeofence();

        this.refreshRows();
    }

    private void openPlace(MyListRow row) {
        // Headers and empty state rows are ignored; only place rows open details, and only while
        // the fragment is attached to an activity.
        if (row instanceof MyListRowPlace) {
            MyListRowPlace rowPlace = (MyListRowPlace)row;

            FragmentActivity activity = this.fragment.getLifecycleActivity();

            if (activity != null) {
                Utils.openDetails(activity, rowPlace.getActivity());
            }
        }
    }

    private void onVisitedClicked(View view) {

        // Visited taps are ignored while rows are being selected for deletion.
        if (this.isInActionMode()) {
            return;
        }

        // The tapped view's tag must hold the HFEActivity of that row.
        HFEActivity activity = (HFEActivity)view.getTag();

        this.myList.toggleVisitedStatusForPlace(activity);

        this.refreshRows();
    }

    @Override
    public void deleteRowAt(int index) {
        MyListRow row = this.getRow(index);

        if (row instanceof MyListRowPlace) {
            MyListRowPlace place = (MyListRowPlace)row;

            this.myList.removeActivity(place.getActivity());
        }

        // Refreshes even when the row at index is not a place, leaving the data unchanged.
        this.refreshRows();
    }

    @Override
    public void deleteRows(List<MyListRow> rows) {
        // Non-place rows in the selection are skipped; the rows are not refreshed here because the
        // action mode callback does that after finishing.
        for (MyListRow row : rows) {
            if (row instanceof MyListRowPlace) {
                MyListRowPlace place = (MyListRowPlace)row;

                this.myList.removeActivity(place.getActivity());
            }
        }
    }

    // endregion

    // region Getters

    @Override
    public OnRowClickListener getRowClickListener() {
        return this.rowClickListener;
    }

    @Override
    public View.OnClickListener getVisitedClickListener() {
        return this.visitedClickListener;
    }

    @Override
    public View.OnClickListener getSortClickListener() {
        return this.sortClickListener;
    }

    // endregion

    // region Rows

    @Override
    public ArrayList<MyListRow> buildRows() {
        // Both sections use the same order, chosen by the current sort mode.
        Comparator<HFEActivity> comparator = this.sortByDistance ? HFEActivity.sortByDistance : HFEActivity.sortByAlpha;

        ArrayList<HFEActivity> unvisited = this.myList.getMyPlaces(false);
        ArrayList<HFEActivity> visited = this.myList.getMyPlaces(true);

        Collections.sort(unvisited, comparator);
        Collections.sort(visited, comparator);

        // Rows are laid out as sort header, unvisited places, visited header, then visited places;
        // with two unvisited and no visited places this gives five rows: header, two places,
        // visited header and one empty state row.
        ArrayList<MyListRow> rows = new ArrayList<>();

        int resource = this.sortByDistance ? R.string.mylists_places_sort_distance : R.string.mylists_places_sort_alpha;
        MyListRow sortHeader = new MyListRowHeader(R.string.mylists_places_sort_title, false, true, resource);

        rows.add(sortHeader);

        for (HFEActivity activity : unvisited) {
            rows.add(new MyListRowPlace(activity, false));
        }

        MyListRow visitedHeader = new MyListRowHeader(R.string.mylists_places_visited_title, true);

        rows.add(visitedHeader);

        if (visited.size() > 0) {
            for (HFEActivity activity : visited) {
                rows.add(new MyListRowPlace(activity, true));
            }
        } else {
            rows.add(new MyListRowEmptyState());
        }

        return rows;
    }

    /**
     * Counts places rather than rows, because buildRows always adds at least the two headers and
     * either visited places or an empty state row.
     */
    @Override
    public boolean isEmpty() {
        return this.myList.numberOfPlaces() == 0;
    }

    // endregion

    // region PositionListener Delegate

    @Override
    public void onPositionChanged(Location location) {
        // Only distance sorting depends on position, so updates are ignored while sorting by name;
        // leaving the geofence drops back to alphabetical before the rows are rebuilt.
        if (this.sortByDistance) {
            if (!PositionManager.isCurrentlyInGeofence()) {
                this.sortByDistance = false;
            }

            this.refreshRows();
        }
    }

    // endregion
}
