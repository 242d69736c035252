/*
 * Shows one activity's alert choices as a single list: a header row for the activity, one
 * selectable row per valid alert time, and a footer row with the disclaimer text. The constructor
 * builds the flat items list and preselects the times that ScheduleAlertManager already holds
 * alerts for. getItemViewType maps each item's class to a view type, onCreateViewHolder turns that
 * type into the matching holder, and onBindViewHolder casts the item back according to the
 * holder's class. Tapping a time row adds or removes that Calendar in the shared selectedDates
 * list and redraws every row; getSelectedDates returns that same live list.
 */
package com.dalvino.parkguide.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.service.ScheduleAlertManager;
import com.dalvino.parkguide.utils.DateFormat;
import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScheduleAlertAdapter extends RecyclerView.Adapter {

    /**
     * Mixed row model in display order: the HFEActivity header at index 0, then the alert
     * Calendars, then the disclaimer String last.
     */
    public List<Object> items;
    /**
     * Shared by every TimeViewHolder click handler; contains and remove match entries by
     * Calendar.equals.
     */
    public List<Calendar> selectedDates = new ArrayList<>();
    /**
     * Holds only the alert times, apart from items, so the header can read the first date without
     * skipping the header row.
     */
    public List<Calendar> dates = new ArrayList<>();

    public ScheduleAlertAdapter(HFEActivity activity, CalendarActivity calendarActivity) {
        items = new ArrayList<>();
        items.add(activity);

        selectedDates = new ArrayList<>();

        for (Calendar item : calendarActivity.getValidDatesForAlerts()) {
            items.add(item);

            dates.add(item);

            // A time starts out selected when an alert already exists for this activity id at that
            // time, so existing alerts appear checked.
            boolean alreadyExists = ScheduleAlertManager.getInstance().hasAlert(activity.getId(), item);
            if (alreadyExists) {
                selectedDates.add(item);
            }
        }

        // The footer has to come last, because getItemViewType treats any String item as the
        // footer.
        items.add(activity.getScheduleAlertDisclaimer());
    }

    public List<Calendar> getSelectedDates() {
        return selectedDates;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);

        // Types 1, 2 and 3 must match the cases in onCreateViewHolder; an item of any other class
        // falls to the default type, which reaches the logging branch there.
        if (item instanceof HFEActivity) {
            return 1;
        } else if (item instanceof Calendar) {
            return 2;
        } else if (item instanceof String) {
            return 3;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Object item = items.get(position);

        if (holder instanceof HeaderViewHolder) {

            HeaderViewHolder cast = (HeaderViewHolder)holder;
            // The header shows the first alert date, so this needs at least one valid alert date
            // in the list.
            cast.bind((HFEActivity)item, dates.get(0));

        } else if (holder instanceof FooterViewHolder) {

            FooterViewHolder cast = (FooterViewHolder) holder;
            cast.bind((String)item);

        } else if (holder instanceof TimeViewHolder) {

            TimeViewHolder cast = (TimeViewHolder) holder;
            // Passes the adapter itself so the row's click handler can change selectedDates and
            // request a redraw.
            cast.bind((Calendar)item, this);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case 1:
                return HeaderViewHolder.create(parent);

            case 2:
                return TimeViewHolder.create(parent);

            case 3:
                return FooterViewHolder.create(parent);

            default:
                MyLog.error("No view holder for Schedule Alert. ViewType: " + viewType);
                return null;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.scheduleAlertShowTitle)
        public TextView title;

        @BindView(R.id.scheduleAlertTime)
        public TextView time;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public static HeaderViewHolder create(ViewGroup parent) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_schedule_alert_header, parent, false);

            return new HeaderViewHolder(view);
        }

        public void bind(HFEActivity activity, Calendar firstDate) {

            title.setText(activity.getTitle());
            time.setText(DateFormat.formatFullDate(firstDate));
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.scheduleAlertFooterText)
        public TextView footer;

        public FooterViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public static FooterViewHolder create(ViewGroup parent) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_schedule_alert_footer, parent, false);

            return new FooterViewHolder(view);
        }

        public void bind(String text) {
            footer.setText(text);
        }
    }

    public static class TimeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.scheduleAlertTimeTitle)
        public TextView time;

        @BindView(R.id.scheduleAlertTimeCheckmark)
        public ImageView checkmark;

        public TimeViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public static TimeViewHolder create(ViewGroup parent) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_schedule_alert_time, parent, false);

            return new TimeViewHolder(view);
        }

        /**
         * Draws the row from the stamp's current membership in selectedDates: when it is selected
         * the text is bold, the checkmark is visible and the row is marked selected; otherwise the
         * text is normal and the checkmark is gone.
         */
        public void bind(Calendar stamp, ScheduleAlertAdapter adapter) {

            boolean isSelected = adapter.selectedDates.contains(stamp);
            time.setText(DateFormat.formatTime12(stamp));

            // Both branches use the same font and change only its style, so selected and
            // unselected rows differ just in weight.
            Typeface typeface = ResourcesCompat.getFont(time.getContext(), R.font.normal);
            if (isSelected) {
                time.setTypeface(typeface, Typeface.BOLD);
            } else {
                time.setTypeface(typeface, Typeface.NORMAL);
            }

            checkmark.setVisibility(isSelected ? View.VISIBLE : View.GONE);

            itemView.setSelected(isSelected);

            // The handler checks membership again at click time instead of reusing isSelected,
            // because the list may have changed since this row was bound. Example: the first tap
            // adds the time and the redraw shows it bold with a checkmark; a second tap removes
            // it.
            itemView.setOnClickListener(v -> {

                if (adapter.selectedDates.contains(stamp)) {

                    adapter.selectedDates.remove(stamp);
                } else {

                    adapter.selectedDates.add(stamp);
                }

                // Redraws every row, not just this one, so each row reads the updated list.
                adapter.notifyDataSetChanged();
            });
        }
    }
}
