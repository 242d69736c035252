/*
 * Shared formatting helpers for Calendars. Each format method points a static US-locale
 * SimpleDateFormat at the given calendar, so output follows that calendar's time zone, and then
 * formats its time. parseIsoDate reverses the yyyy-MM-dd pattern in the park's configured time
 * zone. Each call changes the calendar of a shared formatter, and that setting stays until the
 * next call on it.
 */
package com.dalvino.parkguide.utils;

import com.dalvino.parkguide.config.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormat {
    /**
     * Fixing the US locale keeps month names, weekday names and the AM/PM marker in English
     * regardless of device settings.
     */
    static public Locale locale = Locale.US;
    /**
     * dd pads the day to two digits, so day 5 prints as 05 after the full month name.
     */
    static public SimpleDateFormat fullDateFormat = new SimpleDateFormat("MMMM dd, yyyy", locale);
    static public SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMMM dd", locale);
    static public SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
    /**
     * HH is a 24-hour clock, so a time at hour 14 prints 14 rather than 2.
     */
    static public SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
    /**
     * h is an unpadded 12-hour clock: 14:05 prints as 2:05 PM, and 0:30 prints as 12:30 AM.
     */
    static public SimpleDateFormat time12Format = new SimpleDateFormat("h:mm a", locale);
    /**
     * A single d is unpadded, so day 5 prints as 5 and day 15 as 15.
     */
    static public SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("d", locale);
    static public SimpleDateFormat weekdayShortFormat = new SimpleDateFormat("EEE", locale);
    static public SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM yyyy", locale);
    static public SimpleDateFormat monthNameFormat = new SimpleDateFormat("MMMM", locale);
    static public SimpleDateFormat amPmFormat = new SimpleDateFormat("a", locale);
    /**
     * The AM/PM marker is left out here; formatAmPm supplies it separately.
     */
    static public SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("h:mm", locale);

    static public String formatAmPm(Calendar calendar) {
        // setCalendar makes the formatter use the argument's time zone; without it, the calendar
        // left by an earlier call would decide the output.
        amPmFormat.setCalendar(calendar);
        return amPmFormat.format(calendar.getTime());
    }

    static public String formatDayOfMonth(Calendar calendar) {
        dayOfMonthFormat.setCalendar(calendar);
        return dayOfMonthFormat.format(calendar.getTime());
    }

    static public String formatWeekdayShort(Calendar calendar) {
        weekdayShortFormat.setCalendar(calendar);
        return weekdayShortFormat.format(calendar.getTime());
    }

    static public String formatIsoDate(Calendar calendar) {
        isoDateFormat.setCalendar(calendar);
        return isoDateFormat.format(calendar.getTime());
    }

    static public String formatIsoDateTime(Calendar calendar) {
        isoDateTimeFormat.setCalendar(calendar);
        return isoDateTimeFormat.format(calendar.getTime());
    }

    static public String formatMonthDay(Calendar calendar) {
        monthDayFormat.setCalendar(calendar);
        return monthDayFormat.format(calendar.getTime());
    }

    static public String formatFullDate(Calendar calendar) {
        fullDateFormat.setCalendar(calendar);
        return fullDateFormat.format(calendar.getTime());
    }

    static public String formatMonthName(Calendar calendar) {
        monthNameFormat.setCalendar(calendar);
        return monthNameFormat.format(calendar.getTime());
    }

    static public String formatMonthYear(Calendar calendar) {
        monthYearFormat.setCalendar(calendar);
        return monthYearFormat.format(calendar.getTime());
    }

    static public String formatTime12(Calendar calendar) {
        time12Format.setCalendar(calendar);
        return time12Format.format(calendar.getTime());
    }

    static public String formatHourMinute(Calendar calendar) {
        hourMinuteFormat.setCalendar(calendar);
        return hourMinuteFormat.format(calendar.getTime());
    }

    /**
     * Returns null for null or unparsable input; the exception is only printed. Parsing uses
     * a calendar in the park's configured time zone.
     */
    static public Calendar parseIsoDate(String dateString) {
        try {
            // Resets the shared formatter to the park's zone, replacing any calendar left by a
            // format call, so the text is read as midnight in that zone.
            isoDateFormat.setCalendar(Calendar.getInstance(Config.timeZone));
            Date date = isoDateFormat.parse(dateString);
            if (date != null) {
                // A new Calendar is returned, so callers never hold the formatter's internal
                // calendar.
                Calendar calendar = Calendar.getInstance(Config.timeZone);
                calendar.setTime(date);
                return calendar;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
