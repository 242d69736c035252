/*
 * Shows the scheduled shows of one list, choosing between an in-park and an out-of-park set of
 * rows from the geofence state read at construction. The adapter registers itself with
 * PositionManager, and onPositionChanged switches it to out-of-park rows once the device leaves
 * the geofence; nothing in this class switches it back to in-park. Row, visited and sort taps
 * reach the lambdas held in the listener fields through the getter overrides. Each action that
 * edits the MyList is followed by the inherited refreshRows, which goes through buildRows and so
 * picks rows by inPark.
 */
package com.dalvino.parkguide.adapters;

import android.location.Location;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalvino.parkguide.fragments.MyListScheduleFragment;
import com.dalvino.parkguide.interfaces.PositionListener;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.model.MyListRow;
import com.dalvino.parkguide.model.MyListRowShow;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * MyListScheduleAdapter
 * The adapter for {@link MyListScheduleFragment}.
 */
public class MyListScheduleAdapter extends MyListItemsGenericAdapter implements PositionListener {
    /**
     * True only if the device was inside the geofence when the adapter was built; set to false
     * once on leaving and never set back to true here.
     */
    public boolean inPark;

    public View.OnClickListener refreshClickListener = (view) -> onRefreshClick(view);
    public OnRowClickListener rowClickListener = (row) -> onRowClick(row);
    public View.OnClickListener visitedClickListener = (view) -> onVisitedClick(view);

    public MyListScheduleAdapter(MyList myList, MyListScheduleFragment fragment) {
        super(myList, fragment);

        // keep inPark in sync
        inPark = PositionManager.isCurrentlyInGeofence();

        // Registration is what makes onPositionChanged run; this class never removes the listener.
        PositionManager.getInstance().addListener(this);

        // refresh rows according to state of geofence
        refreshRows();
    }

    private void onRefreshClick(View view) {
        // build the rows
        refreshRows();
    }

    private void onRowClick(MyListRow row) {
        // open the details of the show with its hours
        if (row instanceof MyListRowShow) {
            MyListRowShow show = ((MyListRowShow)row);
            FragmentActivity appActivity = fragment.getLifecycleActivity();
            if (appActivity != null) {
                Utils.openDetailsWithCalendar(appActivity, show.getActivity(), show.getActivityHours());
            }
        }
    }

    private void onVisitedClick(View view) {
        // While the selection action mode is active, visited taps are ignored so they don't change
        // the list mid-selection.
        if (isInActionMode()) {
            return;
        }

        // The tapped view's tag must hold the show's HFEActivity; any other tag type throws
        // ClassCastException here.
        HFEActivity show = (HFEActivity)view.getTag();

        myList.toggleVisitedStatusForShow(show);

        // redraw the rows
        refreshRows();
    }

    @Override
    public void deleteRowAt(int index) {
        // Only show rows are removed from the list; any other row type is left alone, but the rows
        // are still refreshed.
        MyListRow row = getRow(index);

        // show
        if (row instanceof MyListRowShow) {
            MyListRowShow show = (MyListRowShow)row;
            myList.removeActivity(show.getActivity());
        }

        refreshRows();
    }

    /**
     * Unlike deleteRowAt, this does not call refreshRows, so the displayed rows stay as they were
     * until something else refreshes them.
     */
    @Override
    public void deleteRows(List<MyListRow> rows) {
        // step thru the rows and delete them
        for (MyListRow row : rows) {
            // show
            if (row instanceof MyListRowShow) {
                MyListRowShow show = (MyListRowShow) row;
                myList.removeActivity(show.getActivity());
            }
        }
    }

    @Override
    public OnRowClickListener getRowClickListener() {
        return rowClickListener;
    }

    @Override
    public View.OnClickListener getVisitedClickListener() {
        return visitedClickListener;
    }

    @Override
    public View.OnClickListener getSortClickListener() {
        return refreshClickListener;
    }

    @Override
    public ArrayList<MyListRow> buildRows() {
        // In-park rows need the fragment's context; out-of-park rows do not.
        if (inPark) {
            return myList.getShowsInPark(fragment.getContext());
        } else {
            return myList.getShowsOutOfPark();
        }
    }

    @Override
    public boolean isEmpty() {
        // Emptiness is judged from the list's scheduled count, not from how many rows buildRows
        // produced.
        return (myList.numberOfScheduled() == 0);
    }

    /**
     * Leaving the geofence triggers one rebuild because inPark is cleared right away; later
     * updates outside the park, or coming back in, do nothing.
     */
    @Override
    public void onPositionChanged(Location location) {
        // we only care if we switch from ON to OFF and refresh the rows
        if (inPark && !PositionManager.isCurrentlyInGeofence()) {

            // update status so we don't do this again
            inPark = false;

            // rebuild rows for out of park
            refreshRows();
        }
    }
}
