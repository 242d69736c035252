/*
 * A filter section for dining that adds two filters on top of the type filter inherited from
 * FilterSectionActivityListType: dining categories (sub-types) and dietary options. The main
 * constructor scans Info.index for activities in the given activity list and gathers distinct
 * category titles and dietary options, each sorted. subTypesSelected uses null to mean every
 * sub-type, and dietaryOptionsSelected, keyed by option icon, uses empty to mean no dietary limit.
 * isActivityAccepted chains the parent check, then the sub-type check, then the dietary check.
 * setOn (on a switch from off to on) and filterByActivityList reset both selections to those
 * defaults.
 */
package com.dalvino.parkguide.model.filters;

import android.content.Context;

import com.dalvino.parkguide.model.ActivityList;
import com.dalvino.parkguide.model.DietaryOption;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.TitleAndIcon;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FilterSectionDining extends FilterSectionActivityListType {

    /**
     * Keys are DietaryOption.icon strings; only presence matters, since toggleDietaryOption
     * removes a key rather than storing false.
     */
    public HashMap<String, Boolean> dietaryOptionsSelected = new HashMap<>();
    /**
     * subTypes is the full sorted list of category titles; subTypesSelected is a subset of it,
     * with null meaning all are selected.
     */
    public List<String> subTypes, subTypesSelected;
    public List<DietaryOption> dietaryOptions;

    public FilterSectionDining(ActivityList activityList, int title) {
        super(activityList, title);

        subTypes = new ArrayList<>();
        dietaryOptions = new ArrayList<>();

        // Grab subtypes from every activity in the activity list
        for (HFEActivity e: Info.index.getActivitiesWithLocation()) {
            // Subtypes
            if (e.getActivityListId().equals(activityList.getId())) {
                // The contains check keeps each category title once across all activities.
                for (TitleAndIcon t : e.getDiningCategories()) {
                    if (!subTypes.contains(t.title)) {
                        subTypes.add(t.title);
                    }
                }
                // Dietary Options
                for (DietaryOption d : e.getDietaryRestrictions()) {
                    // Duplicates are detected through DietaryOption.equals, so only options that
                    // compare equal are merged.
                    if (!dietaryOptions.contains(d) ) {
                        dietaryOptions.add(d);
                    }
                }
            }
        }
        // Alphabetize subtypes
        Collections.sort(subTypes);
        // Options are ordered by title with String.compareTo, which is case-sensitive.
        Collections.sort(dietaryOptions, (d1, d2) -> {
            return d1.title.compareTo(d2.title);
        });

    }

    /**
     * Used by the Parcelable reader; subTypes, subTypesSelected and dietaryOptions stay null until
     * the reader assigns them.
     */
    public FilterSectionDining() {
        //serialization constructor
    }

    @Override
    public boolean areAllSubTypesSelected() {
        // Counts are compared rather than contents: with subTypes [Bakery, Grill], a selection of
        // [Bakery, Grill] returns true.
        return subTypesSelected == null || (subTypes.size() == subTypesSelected.size());
    }

    @Override
    public void filterByActivityList(ActivityList activityList) {
        super.filterByActivityList(activityList);
        // A new activity list clears the selections back to all sub-types and no dietary limit.
        subTypesSelected = null;
        dietaryOptionsSelected = new HashMap<>();
    }

    @Override
    public List<FilterRow> getRows(boolean debug) {
        List<FilterRow> rows = super.getRows(debug);
        // Lists of fewer than three rows come back unchanged. Otherwise the parent's last row is
        // lifted off, one dietary row per option is appended, and that row goes back at the end;
        // for example [R1, R2, R3] with options [Gluten, Vegan] becomes [R1, R2, Gluten, Vegan,
        // R3].
        if (rows.size() < 3) {
            return rows;
        }
        FilterRow zeroWaitAllDayRow = rows.get(rows.size() - 1);
        rows.remove(rows.size() - 1);

        for (DietaryOption d : dietaryOptions) {
            rows.add(new FilterRowDietaryOption(this, d));
        }
        rows.add(zeroWaitAllDayRow);

        return rows;
    }

    @Override
    public String getSelectedTypes(Context context) {
        // Shows the "any" text only when neither types nor sub-types are narrowed; otherwise it
        // adds the two counts, using the full list for whichever side is null. Example: types null
        // with 3 list types plus subTypesSelected [Bakery, Grill] gives 5.
        if (types == null && subTypesSelected == null) {
            return context.getString(R.string.filters_types_any);
        } else {
            int numberSelected = (types == null ? activityList.getTypes() : types).size();
            numberSelected += (subTypesSelected == null ? subTypes : subTypesSelected).size();
            return String.format(context.getString(R.string.filters_types_n_selected, numberSelected));
        }
    }


    @Override
    public List<String> getSubTypes() {
        return subTypes;
    }

    @Override
    public int getSubTypesHeader() {
        return R.string.filters_dining_subtype_header;
    }

    @Override
    public List<String> getSubTypesSelected() {
        return subTypesSelected;
    }

    @Override
    public boolean hasSubType() {
        return true;
    }

    @Override
    public boolean isActivityAccepted(HFEActivity activity) {
        // Each check runs in turn and the first rejection ends the test.
        boolean isActivityAccepted = super.isActivityAccepted(activity);
        if (!isActivityAccepted) {
            return false;
        }

        if (!isActivityFromSelectedSubtypes(activity)) {
            return false;
        }

        if (!isActivityFromSelectedDietaryOptions(activity))
            return false;

        return true;
    }

    /**
     * With no selection every activity passes; otherwise it passes if any of its restrictions has
     * an icon among the selected keys. Example: selected {gf, v} and an activity with a
     * restriction whose icon is v gives true.
     */
    public boolean isActivityFromSelectedDietaryOptions(HFEActivity activity) {
        // It is OK if an activity isn't selected for ANY dietary options
        if (dietaryOptionsSelected.size() > 0) {
            for (String s : dietaryOptionsSelected.keySet()) {
                for (DietaryOption diet : activity.getDietaryRestrictions()) {
                    if (diet.icon.equals(s)) {
                        return true;
                    }
                }
            }
            // There are at least one dietary option selected and activity isn't in any of them.
            return false;
        }
        return true;
    }

    public boolean isActivityFromSelectedSubtypes(HFEActivity activity) {
        // Null means no category filter; otherwise at least one of the activity's category titles
        // must be selected, so an empty selection, or an activity with no categories, is rejected.
        if (subTypesSelected != null) {
            for (TitleAndIcon t : activity.getDiningCategories()) {
                if (subTypesSelected.contains(t.title)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public boolean isAtDefaultValue() {
        return super.isAtDefaultValue() &&
                subTypesSelected == null && dietaryOptionsSelected.size() == 0;
    }

    public boolean isDietaryOptionSelected(DietaryOption dietaryOption) {
        // Matching is by icon, so distinct DietaryOption objects with the same icon count as one.
        return dietaryOptionsSelected.containsKey(dietaryOption.icon);
    }

    @Override
    public boolean isSubtypeSelected(String subType) {
        if (subTypesSelected == null) {
            return true;
        }
        if (subTypesSelected.contains(subType)) {
            return true;
        }
        return false;
    }

    @Override
    public void setOn(boolean on) {
        // wasOn is read before super.setOn so that only an off-to-on switch resets the selections;
        // switching off keeps them.
        boolean wasOn = this.on;
        super.setOn(on);
        if (!wasOn && this.on) {
            subTypesSelected = null;
            dietaryOptionsSelected = new HashMap<>();
        }
    }

    @Override
    public void setSubTypesSelected(List<String> subTypesSelected) {
        this.subTypesSelected = subTypesSelected;
    }

    public void toggleDietaryOption(DietaryOption dietaryOption) {
        // The first toggle adds the icon and the next removes it again.
        if (!dietaryOptionsSelected.containsKey(dietaryOption.icon)) {
            dietaryOptionsSelected.put(dietaryOption.icon, true);
        } else {
                dietaryOptionsSelected.remove(dietaryOption.icon);
        }
    }

    @Override
    public void toggleSubtype(String subType) {
        // Activity list of subtypes is null, which means all are on
        if (subTypesSelected == null) {
            // From the all-selected null state a toggle can only deselect: copy the full list and
            // drop this one. Example: [Bakery, Grill, Snacks] toggling Grill gives [Bakery,
            // Snacks].
            subTypesSelected = new ArrayList<>(getSubTypes());
            subTypesSelected.remove(subType);
            return;
        } // Otherwise, toggle this subtype
        if (subTypesSelected.contains(subType)) {
            subTypesSelected.remove(subType);
        } else {
            subTypesSelected.add(subType);
        }
        // Nothing is selected, turn off section if types are zero length
        if (subTypesSelected.size() == 0) {
            if (types != null && types.size() == 0) {
                setOn(false);
                return;
            }
        }
        // Everything is selected, set to null
        if (subTypesSelected.size() == getSubTypes().size()) {
            subTypesSelected = null;
        }
    }
}
