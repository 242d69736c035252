/*
 * Holds the filter state for a single activity list: an on/off switch plus an optional subset of
 * the list's type strings, where a null selection means every type is chosen. The toggle and
 * setter methods keep the selection normalised. An empty selection switches the section off, a
 * selection covering every possible type collapses back to null, and switching on again clears it
 * to null. isActivityAccepted applies that state to one activity, and getRows adds the types row
 * only while the section is on.
 */
package com.dalvino.parkguide.model.filters;

import android.content.Context;

import com.dalvino.parkguide.model.ActivityList;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.ShowDay;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.List;

public class FilterSectionActivityListType extends FilterSection {
    public ActivityList activityList;
    public boolean on = true;
    public List<String> types = null; // null meaning we haven't unselected any of the options yet.
    public ShowDay showDay = null;
    /**
     * Filled on the first getPossibleTypes call and cleared nowhere in this class, so a showDay
     * set after that call does not change the cached list.
     */
    public List<String> possibleTypesCache = null;

    public FilterSectionActivityListType() {}

    public FilterSectionActivityListType(ActivityList activityList, int title) {
        super(title);
        this.activityList = activityList;
    }

    @Override
    public void unselect() {
        setOn(false);
    }

    public ActivityList getActivityList() {
        return activityList;
    }

    public List<String> getPossibleTypes() {
        if (possibleTypesCache != null) return possibleTypesCache;

        // With a showDay set, the possible types are narrowed to those for that day.
        List<String> t = showDay != null ? activityList.getTypesFor(showDay) : activityList.getTypes();

        possibleTypesCache = t;
        return t;
    }

    public boolean areAllTypesSelected() {
        // Compares counts only: with 3 possible types and 3 selected, the answer is true.
        return types == null || types.size() == getPossibleTypes().size();
    }

    public boolean hasSubType() {
        return false;
    }

    public boolean areAllSubTypesSelected() {
        return false;
    }

    public List<String> getSubTypes() {
        return new ArrayList<>();
    }

    public int getSubTypesHeader() {
        return 0;
    }

    public void setSubTypesSelected(List<String> subTypesSelected) {
        return;
    }

    public List<String> getSubTypesSelected() {
        return null;
    }

    public boolean isSubtypeSelected(String type) {
        return false;
    }

    public boolean isTypeSelected(String type) {
        if (types == null) return true;

        return types.contains(type) ? true : false;
    }

    /**
     * Example: with possible types A, B, C and nothing unselected yet, toggling B starts from a
     * copy of all three and leaves A, C. With a single possible type, the copy empties and the
     * section turns off.
     */
    public void toggleType(String type) {
        if (types == null) {
            types = new ArrayList<>(getPossibleTypes());
            types.remove(type);
            if (types.size() == 0) setOn(false);
        } else {
            if (types.contains(type)) {
                types.remove(type);
            } else {
                types.add(type);
            }
            if (types.size() == 0) {
                setOn(false);
            } else if (!isOn()) {
                // Sets the field directly rather than through setOn, which would reset types to
                // null and throw away the selection just made.
                on = true;
            }
            // Re-adding the last missing type restores the null meaning all: A, C plus B has 3
            // entries and becomes null.
            if (types != null && types.size() == getPossibleTypes().size()) types = null;
        }
    }

    public void toggleSubtype(String sub) {}

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        boolean originalOn = this.on;
        this.on = on;
        // Only an off-to-on change clears the selection; repeated calls with the same value keep
        // it.
        if (!originalOn && on) types = null;
    }

    public void setTypesSelected(List<String> types) {
        this.types = types;

        if (types != null && types.size() == 0) {
            setOn(false);
        }
    }

    @Override
    public void filterByActivityList(ActivityList activityList) {
        // Ids are compared with equals, so the section is on only for the matching list, and its
        // type selection is reset either way.
        boolean turnOn = this.activityList.getId().equals(activityList.getId());
        setOn(turnOn);
        types = null;
    }

    @Override
    public List<FilterRow> getRows(boolean hasSettings) {
        List<FilterRow> rows = super.getRows(hasSettings);

        rows.add(new FilterRowActivityList(this, activityList));

        if (isOn()) rows.add(new FilterRowTypes(this, activityList));

        return rows;
    }

    public String getTypesTitle(Context context) {
        if (activityList.filterTypesLabel != null && !activityList.filterTypesLabel.isEmpty()) return activityList.filterTypesLabel;

        return String.format(context.getString(R.string.filters_something_types), activityList.getTitle());
    }

    public String getSelectedTypes(Context context) {
        if (types != null) return String.format(context.getString(R.string.filters_types_n_selected), types.size());

        return context.getString(R.string.filters_types_any);
    }

    @Override
    public boolean isActivityAccepted(HFEActivity activity) {
        if (activity == null) return false;

        if (!isOn()) return false;

        if (!activity.getActivityListId().equals(activityList.getId())) return false;

        // Just OR between types
        if (types != null) {
            // An activity passes if any one of its types is selected; for example, a selection of
            // [A] accepts an activity whose types are B and A.
            for (String s : activity.getType()) {
                if (types.contains(s)) return true;
            }
            return false ;
        }

        return true;
    }

    @Override
    public boolean isAtDefaultValue() {
        return isOn() && types == null;
    }

    @Override
    public boolean areTopFiltersEnabled() {
        return isOn();
    }

    public ShowDay getShowDay() {
        return showDay;
    }
}
