/*
 * A filter section for rides that adds a maximum wait time and a maximum minimum height on top of
 * the inherited type filter. The constructor takes the wait intervals from Config and builds a
 * sorted, distinct list of minimum heights for activities in the given list. A null waitTime or
 * rideHeight means no limit; both are cleared when the list changes and when the section first
 * switches on.
 */
package com.dalvino.parkguide.model.filters;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.ActivityList;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.HeightRequirement;
import com.dalvino.parkguide.service.Info;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterSectionRides extends FilterSectionActivityListType {

    public Integer rideHeight = null;
    public List<Integer> rideHeightIntervals;
    public Integer waitTime = null;
    public int[] waitTimeIntervals;

    public FilterSectionRides(ActivityList activityList, int title) {
        super(activityList, title);
        // Array assignment shares Config's array rather than copying it.
        waitTimeIntervals = Config.waitTimeFilterIntervals;
        rideHeightIntervals = new ArrayList<>();
        // The -1 entry is added before the scan, so after sorting it stays first unless some
        // height is below -1.
        rideHeightIntervals.add(-1);
        // Collect the minimum ride heights of every activity in the activity list
        for (HFEActivity e : Info.index.getActivitiesWithLocation()) {
            if (e.getActivityListId().equals(activityList.getId())) {
                HeightRequirement heightRequirement = e.heightRequirement;
                if (heightRequirement != null && heightRequirement.getMinHeight() != null &&
                        !rideHeightIntervals.contains(heightRequirement.getMinHeight())) {
                    rideHeightIntervals.add(heightRequirement.getMinHeight());
                }
            }
        }
        Collections.sort(rideHeightIntervals);
    }

    public FilterSectionRides() {
        //serialization constructor
    }

    @Override
    public void filterByActivityList(ActivityList activityList) {
        super.filterByActivityList(activityList);
        waitTime = null;
        rideHeight = null;
    }

    @Override
    public List<FilterRow> getRows(boolean debug) {
        List<FilterRow> rows = super.getRows(debug);
        // Only when the parent produced at least three rows are the two slider rows appended.
        if (rows.size() < 3) {
            return rows;
        }
        rows.add(new FilterRowSlider(this, true));
        rows.add(new FilterRowSlider(this, false));
        return rows;

    }

    @Override
    public boolean isActivityAccepted(HFEActivity activity) {
        boolean isActivityAccepted = super.isActivityAccepted(activity);
        if (!isActivityAccepted) {
            return false;
        }
        if (waitTime != null) {
            int activityWaitTime = activity.getWaitTimesValue();
            // A negative wait value always passes; only a known wait above the limit rejects.
            // Example: with waitTime 30, a wait of 45 is rejected and -1 passes.
            if (activityWaitTime >= 0 && activityWaitTime > waitTime) {
                return false;
            }
        }
        if (rideHeight != null) {
            // Rides with no minimum height pass; with rideHeight 107, a minimum of 122 is
            // rejected.
            HeightRequirement heightRequirement = activity.heightRequirement;
            if (heightRequirement != null &&
                    heightRequirement.getMinHeight() != null &&
                    heightRequirement.getMinHeight() > rideHeight) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isAtDefaultValue() {
        return super.isAtDefaultValue() &&
                waitTime == null && rideHeight == null;
    }

    @Override
    public void setOn(boolean on) {
        // The transition is measured before super.setOn changes this.on.
        boolean isThisTheFirstTimeTurningOn = on && !this.on;
        super.setOn(on);
        if (isThisTheFirstTimeTurningOn) {
            waitTime = null;
            rideHeight = null;
        }
    }

}
