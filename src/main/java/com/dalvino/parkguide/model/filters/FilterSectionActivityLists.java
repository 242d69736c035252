/*
 * Filter section that switches whole activity lists on or off, with one row per list. Lists are
 * added with addList, which also switches them on. State is kept by list id in the on map, where
 * only the presence of a key counts, and isActivityAccepted passes an activity whose list id is
 * switched on.
 */
package com.dalvino.parkguide.model.filters;

import com.dalvino.parkguide.model.ActivityList;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.service.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterSectionActivityLists extends FilterSection {
    public List<ActivityList> lists = new ArrayList<>();
    public HashMap<String, Boolean> on = new HashMap<>();

    public FilterSectionActivityLists() {}

    public FilterSectionActivityLists(int title) {
        super(title);
    }

    public void addList(ActivityList activityList) {
        lists.add(activityList);
        on.put(activityList.getId(), true);
    }

    @Override
    public boolean areTopFiltersEnabled() {
        // True when the map holds as many ids as there are lists; with distinct list ids this
        // means every list is on. isAtDefaultValue uses the same test.
        return on.size() == lists.size();
    }

    @Override
    public void filterByActivityList(ActivityList activityList) {
        // Replaces the map so that only the list whose id matches stays on; if none matches, every
        // list ends up off.
        on = new HashMap<>();
        for (ActivityList a : lists) {
            if (a.getId().equals(activityList.getId())) on.put(a.getId(), true);
        }
    }

    @Override
    public List<FilterRow> getRows(boolean hasSettings) {
        List<FilterRow> rows = super.getRows(hasSettings);

        for (ActivityList a : lists) {
            rows.add(new FilterRowActivityList(this, a));
        }

        return rows;
    }

    @Override
    public boolean isActivityAccepted(HFEActivity activity) {
        if (activity == null) return false;

        for (ActivityList a : lists) {
            if (a.getId().equals(activity.getActivityListId()) && isOn(a)) return true;
        }
        return false;
    }

    @Override
    public boolean isAtDefaultValue() {
        return on.size() == lists.size();
    }

    @Override
    public void unselect() {
        // An empty map switches every list off.
        on = new HashMap<>();
    }

    public boolean isOn(ActivityList activityList) {
        return on.containsKey(activityList.getId());
    }

    public void toggle(ActivityList activityList) {
        boolean newOn;
        if (isOn(activityList)) {
            on.remove(activityList.getId());
            newOn = false;
        } else {
            on.put(activityList.getId(), true);
            newOn = true;
        }
        // Each toggle sends a filter_toggle analytics event with the list title and its new state.
        Analytics.Builder builder = Analytics.Builder.forEvent("filter_toggle");
        builder.withString("name", activityList.getTitle());
        builder.withBoolean("newStatus", newOn);
        builder.send();
    }

}
