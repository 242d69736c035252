/*
 * Holds one user-named list of saved places and shows, and saves or loads every list in
 * Info.myLists as a single JSON array through Prefs. Entries store only ids. loadActivities
 * resolves those ids against Info.index, falling back to legacy ids and rewriting them, and marks
 * which shows are scheduled today from Info.showsByDay. Visited state lives in two id-keyed maps
 * kept apart from the entries. cacheOfIds is an unsaved id set that backs containsActivity and is
 * rebuilt by updateCache after adds, removals and id rewrites. getShowsInPark and
 * getShowsOutOfPark turn the shows into header, show and empty-state rows for a RecyclerView.
 */
package com.dalvino.parkguide.model;

import android.content.Context;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.service.Prefs;
import com.dalvino.parkguide.utils.DateFormat;
import com.dalvino.parkguide.utils.MyLog;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalvino.parkguide.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * cacheOfIds is kept out of the JSON, and unknown keys in stored data are skipped instead of
 * failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = "cacheOfIds")
public class MyList implements Serializable {

    public String name = "";
    public Date created = new Date();
    public ArrayList<MyListActivity> places = new ArrayList<>();
    public ArrayList<MyListShow> shows = new ArrayList<>();
    /**
     * Visited flags keyed by activity id; only the presence of a key matters, and this class only
     * ever puts true.
     */
    public HashMap<String, Boolean> placesVisited = new HashMap<>();
    public HashMap<String, Boolean> showsVisited = new HashMap<>();

    /**
     * Derived set of every place and show id, never persisted and rebuilt by updateCache.
     */
    @JsonIgnore
    public HashMap<String, Boolean> cacheOfIds = new HashMap<>();

    public MyList() {
    }

    public MyList(String name, Date created) {
        this(name, created, new ArrayList<>(), new ArrayList<>());
    }

    /**
     * The given lists are stored as passed and cacheOfIds is not filled here, so containsActivity
     * reports false until an add, a removal or a setter rebuilds it.
     */
    public MyList(String name, Date created, ArrayList<MyListActivity> places, ArrayList<MyListShow> scheduled) {
        this.name = name;
        this.created = created;
        this.places = places;
        this.shows = scheduled;
    }

    /**
     * Checks every list in Info.myLists and stops at the first whose cache holds the activity's
     * id.
     */
    public static boolean isActivityInAnyList(HFEActivity activity) {
        for (MyList list : Info.myLists) {
            if (list.containsActivity(activity)) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList<MyList> readLists() {
        return MyList.readLists(true);
    }

    /**
     * Null or empty storage gives an empty list, and a parse failure is printed and also gives an
     * empty list rather than an exception. The mapper uses Config.timeZone, as saveLists does, so
     * created dates read back in the zone they were written in. With reloadActivities false,
     * entries keep null activities until loadActivities runs.
     */
    public static ArrayList<MyList> readLists(boolean reloadActivities) {
        String raw = Prefs.getMyLists();
        if (raw == null || raw.isEmpty()) {
            return new ArrayList<>();
        }

        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.setTimeZone(Config.timeZone);
            MyList[] arr = mapper.readValue(raw, MyList[].class);
            // Copies into a real ArrayList because Arrays.asList is fixed-size and the result may
            // be added to or removed from.
            ArrayList<MyList> lists = new ArrayList<>(Arrays.asList(arr));
            if (reloadActivities) {
                for (MyList myList : lists) {
                    myList.loadActivities();
                }
            }
            return lists;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public static void reloadActivities() {
        for (MyList myList : Info.myLists) {
            myList.loadActivities();
        }
    }

    public static void save(Context context) {
        MyLog.log("Saving lists");
        saveLists(Info.myLists);
    }

    /**
     * Writes the whole array as one value, replacing what was stored; on a serialization error it
     * prints the error and leaves the stored value untouched.
     */
    public static void saveLists(ArrayList<MyList> lists) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.setTimeZone(Config.timeZone);
            Prefs.setMyLists(mapper.writeValueAsString(lists.toArray()));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh map so ids of removed entries drop out; a place and a show with the same id
     * share one key.
     */
    private void updateCache() {
        cacheOfIds = new HashMap<>();
        for (MyListActivity myListActivity: places) {
            cacheOfIds.put(myListActivity.getId(), true);
        }
        for (MyListShow myListShow : shows) {
            cacheOfIds.put(myListShow.getId(), true);
        }
    }

    /**
     * True adds the activity to shows, false to places; duplicates are not checked, so adding an
     * id twice gives two entries. loadActivities then sets today's schedule, and the cache is
     * rebuilt last so the new id is found.
     */
    public void addActivity(HFEActivity obj, boolean animate) {
        if (animate) {
            shows.add(new MyListShow(obj.getId(), obj));
        } else {
            places.add(new MyListActivity(obj.getId(), obj));
        }
        loadActivities();
        updateCache();
    }

    public boolean containsActivity(HFEActivity obj) {
        return cacheOfIds.containsKey(obj.getId());
    }

    private ArrayList<HFEActivity> getMyPlaces() {
        return getMyPlaces(null);
    }

    /**
     * Null returns every resolved place, true only those in placesVisited, false only those not in
     * it; unresolved entries are skipped in every case. Example: places A (visited), B, and C
     * (unresolved) give A and B for null, A for true, and B for false.
     */
    public ArrayList<HFEActivity> getMyPlaces(Boolean isVisited) {
        ArrayList<HFEActivity> my = new ArrayList<>();
        for(MyListActivity myPlace : places) {
            if(myPlace.getActivity() != null) {
                if (isVisited == null || (isVisited && placesVisited.containsKey(myPlace.getId())) || (!isVisited && !placesVisited.containsKey(myPlace.getId()))) {
                    my.add(myPlace.getActivity());
                }
            }
        }
        return my;
    }

    public String getName() {
        return this.name;
    }

    @JsonIgnore
    public Comparator<MyListShow> getShowAlphaSort() {
        // Orders by activity title; a show with no activity counts as an empty title and sorts
        // first.
        return (o1, o2) -> {
            HFEActivity p1 = o1.getActivity();
            HFEActivity p2 = o2.getActivity();

            String o1Title = (p1 != null) ? p1.getTitle() : "";
            String o2Title = (p2 != null) ? p2.getTitle() : "";
            return o1Title.compareTo(o2Title);
        };
    }

    /**
     * Rows come out as a today header with time sub-headers and their shows, then an upcoming
     * header with the other shows, then a visited header followed by visited shows or an
     * empty-state row. The visited header is added even when there are no shows at all.
     */
    @JsonIgnore
    public ArrayList<MyListRow> getShowsInPark(Context context) {
        // split up scheduled lists into today and not-today lists
        List<MyListShow> todaysShows = new ArrayList<>();
        List<MyListShow> otherShows = new ArrayList<>();
        List<MyListShow> visited = new ArrayList<>();

        // Each show lands in one bucket only, and visited is checked before today, so a visited
        // show scheduled today appears only under visited.
        for (MyListShow show : shows) {
            if (show.getActivity() == null) {
                // Intentionally skip:
                // We don't know what show this is supposed to be, so we can't show anything in the UI
            } else if (showsVisited.containsKey(show.getId())) {
                visited.add(show);
            } else if (show.getToday()) {
                todaysShows.add(show);
            } else {
                otherShows.add(show);
            }
        }

        ArrayList<MyListRow> rows = new ArrayList<>();

        if (todaysShows.size() > 0) {
            // 1. header for today
            rows.add(new MyListRowHeader(R.string.mylists_shows_today_header, false));

            // add all the shows to rows by time
            HashMap<Calendar, ArrayList<MyListShow>> byTimes = new HashMap<>();
            // A show with several start times today is added under each of them, so it can appear
            // more than once; shows without events add nothing beyond the header.
            for(MyListShow s : todaysShows) {
                CalendarActivity hfeCalendar = s.getCalendarActivity();
                if(hfeCalendar != null && hfeCalendar.getEvents() != null) {
                    for(EventHours eventHours : hfeCalendar.getEvents()) {
                        Calendar key = eventHours.getFrom();
                        if (key != null){
                            ArrayList<MyListShow> shows = null;
                            // Calendar keys match by equals, which compares the instant and the
                            // calendar settings, so shows starting at the same moment share a
                            // bucket.
                            if (!byTimes.containsKey(key)) {
                                shows = new ArrayList<>();
                            } else {
                                shows = byTimes.get(key);
                            }
                            shows.add(s);
                            byTimes.put(key, shows);
                        }

                    }
                }
            }

            // sort the times lists
            ArrayList<Calendar> startDates = new ArrayList<>(byTimes.keySet());
            Collections.sort(startDates);

            // go through list
            for(Calendar date : startDates) {
                // get list of shows for this date
                List<MyListShow> shows = byTimes.get(date);

                // Sort alphabetically
                Collections.sort(shows, getShowAlphaSort());

                // add the hide tolerance so that shows which just started stay listed for a while
                int hideInterval = context.getResources().getInteger(R.integer.config_shows_hide_tolerance);
                // Works on a clone so the offset does not alter the key that byTimes and the rows
                // still use.
                Calendar dateWithOffset = (Calendar)date.clone();
                dateWithOffset.add(Calendar.MINUTE, hideInterval);

                // only show events that started less than hideInterval minutes ago or are still to come
                Calendar now = Calendar.getInstance(Config.timeZone);
                // Example: with a tolerance of 15 minutes, a 14:00 slot stays listed until 14:15.
                // If every slot has passed, the today header remains with nothing under it.
                if (now.before(dateWithOffset)) {
                    // add show header
                    rows.add(new MyListRowTimeHeader(DateFormat.formatTime12(date)));
                    for (MyListShow activity : shows) {
                        rows.add(new MyListRowShow(activity, false, date));
                    }
                }
            }
        }

        if (otherShows.size() > 0) {
            // 2. other header for upcoming shows
            rows.add(new MyListRowHeader(R.string.mylists_shows_nottoday_header, false));

            // Sort alphabetically
            Collections.sort(otherShows, getShowAlphaSort());

            for (MyListShow activity : otherShows) {
                rows.add(new MyListRowShow(activity, false));
            }
        }

        rows.add(new MyListRowHeader(R.string.mylists_shows_visited_header, true));
        if (visited.size() > 0) {
            // Sort alphabetically
            Collections.sort(visited, getShowAlphaSort());

            for (MyListShow activity : visited) {
                rows.add(new MyListRowShow(activity, true));
            }
        } else {
            rows.add(new MyListRowEmptyState());
        }

        return rows;
    }

    @JsonIgnore
    public ArrayList<MyListRow> getShowsOutOfPark() {
        List<MyListShow> others = new ArrayList<>();
        List<MyListShow> visited = new ArrayList<>();

        for (MyListShow show : shows) {
            if (show.getActivity() == null) {
                // Intentionally skip:
                // We don't know what show this is supposed to be, so we can't show anything in the UI
            } else if (showsVisited.containsKey(show.getId())) {
                visited.add(show);
            } else {
                others.add(show);
            }
        }

        ArrayList<MyListRow> rows = new ArrayList<>();

        if (others.size() > 0) {
            // Sort alphabetically
            Collections.sort(others, getShowAlphaSort());

            for (MyListShow activity : others) {
                rows.add(new MyListRowShow(activity, false));
            }
        }

        rows.add(new MyListRowHeader(R.string.mylists_shows_visited_header, true));
        if (visited.size() > 0) {
            // Sort alphabetically
            Collections.sort(visited, getShowAlphaSort());

            for (MyListShow activity : visited) {
                rows.add(new MyListRowShow(activity, true));
            }
        } else {
            rows.add(new MyListRowEmptyState());
        }

        return rows;
    }

    public boolean haveVisitedPlace(HFEActivity place) {
        return placesVisited.containsKey(place.getId());
    }

    @JsonIgnore
    public boolean haveVisitedShow(HFEActivity activity) {
        return showsVisited.containsKey(activity.getId());
    }

    /**
     * Until Info.index exists, nothing is resolved. Places that already have an activity are
     * skipped, while shows are looked up again on every call.
     */
    public void loadActivities() {
        // This should only run if the Index is loaded
        if (Info.index == null) {
            return;
        }

        for (MyListActivity myListActivity : places) {
            if (myListActivity.getActivity() == null) {
                // check if it works with the new id
                // then checks if it works with legacy ids
                // HFEActivity object now has two ids
                HFEActivity newActivity = Info.index.getActivityById(myListActivity.getId());
                if (newActivity != null) { // found it by the new id
                    myListActivity.setActivity(newActivity);
                } else {
                    HFEActivity legacyActivity = Info.index.getActivityByLegacyId(myListActivity.id);
                    if (legacyActivity != null) {

                        // record that a legacy id was used
                        Analytics.Builder.forEvent("usedLegacyId").withString("id", myListActivity.id).send();

                        // switch it to the new id
                        myListActivity.setActivity(legacyActivity);
                        // Rewriting the stored id means the next save keeps the current id, and
                        // the cache rebuild makes containsActivity match it.
                        myListActivity.id = legacyActivity.getId();
                        updateCache();

                        String legacyId = legacyActivity.legacyId;
                        if (legacyId != null) {
                            // Moves the visited flag from the legacy key to the new id so the
                            // place stays marked visited.
                            if (placesVisited.containsKey(legacyId)) {
                                placesVisited.remove(legacyId);
                                placesVisited.put(legacyActivity.getId(), true);
                            }
                        }
                    }
                }
            }
        }

        // With no show day for now, the method returns before the show loop, so shows keep their
        // earlier activity and today flag, or stay unresolved.
        ShowDay showDay = Info.showsByDay.getShowDay(Calendar.getInstance(Config.timeZone));
        if (showDay == null) {
            return;
        }

        for (MyListShow myListShow : shows) {
            // Cleared first so a show counts as today only if a schedule is found for it below.
            myListShow.setToday(false);

            // follow a similar pattern as MyListActivity above & check whether something has a new id.
            HFEActivity newActivity = Info.index.getActivityById(myListShow.getId());
            if (newActivity != null) { // found it by the new id
                myListShow.setActivity(newActivity);
            } else {
                HFEActivity legacyActivity = Info.index.getActivityByLegacyId(myListShow.getId());
                if (legacyActivity != null) { // it found it

                    // record that a legacy id was used
                    Analytics.Builder.forEvent("usedLegacyId").withString("id", myListShow.getId()).send();

                    // switch it to the new id
                    myListShow.setActivity(legacyActivity);
                    myListShow.setId(legacyActivity.getId());
                    updateCache();

                    String legacyId = legacyActivity.legacyId;
                    if (legacyId != null) {
                        if (showsVisited.containsKey(legacyId)) {
                            showsVisited.remove(legacyId);
                            showsVisited.put(legacyActivity.getId(), true);
                        }
                    }
                }
            }

            // Uses today's calendar entry if there is one; otherwise it builds one from the
            // activity's scheduled wait time. Without either, the show stays not-today.
            CalendarActivity calendarActivity = showDay.getCalendarActivityByActivityId(myListShow.getId());
            if (calendarActivity == null) {
                if (myListShow.getActivity() == null) continue;

                WaitTime todayWaitTime = myListShow.getActivity().getScheduledActivityWaitTime();
                if (todayWaitTime == null) continue;

                calendarActivity = todayWaitTime.toFakeCalendarActivity(myListShow.getActivity());
            }

            myListShow.setCalendarActivity(calendarActivity);
            myListShow.setToday(true);
        }
    }

    /**
     * Places count only resolved entries, while scheduled counts every show entry, resolved or
     * not.
     */
    public int numberOfItems() {
        return numberOfPlaces() + numberOfScheduled();
    }

    public int numberOfPlaces() {
        return getMyPlaces().size();
    }

    public int numberOfScheduled() {
        return shows.size();
    }

    /**
     * Indexes the raw places list, unresolved entries included, so it may return null and its
     * positions differ from getMyPlaces once any entry is unresolved.
     */
    public HFEActivity placeAt(int index) {
        return places.get(index).getActivity();
    }

    /**
     * Removes the first place with the activity's id or, failing that, the first show with it, and
     * clears the id from the matching visited map; an id in neither list changes nothing.
     */
    public void removeActivity(HFEActivity activity) {
        HashMap<String, Boolean> visited = null;

        for (int i = 0; i < places.size(); i++) {
            MyListActivity ma = places.get(i);
            if (activity.getId().equals(ma.getId())) {
                places.remove(i);
                visited = placesVisited;
                break;
            }
        }

        if (visited == null) {
            for (int i = 0; i < shows.size(); i++) {
                MyListShow ma = shows.get(i);
                if (activity.getId().equals(ma.getId())) {
                    shows.remove(i);
                    visited = showsVisited;
                    break;
                }
            }
        }

        if (visited != null) {
            visited.remove(activity.getId());
            updateCache();
        }
    }

    /**
     * Jackson prefers this setter over the public field when reading, so lists loaded by readLists
     * get their cache rebuilt here.
     */
    public void setPlaces(ArrayList<MyListActivity> p) {
        places = p;
        updateCache();
    }

    public void setShows(ArrayList<MyListShow> showDateTimes) {
        shows = showDateTimes;
        updateCache();
    }

    /**
     * Flips whether the id is in placesVisited and sends a done or not-done analytics event with
     * the title; nothing is saved here.
     */
    public void toggleVisitedStatusForPlace(HFEActivity place) {
        String event;
        if (placesVisited.containsKey(place.getId())) {
            placesVisited.remove(place.getId());
            event = "set_list_item_as_not_done";
        } else {
            placesVisited.put(place.getId(), true);
            event = "set_list_item_as_done";
        }
        Analytics.Builder builder = Analytics.Builder.forEvent(event);
        builder.withString("name", place.getTitle());
        builder.send();
    }

    @JsonIgnore
    public void toggleVisitedStatusForShow(HFEActivity activity) {
        String event;
        if (showsVisited.containsKey(activity.getId())) {
            showsVisited.remove(activity.getId());
            event = "set_list_item_as_not_done";
        } else {
            showsVisited.put(activity.getId(), true);
            event = "set_list_item_as_done";
        }
        Analytics.Builder builder = Analytics.Builder.forEvent(event);
        builder.withString("name", activity.getTitle());
        builder.send();
    }
}
