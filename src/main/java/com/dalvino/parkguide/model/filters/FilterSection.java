/*
 * Base filter section plus static helpers that build and query the list of sections on the filters
 * screen. Each section adds rows through getRows, and subclasses override the selection,
 * default-value and acceptance checks; the static methods combine those answers over a whole list.
 * getDefaultActivityFilters and getDefaultShowFilters collect the activity lists that have
 * activities, sort them by sortOrder, and pass them to getDefaultFiltersForActivityLists. That
 * method gives each list its own section or merges it into a shared list section.
 */
package com.dalvino.parkguide.model.filters;

import com.dalvino.parkguide.model.ActivityList;
import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.ShowDay;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterSection {
    public int title = 0; // String resource ID

    public FilterSection() {
        this(0);
    }
    public FilterSection(int title) {
        this.title = title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    /**
     * The header's action text depends on topFiltersEnabled: with all top filters on it offers
     * select none, otherwise select all.
     */
    public List<FilterRow> getRows(boolean topFiltersEnabled) {
        List<FilterRow> list = new ArrayList<>();

        // Add an header by default
        list.add(new FilterRowHeader(title, topFiltersEnabled ? R.string.filters_select_none : R.string.filters_select_all));

        return list;
    }

    public void unselect() {}
    /**
     * The base answer false means a plain FilterSection always counts as changed, so
     * areFiltersAtDefaultValue is false for any list holding one.
     */
    public boolean isAtDefaultValue() {
        return false;
    }

    public boolean areTopFiltersEnabled() {
        return true;
    }

    public boolean isActivityAccepted(HFEActivity activity) {
        return false;
    }

    /**
     * True only when every section is at its default; an empty list gives true.
     */
    public static boolean areFiltersAtDefaultValue(List<FilterSection> filterSections) {
        for (FilterSection filterSection: filterSections) {
            if (!filterSection.isAtDefaultValue()) {
                return false;
            }
        }

        return true;
    }

    public static boolean areTopFiltersEnabled(List<FilterSection> filterSections) {
        for (FilterSection filterSection: filterSections) {
            if (!filterSection.areTopFiltersEnabled()) {
                return false;
            }
        }

        return true;
    }

    public static void unselectAll(List<FilterSection> sections) {
        for (FilterSection section: sections) {
            section.unselect();
        }
    }

    public static List<FilterRow> getRows(List<FilterSection> allSections) {
        List<FilterRow> rows = new ArrayList<>();
        // Computed once over all sections, so every header offers the same select-all or
        // select-none action.
        boolean topFiltersEnabled = areTopFiltersEnabled(allSections);

        for (FilterSection section: allSections) {
            rows.addAll(section.getRows(topFiltersEnabled));
        }

        return rows;
    }

    /**
     * A match in any one section is enough. The result is the OR across sections, and false for an
     * empty list.
     */
    public static boolean isActivityAccepted(List<FilterSection> allSections, HFEActivity activity) {
        for (FilterSection filterSection: allSections) {
            if (filterSection.isActivityAccepted(activity)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Changes the given sections in place and returns the same list; an unknown id leaves them
     * untouched. Each section must override filterByActivityList, because the base version throws.
     */
    public static List<FilterSection> filteredByActivityList(List<FilterSection> all, String activityListId) {
        ActivityList list = Info.index.getActivityListById(activityListId);

        if (list != null) {
            for (FilterSection section: all) {
                section.filterByActivityList(list);
            }
        }

        return all;
    }

    public void filterByActivityList(ActivityList activityList) {
        throw new RuntimeException("Must be implemented by subclass");
    }

    public static List<FilterSection> getDefaultActivityFilters() {
        // The map serves as a set of the ids of activity lists that have at least one activity
        // with a location.
        Map<String, Boolean>        ids = new HashMap<>();
        List<HFEActivity> activities = Info.index.getActivitiesWithLocation();
        List<ActivityList>   lists = new ArrayList<>();

        for (HFEActivity a : activities) {
            ids.put(a.getActivityListId(), true);
        }

        for (ActivityList l : Info.index.getActivityLists()) {
            if (ids.containsKey(l.getId())) {
                lists.add(l);
            }
        }

        // Ascending by sortOrder. Collections.sort is stable, so lists with equal sortOrder keep
        // the order that getActivityLists gave them.
        Collections.sort(lists, (lP, lN) -> lP.sortOrder < lN.sortOrder ? -1 : (lP.sortOrder > lN.sortOrder ? 1 : 0));

        return getDefaultFiltersForActivityLists(lists);
    }

    public static List<FilterSection> getDefaultShowFilters(ShowDay showDay) {
        Map<String, Boolean>       ids = new HashMap<>();
        List<CalendarActivity> activities = showDay.allCalendarActivities();
        List<ActivityList>   lists = new ArrayList<>();

        for (CalendarActivity ca : activities) {
            HFEActivity a = ca.getActivity();

            // Calendar entries with no matching activity are logged and skipped, so they bring no
            // list into the filters.
            if (a != null) {
                ids.put(a.getActivityListId(), true);
            }
            else {
                MyLog.log("Couldn't find activity with ID: " + ca.getCmsKey());
            }
        }

        for (ActivityList l : Info.index.getActivityLists()) {
            if (ids.containsKey(l.getId())) {
                lists.add(l);
            }
        }

        Collections.sort(lists, (lP, lN) -> lP.sortOrder < lN.sortOrder ? -1 : (lP.sortOrder > lN.sortOrder ? 1 : 0));

        return getDefaultFiltersForActivityLists(lists, showDay);
    }

    public static List<FilterSection> getDefaultFiltersForActivityLists(List<ActivityList> lists) {
        return getDefaultFiltersForActivityLists(lists, null);
    }

    /**
     * Lists with no filter of their own and no more than one type are gathered into a shared
     * FilterSectionActivityLists. When a list with its own section comes, the pending shared
     * section is added first, so the output follows the sorted order. For lists A (one type), B
     * (own filter), C and D (one type each), the result is shared(A), B, shared(C, D).
     */
    public static List<FilterSection> getDefaultFiltersForActivityLists(List<ActivityList> lists, ShowDay showDay) {
        List<FilterSection> filters = new ArrayList<>();
        FilterSectionActivityLists filterSection = null;
        boolean first = true;

        for (ActivityList list : lists) {
            int         title = 0;
            FilterSection section = null;

            // Only the first list gets the group title; every later section, including a later
            // shared one, gets title 0.
            if (first) {
                title = R.string.filters_group_title;

                first = false;
            }

            section = list.getSpecificFilter(title);

            // A list's own filter takes precedence and receives the computed title.
            if (section != null) {
                section.setTitle(title);
            }
            else if (list.hasMoreThanOneType(showDay)) {
                // showDay is null when this is reached through the activity path.
                section = new FilterSectionActivityListType(list, title);

                ((FilterSectionActivityListType)section).showDay = showDay;
            }
            else {
                if (filterSection == null) {
                    filterSection = new FilterSectionActivityLists(title);
                }

                filterSection.addList(list);
            }

            if (section != null) {
                if (filterSection != null) {
                    filters.add(filterSection);
                    filterSection = null;
                }

                filters.add(section);
            }
        }

        // Adds a shared section that is still pending after the last list.
        if (filterSection != null) {
            filters.add(filterSection);
        }

        return filters;
    }
}
