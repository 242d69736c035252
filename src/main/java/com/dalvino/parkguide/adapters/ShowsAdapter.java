/*
 * Builds and shows one day's schedule as a flat list of mixed row objects: park hours, calendar
 * content, a spotlight block, a sort toggle, activities grouped under start times or listed by
 * title, a TBD block, closed attractions and an empty-state message. setDayAndFilters and
 * toggleSortBy always call rebuildItems, refreshIfToday calls it only for today, and each of them
 * then calls notifyDataSetChanged. getItemViewType picks a view type from each object's class,
 * onCreateViewHolder maps that type to a holder, and every holder gets the raw item, the click
 * listeners and this adapter. rebuildItems reads showDay, so a day must be set before any rebuild.
 */
package com.dalvino.parkguide.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.CalendarContent;
import com.dalvino.parkguide.model.EventHours;
import com.dalvino.parkguide.model.ParkHours;
import com.dalvino.parkguide.model.ShowDay;
import com.dalvino.parkguide.model.WaitTime;
import com.dalvino.parkguide.model.filters.CalendarActivityWithTime;
import com.dalvino.parkguide.model.filters.FilterSection;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.utils.DateFormat;
import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.viewholders.ShowCalendarContentViewHolder;
import com.dalvino.parkguide.viewholders.ShowFooterViewHolder;
import com.dalvino.parkguide.viewholders.ShowHoursViewHolder;
import com.dalvino.parkguide.viewholders.ShowScheduledViewHolder;
import com.dalvino.parkguide.viewholders.ShowSeparatorViewHolder;
import com.dalvino.parkguide.viewholders.ShowSortByViewHolder;
import com.dalvino.parkguide.viewholders.ShowSpotlightViewHolder;
import com.dalvino.parkguide.viewholders.ShowViewHolder;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

public class ShowsAdapter extends RecyclerView.Adapter<ShowViewHolder> {

    public enum SortBy {TIME, ALPHA}

    public ShowDay showDay = null;

    public SortBy sortBy = SortBy.TIME; // Sorted by time by default
    /**
     * Flips the sort order and rebuilds using the tapped view's context; it is exposed through
     * getSortToggleListener.
     */
    public View.OnClickListener sortToggleListener = v -> ShowsAdapter.this.onSortToggle(v);
    public View.OnClickListener showClickListener = null;
    public View.OnClickListener calendarClickListener = null;
    public View.OnClickListener footerClickListener = null;
    /**
     * Stays null until setDayAndFilters runs, and is passed unchanged to
     * FilterSection.isActivityAccepted and areFiltersAtDefaultValue.
     */
    public List<FilterSection> filterSections;

    /**
     * rebuildItems assigns a new list on each run, so a reference held from before a rebuild goes
     * stale.
     */
    public ArrayList<Object> items = new ArrayList<>();

    public ShowsAdapter() {

    }

    public View.OnClickListener getSortToggleListener() {
        return sortToggleListener;
    }

    private void onSortToggle(View v) {
        toggleSortBy(v.getContext());
    }

    public void toggleSortBy(Context context) {
        // Only two values exist, so each call alternates between TIME and ALPHA; the rebuild runs
        // before the notify so the rows match the new order.
        this.sortBy = sortBy == SortBy.TIME ? SortBy.ALPHA : SortBy.TIME;
        rebuildItems(context);
        notifyDataSetChanged();
    }

    public void setFooterClickListener(View.OnClickListener listener){
        footerClickListener = listener;
    }

    public void setCalendarClickListener(View.OnClickListener calendarClickListener) {
        this.calendarClickListener = calendarClickListener;
    }

    public void setShowClickListener(View.OnClickListener showClickListener) {
        this.showClickListener = showClickListener;
    }

    public void setDayAndFilters(ShowDay newDay, List<FilterSection> newFilters, Context context) {

        this.showDay = newDay;
        this.filterSections = newFilters;
        rebuildItems(context);
        notifyDataSetChanged();
    }

    public void refreshIfToday(Context context) {

        // Only today's rows depend on the current clock and on wait-time data, so only today is
        // rebuilt; other days are just redrawn.
        if (this.showDay != null && showDay.isToday()) {

            rebuildItems(context);
        }

        notifyDataSetChanged();
    }

    // Position of the first timed entry for the given activity id, or -1
    public int findActivityPosition(String activityId) {

        for (int i = 0; i < items.size(); i++) {

            Object item = items.get(i);

            if (item instanceof CalendarActivityWithTime) {

                CalendarActivity calendarActivity = ((CalendarActivityWithTime) item).getCalendarActivity();

                // Entries with a null activity are skipped. ALPHA mode adds activities as plain
                // CalendarActivity rows, which this check does not match.
                if (calendarActivity.getActivity() != null && calendarActivity.getActivity().getId().equals(activityId)) {

                    return i;
                }
            }
        }

        return -1;
    }

    public final void rebuildItems(Context context) {

        // The order of additions below is the order of rows on screen.
        items = new ArrayList<>();

        // Park hours
        items.add(showDay.getParkHours());

        //Calendar Content
        if(showDay.hasCalendarContent()){
            items.addAll(showDay.getFilteredCalendarContent());
        }

        // Calendar Featured Activities
        if (showDay.getHasSpotlight()) {
            // This String title later becomes a separator row, view type 2.
            items.add(context.getString(R.string.shows_spotlight_title));
            items.addAll(showDay.getCalendarFeatured());
        }

        // Non-calendar Activities
        HashMap<Calendar, ArrayList<CalendarActivity>> activitiesByTime = new HashMap<>();
        ArrayList<CalendarActivity> activitiesToBeDetermined = new ArrayList<>();

        // filterActivities returns a new list, so the wait-time activities added below do not
        // change showDay's own list.
        List<CalendarActivity> allActivities = filterActivities(showDay.getNonCalendarFeatured());

        // If showing the WaitTimes version of shows, add it
        if (showDay.isToday() && Info.getInstance().shouldShowWaitTimes()) {

            // Wait-time activities join only for today and skip the filters, because they are
            // added after filtering.
            ArrayList<CalendarActivity> addActivities = WaitTime.getCalendarActivities();

            if (addActivities.size() > 0) {

                allActivities.addAll(addActivities);
            }
        }

        // SORTING OPTION
        if (allActivities.size() > 0) {

            // Sorting option cell
            items.add(this.sortBy);

            // ALPHA returns early: all activities are listed by title with no time headers, and
            // the TBD block, closed attractions and empty message are skipped.
            if (sortBy == SortBy.ALPHA) {

                Collections.sort(allActivities, this::compareByTitle);

                items.addAll(allActivities);

                return;

            } else {

                for (CalendarActivity ca : allActivities) {

                    if (ca.getEvents() != null) {

                        for (EventHours event : ca.getEvents()) {

                            // An activity flagged as to be determined goes into the TBD block once
                            // and the loop over its events stops. Otherwise the activity is filed
                            // under each event's start time, so one with events at 10:00 and 14:00
                            // appears under both headers, and events with no start are dropped.
                            if (ca.getToBeDetermined()) {

                                activitiesToBeDetermined.add(ca);
                                break;
                            } else if (event.getFrom() != null) {

                                // Creates the list for a new start time or reuses the existing
                                // one; keys match by Calendar.equals.
                                ArrayList<CalendarActivity> addActivities = !activitiesByTime.containsKey(event.getFrom()) ? new ArrayList<>() : activitiesByTime.get(event.getFrom());
                                addActivities.add(ca);
                                activitiesByTime.put(event.getFrom(), addActivities);
                            }
                        }
                    }
                }
            }
        }

        // Becomes true only when at least one time header is added; while it stays false and the
        // park is open, an empty message is built.
        boolean hasEvents = false;

        // Add sorted events
        if (sortBy == SortBy.TIME) {

            ArrayList<Calendar> times = new ArrayList<>(activitiesByTime.keySet());
            // Calendar compares by time, so the headers run earliest first.
            Collections.sort(times);

            for (Calendar time : times) {

                ArrayList<CalendarActivity> timeItems = activitiesByTime.get(time);

                Collections.sort(timeItems, this::compareByTitle);

                // True when the shown day is today in Config.timeZone; for any other day every
                // time group is kept.
                boolean hasHappened = DateUtils.isSameDay(showDay.getDate(), Calendar.getInstance(Config.timeZone));

                Calendar hideDate = (Calendar)time.clone();
                // A group stays listed until the configured tolerance in minutes has passed after
                // its start; for example, with a tolerance of 15, a 14:00 group shows until 14:15
                // today.
                hideDate.add(Calendar.MINUTE, context.getResources().getInteger(R.integer.config_shows_hide_tolerance));

                if (!hasHappened || Calendar.getInstance(Config.timeZone).before(hideDate)) {

                    items.add(DateFormat.formatTime12(time));

                    for (CalendarActivity activity : timeItems) {

                        items.add(new CalendarActivityWithTime(activity, time));
                    }

                    hasEvents = true;
                }
            }

            // The TBD block follows all timed groups and is sorted by title.
            if (activitiesToBeDetermined.size() > 0) {

                Collections.sort(activitiesToBeDetermined, this::compareByTitle);
                items.add(context.getString(R.string.shows_tbd));
                items.addAll(activitiesToBeDetermined);
            }
        }

        // add closed attractions
        if (showDay.isToday()) {

            // Reached only in TIME mode, because ALPHA returned earlier.
            ArrayList<CalendarActivity> closedAttractions = WaitTime.getClosedCalendarActivities();

            if (closedAttractions.size() > 0) {

                Collections.sort(closedAttractions, this::compareByTitle);

                items.add(context.getString(R.string.shows_closed).toUpperCase());
                items.addAll(closedAttractions);
            }
        }

        // Fill with empty message if need be
        Pair<String, String> emptyMessage = createEmptyMessage(context, hasEvents);

        // A null result means no message, either because the park is closed or because timed rows
        // exist.
        if (emptyMessage != null) {

            items.add(emptyMessage);
        }
    }

    public int compareByTitle(CalendarActivity a, CalendarActivity b) {

        // Needs a non-null activity and title on both sides; String.compareTo orders by character
        // code, so uppercase titles sort before lowercase ones.
        return a.getActivity().getTitle().compareTo(b.getActivity().getTitle());
    }

    public final List<CalendarActivity> filterActivities(List<CalendarActivity> allActivities) {

        ArrayList<CalendarActivity> newActivities = new ArrayList<>();

        for (CalendarActivity activity : allActivities) {

            if (FilterSection.isActivityAccepted(this.filterSections, activity.getActivity())) {

                newActivities.add(activity);
            }
        }

        return newActivities;
    }

    public final Pair<String, String> createEmptyMessage(Context context, boolean hasEvents) {

        // A missing day or missing park hours counts as closed, so no empty message is shown in
        // those cases.
        boolean parkIsClosed = this.showDay == null ||
                (this.showDay.getParkHours() == null || this.showDay.getParkHours().isClosed());

        if (parkIsClosed || hasEvents) {

            return null;
        }

        String title = null;
        String text = null;

        //Has calendar Activity but none matching filter criteria
        if(!FilterSection.areFiltersAtDefaultValue(filterSections) && this.showDay.allCalendarActivities().size() > 0){

            title  = context.getString(R.string.shows_empty_filtered_title);
            text = context.getString(R.string.shows_empty_filtered_text);
        } else if(this.showDay.isToday() && this.showDay.getNonCalendarFeatured().size() > 0){

            title  = context.getString(R.string.shows_empty_end_of_day_title);
            text = context.getString(R.string.shows_empty_end_of_day_text);

        } else {

            // They are not filtering or have no filters active
            title = context.getString(R.string.shows_empty_title);
            text = context.getString(R.string.shows_empty_text);
        }

        return new Pair<>(title, text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // 1 = park hours, 2 = time/tbd/closed separator, 3 = normal item, 4 = spotlight item, 5 = empty message, 6 = sort option, 7 = calendar content
        Object item = items.get(position);

        if (item instanceof ParkHours) {

            return 1;
        } else if (item instanceof String) {

            // Every String is drawn as a separator, whether it is a time header, the spotlight,
            // TBD or closed title.
            return 2;
        } else if (item instanceof CalendarActivity) {

            CalendarActivity ca = (CalendarActivity)item;

            // A CalendarActivity found in the day's featured list becomes a spotlight row; TBD,
            // ALPHA-sorted and closed entries become normal rows.
            if (showDay.getCalendarFeatured().contains(ca)) {

                return 4;
            } else {

                return 3;
            }
        } else if(item instanceof CalendarActivityWithTime) {

            return 3;
        } else if (item instanceof Pair) {

            // The empty message is the only Pair added to items.
            return 5;
        } else if (item instanceof SortBy) {

            return 6;
        } else if (item instanceof CalendarContent){

            return 7;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ShowViewHolder showViewHolder, int position) {

        // Each holder receives the raw item and decides itself how to draw it.
        showViewHolder.bind(showViewHolder, items.get(position), showClickListener, calendarClickListener, footerClickListener, this);
    }

    @NonNull
    @Override
    public ShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {

            case 1:
                return ShowHoursViewHolder.create(parent);

            case 2:
                return ShowSeparatorViewHolder.create(parent);

            case 3:
                return ShowScheduledViewHolder.create(parent);

            case 4:
                return ShowSpotlightViewHolder.create(parent);

            case 5:
                return ShowFooterViewHolder.create(parent);

            case 6:
                return ShowSortByViewHolder.create(parent);

            case 7:
                return ShowCalendarContentViewHolder.create(parent);

            default:
                // Logs the unmatched type and returns null; getItemViewType yields 1 to 7 for
                // every item class that rebuildItems adds by type.
                MyLog.error("No view holder for shows adapter. View Type: " + viewType);
                return null;
        }
    }
}
