/*
 * Pairs a CalendarActivity with a Calendar time in a holder that has no setters; both references
 * are stored as given and returned unchanged by the getters.
 */
package com.dalvino.parkguide.model.filters;

import com.dalvino.parkguide.model.CalendarActivity;

import java.util.Calendar;

public class CalendarActivityWithTime {
  private CalendarActivity calendarActivity = null;
  private Calendar time = null;

  public CalendarActivityWithTime(CalendarActivity calendarActivity, Calendar time) {
    this.calendarActivity = calendarActivity;
    this.time = time;
  }

  public CalendarActivity getCalendarActivity() {
    return calendarActivity;
  }

  public Calendar getTime() {
    return time;
  }
}
