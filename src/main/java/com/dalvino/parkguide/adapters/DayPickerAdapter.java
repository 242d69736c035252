/*
 * Lists the days of one month, from today onward, as selectable cells that show the day of the
 * month and the short weekday. setMonth rebuilds the list, or only moves the selection when the
 * month and year are unchanged. setSelectedDay records the choice and redraws every cell, and
 * onBindViewHolder marks the matching cell and bolds its weekday. Each cell's Calendar is stored
 * as its view tag for the shared click listener.
 */
package com.dalvino.parkguide.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.utils.DateFormat;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang3.time.DateUtils;

public class DayPickerAdapter extends RecyclerView.Adapter<DayPickerAdapter.ViewHolder> {

  /* Properties */

  public ArrayList<Calendar> days = new ArrayList<>();
  public Calendar selectedDay = null;

  /**
   * Store the click listener.
   */
  public View.OnClickListener itemClickListener = null;

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.dayPickerDay)
    public TextView day;

    @BindView(R.id.dayPickerSelected)
    public View selected;

    @BindView(R.id.dayPickerWeek)
    public TextView week;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }

  /* Adapter Lifecycle */

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    View itemView = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.cell_day_picker, parent, false);

    ViewHolder viewHolder = new ViewHolder(itemView);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(ViewHolder viewHolder, int position) {
    Calendar day = days.get(position);
    viewHolder.itemView.setTag(day);
    if (itemClickListener != null) viewHolder.itemView.setOnClickListener(itemClickListener);

    viewHolder.day.setText(DateFormat.formatDayOfMonth(day));
    viewHolder.week.setText(DateFormat.formatWeekdayShort(day));

    // DateUtils.isSameDay compares era, year and day of year, so the time of day plays no part.
    boolean isSelected = DateUtils.isSameDay(selectedDay, day);
    viewHolder.selected.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    if (isSelected) {
      viewHolder.week.setTypeface(viewHolder.week.getTypeface(), Typeface.BOLD);
    } else {
      viewHolder.week.setTypeface(viewHolder.week.getTypeface(), Typeface.NORMAL);
    }
  }

  @Override
  public int getItemCount() {
    return days.size();
  }

  /* Controls */

  public void setItemClickListener(View.OnClickListener listener) {
    itemClickListener = listener;
  }

  /* Model */

  public void setMonth(Calendar day) {
    // The month and year fields are compared. A match just moves the selection and keeps
    // the existing list.
    if (selectedDay != null && day.get(Calendar.MONTH) == selectedDay.get(Calendar.MONTH)
        && day.get(Calendar.YEAR) == selectedDay.get(Calendar.YEAR)) {
      // Month has not changed, use existing days
      setSelectedDay(day);
      return;
    }

    // New model
    days = new ArrayList<>();

    // Today is taken in the configured time zone, which decides where the list starts.
    Calendar today = Calendar.getInstance(Config.timeZone);

    int currentMonth = day.get(Calendar.MONTH);

    // Start with a copy of the given day
    day = (Calendar) day.clone();

    // Loop through the rest of the month and add days from today forward.
    while (day.get(Calendar.MONTH) == currentMonth) {
      // isSameDay keeps today even when the current clock time is later than the given day's time,
      // which after alone would drop. For example, given 28 Jan with today 30 Jan, the list
      // becomes 30 and 31 Jan.
      if (DateUtils.isSameDay(day, today) || day.after(today)) {
        // Each kept day is cloned because the loop keeps moving the same Calendar forward.
        days.add((Calendar) day.clone());
      }

      day.add(Calendar.DAY_OF_MONTH, 1);
    }

    // If the whole month is already past, days stays empty and the previous selection is left as
    // it was.
    if (days.size() > 0) {
      setSelectedDay(days.get(0));
    }
  }

  public final void setSelectedDay(Calendar day) {
    selectedDay = day;
    notifyDataSetChanged();
  }

  /**
   * A linear search by calendar day; it returns -1 when nothing is selected or the selected day is
   * not in the current list.
   */
  public int indexOfSelectedDay() {
    if (selectedDay == null) return -1;

    for (int i = 0; i < days.size(); i++) {
      if (DateUtils.isSameDay(days.get(i), selectedDay)) {
        return i;
      }
    }

    return -1;
  }
}
