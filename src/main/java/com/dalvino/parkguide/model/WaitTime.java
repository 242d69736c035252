/*
 * Holds one live status record for a ride or food service, read from JSON with unknown properties
 * ignored. It turns that record into calendar entries and display data. The static list builders
 * copy the shared Info.liveWaitTimes, match each record to an HFEActivity by id, and filter by
 * status. Status checks compare operationStatus with the exact strings below. Schedule logic works
 * on scheduleDateTime, a sorted list of epoch milliseconds that setScheduleDateTimeDisplay derives
 * from the display strings.
 */
package com.dalvino.parkguide.model;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.service.Info;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dalvino.parkguide.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WaitTime {
    /**
     * These case-sensitive strings are matched exactly. Any other value is neither open nor closed
     * and gets no status image.
     */
    private static final String STATUS_OPEN = "OPEN";
    private static final String STATUS_TEMPORARILY_CLOSED = "TEMPORARILY CLOSED";
    private static final String STATUS_CLOSED_FOR_SPECIAL_EVENT = "CLOSED FOR SPECIAL EVENT";
    private static final String STATUS_CLOSED_FOR_WEATHER = "CLOSED FOR WEATHER";
    private static final String STATUS_CLOSED_FOR_THE_DAY = "CLOSED FOR THE DAY";
    private static final String STATUS_CLOSED_FOR_THE_SEASON = "CLOSED FOR THE SEASON";
    private static final String STATUS_TEMPORARILY_DELAYED = "TEMPORARILY DELAYED";
    private static final String STATUS_FULL = "FULL";
    private static final String STATUS_FULL_LIMITED_STANDBY_AVAILABLE = "FULL (LIMITED STANDBY AVAILABLE)";
    private static final String STATUS_UNKNOWN = "UNKNOWN";

    /**
     * These defaults keep the food-service name and both name fields non-null when JSON omits
     * them; operationStatus, rideName and waitTime stay null.
     */
    public int foodServiceId = 0;
    public String foodServiceName = "";
    /**
     * Key for activity lookups; setRideId and setFoodServiceId both overwrite it, so it follows
     * whichever ran last.
     */
    public int id = 0;
    public String name = "";
    public String operationStatus;
    /**
     * Skipped by JSON; setScheduleDateTimeDisplay fills it as epoch milliseconds parsed from the
     * display strings.
     */
    @JsonIgnore
    private ArrayList<Long> scheduleDateTime;
    private ArrayList<String> scheduleDateTimeDisplay;
    public int rideId;
    public String rideName;
    /**
     * Boxed so a missing wait time stays null; getWaitTime maps null to -1.
     */
    public Integer waitTime;
    public String waitTimeDisplay;
    /**
     * Treated as epoch milliseconds of the reading and compared with Config.syncWaitTimesMaxAge in
     * isValid.
     */
    public long waitTimeDate;

    public static ArrayList<CalendarActivity> getCalendarActivities() {
        // A null shared list yields an empty result, never null.
        if (Info.liveWaitTimes == null)
            return new ArrayList<>();

        // Iterates a snapshot so changes to the shared list during the loop do not affect it.
        List<WaitTime> waitTimes = new ArrayList<>(Info.liveWaitTimes);
        ArrayList<CalendarActivity> calendarActivityList = new ArrayList<>();

        for (WaitTime waitTime : waitTimes) {
            HFEActivity activity = Info.getInstance().findActivityByRideId(waitTime.id);

            // Only null and UNKNOWN statuses are dropped, so open, full and closed records all
            // pass. Records with no matching activity are dropped too.
            if (waitTime.isKnownStatus() && activity != null)
                calendarActivityList.add(waitTime.toFakeCalendarActivity(activity));
        }

        return calendarActivityList;
    }

    public static ArrayList<CalendarActivity> getClosedCalendarActivities() {
        if (Info.liveWaitTimes == null)
            return new ArrayList<>();

        ArrayList<WaitTime> waitTimes = new ArrayList<>(Info.liveWaitTimes);
        ArrayList<CalendarActivity> calendarActivityList = new ArrayList<>();

        for (WaitTime waitTime : waitTimes) {
            HFEActivity activity = Info.getInstance().findActivityByRideId(waitTime.id);

            // Only the six closed or delayed statuses pass. Since none of them is open,
            // toFakeCalendarActivity gives each an empty hours list.
            if (waitTime.isClosed() && activity != null)
                calendarActivityList.add(waitTime.toFakeCalendarActivity(activity));
        }

        return calendarActivityList;
    }

    /**
     * Gives whole minutes until the next future schedule time, truncated toward zero, or -1 when
     * there is none. Example: a time 90 s ahead gives 1, and one 59 s ahead gives 0.
     */
    public int getFakeWaitTimeValue() {
        Calendar scheduleTime = getNextScheduledTime();
        int fakeWaitTime = -1;

        if (scheduleTime != null) {
            Calendar calNow = Calendar.getInstance(Config.timeZone);
            long diffInMillis = scheduleTime.getTime().getTime() - calNow.getTime().getTime();
            fakeWaitTime = (int) TimeUnit.MILLISECONDS.toMinutes(diffInMillis);
        }

        return fakeWaitTime;
    }

    public int getId() {
        return id;
    }

    /**
     * Sorts a copy so the stored list is untouched. It returns the first time strictly after now
     * in Config.timeZone, or null when the list is null, empty or entirely past.
     */
    public Calendar getNextScheduledTime() {
        if (scheduleDateTime != null) {
            ArrayList<Long> sortedScheduleTimes = new ArrayList<>(scheduleDateTime);

            Collections.sort(sortedScheduleTimes, Long::compare);

            for (Long timeInMillis : sortedScheduleTimes) {
                Calendar calendar = Calendar.getInstance(Config.timeZone);
                calendar.setTime(new Date(timeInMillis));

                if (calendar.after(Calendar.getInstance(Config.timeZone)))
                    return calendar;
            }
        }

        return null;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public ArrayList<String> getScheduleDateTimeDisplay() {
        return scheduleDateTimeDisplay;
    }

    /**
     * Maps operationStatus to a drawable resource id. It gives -1 for null or any unlisted string,
     * UNKNOWN included, so callers must check before using the result as a resource.
     */
    public int getStatusImage() {
        if (operationStatus == null)
            return -1;

        if (operationStatus.equals(STATUS_OPEN))
            return R.drawable.open;
        else if (operationStatus.equals(STATUS_TEMPORARILY_CLOSED))
            return R.drawable.closed_temp;
        else if (operationStatus.equals(STATUS_CLOSED_FOR_SPECIAL_EVENT))
            return R.drawable.closed_special;
        else if (operationStatus.equals(STATUS_CLOSED_FOR_WEATHER))
            return R.drawable.closed_weather;
        else if (operationStatus.equals(STATUS_CLOSED_FOR_THE_DAY))
            return R.drawable.closed_day;
        else if (operationStatus.equals(STATUS_CLOSED_FOR_THE_SEASON))
            return R.drawable.closed_season;
        else if (operationStatus.equals(STATUS_TEMPORARILY_DELAYED))
            return R.drawable.temp_delayed;
        else if (operationStatus.equals(STATUS_FULL))
            return R.drawable.status_full;
        else if (operationStatus.equals(STATUS_FULL_LIMITED_STANDBY_AVAILABLE))
            return R.drawable.status_full_limited_standby;
        else
            return -1;
    }

    /**
     * Never null: a missing value comes back as -1.
     */
    public Integer getWaitTime() {
        if (waitTime == null)
            return -1;
        else
            return waitTime;
    }

    /**
     * True once a list exists, even if it is empty or every display string failed to parse.
     */
    public boolean hasSchedule() {
        return scheduleDateTime != null;
    }

    /**
     * OPEN, FULL and UNKNOWN are not closed, while TEMPORARILY DELAYED is counted as closed.
     */
    public boolean isClosed() {
        if (operationStatus == null)
            return false;

        return operationStatus.equals(STATUS_TEMPORARILY_CLOSED) ||
                operationStatus.equals(STATUS_CLOSED_FOR_SPECIAL_EVENT) ||
                operationStatus.equals(STATUS_CLOSED_FOR_WEATHER) ||
                operationStatus.equals(STATUS_CLOSED_FOR_THE_DAY) ||
                operationStatus.equals(STATUS_CLOSED_FOR_THE_SEASON) ||
                operationStatus.equals(STATUS_TEMPORARILY_DELAYED);
    }

    public boolean isKnownStatus() {
        return !isUnknownStatus();
    }

    /**
     * The constant goes first so a null status yields false instead of throwing.
     */
    public boolean isOpen() {
        return STATUS_OPEN.equals(operationStatus);
    }

    public boolean isUnknownStatus() {
        return operationStatus == null || operationStatus.equals(STATUS_UNKNOWN);
    }

    /**
     * Fresh while the age in milliseconds is below Config.syncWaitTimesMaxAge; a zero waitTimeDate
     * measures age from the epoch.
     */
    public boolean isValid() {
        long diffInMillis = (new Date().getTime()) - waitTimeDate;
        return diffInMillis < Config.syncWaitTimesMaxAge;
    }

    /**
     * Also sets id, so after both setters id holds the value from whichever ran last.
     */
    public void setFoodServiceId(int foodServiceId) {
        this.foodServiceId = foodServiceId;
        this.id = foodServiceId;
    }

    public void setRideId(int rideId) {
        this.rideId = rideId;
        this.id = rideId;
    }

    /**
     * Keeps the strings as given and rebuilds scheduleDateTime from them. Null input leaves any
     * previous scheduleDateTime in place.
     */
    public void setScheduleDateTimeDisplay(ArrayList<String> s) {
        scheduleDateTimeDisplay = s;

        if (scheduleDateTimeDisplay != null) {
            scheduleDateTime = new ArrayList<>();

            for (String dateTimeDisplay : scheduleDateTimeDisplay) {
                // Each string must match yyyy/MM/dd h:mm a in the configured locale and zone. A
                // string that fails is logged and skipped, so the time list can be shorter than
                // the display list and their indexes need not line up.
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd h:mm a", Config.defaultLocale);
                outputFormat.setTimeZone(Config.timeZone);
                try {
                    Date convertedDate = outputFormat.parse(dateTimeDisplay);
                    if (convertedDate != null)
                        scheduleDateTime.add(convertedDate.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Sorted ascending so the stored times are in chronological order.
            Collections.sort(scheduleDateTime, Long::compare);
        }
    }

    /**
     * Event hours come from the schedule only when the status is open; any other status yields a
     * CalendarActivity with an empty hours list.
     */
    public CalendarActivity toFakeCalendarActivity(HFEActivity activity) {
        ArrayList<EventHours> eventHoursList = new ArrayList<>();

        if (isOpen() && scheduleDateTime != null) {
            ArrayList<Long> sortedScheduleDateTime = new ArrayList<>(scheduleDateTime);

            Collections.sort(sortedScheduleDateTime, Long::compare);

            for (Long timeInMillis : sortedScheduleDateTime) {
                Calendar calendar = Calendar.getInstance(Config.timeZone);
                calendar.setTime(new Date(timeInMillis));
                eventHoursList.add(new EventHours(calendar));
            }
        }

        return new CalendarActivity(activity, eventHoursList);
    }
}
