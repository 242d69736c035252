/*
 * Fills one scheduled-show card from either a bare CalendarActivity or a CalendarActivityWithTime,
 * which also carries one specific showtime. The base constructor attaches the annotated views, and
 * the adapter then calls bind with the item and its shared listeners. bind reads the wrapped
 * HFEActivity and sets the title, image, duration, times line with its alert icon, location,
 * directions button, list button and time-saver label. Tags on the item view, directions button
 * and list button let the shared listeners tell which row was tapped.
 */
package com.dalvino.parkguide.viewholders;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.dalvino.parkguide.adapters.ShowsAdapter;
import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.model.WaitTime;
import com.dalvino.parkguide.model.filters.CalendarActivityWithTime;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.service.ScheduleAlertManager;
import com.dalvino.parkguide.R;

import java.util.Calendar;

public class ShowScheduledViewHolder extends ShowViewHolder<ShowScheduledViewHolder, Object> {

    @BindView(R.id.showCardView)
    public View v;

    @BindView(R.id.showCardTitle)
    public TextView title;

    @BindView(R.id.showCardAddToList)
    public ImageButton addToList;

    @BindView(R.id.showCardImage)
    public ImageView image;

    @BindView(R.id.showCardTimes)
    public TextView times;

    @BindView(R.id.showCardDuration)
    public TextView duration;

    @BindView(R.id.showCardLocation)
    public TextView location;

    @BindView(R.id.showCardSeparator)
    public View separator;

    @BindView(R.id.showCardGetDirections)
    public Button directions;

    @BindView(R.id.showCardMarkAsVisited)
    public ImageButton markAsVisited;

    @BindView(R.id.showCardTimeSaverIconLabel)
    public TextView timeSaverIconLabel;

    public ShowScheduledViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * attachToRoot is false because the RecyclerView adds the item view itself; passing the parent
     * still applies the layout's own layout params.
     */
    public static ShowScheduledViewHolder create(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_shows_scheduled, parent, false);
        return new ShowScheduledViewHolder(v);
    }

    @Override
    public void bind(
            ShowScheduledViewHolder holder,
            Object obj,
            View.OnClickListener onClickListener,
            View.OnClickListener getDirectionsListener,
            View.OnClickListener addToListListener,
            ShowsAdapter adapter
    ) {
        // activityTime stays null for a plain CalendarActivity, which later switches the alert
        // lookup from one exact showtime to the whole day.
        Calendar activityTime = null;
        CalendarActivity calendarActivity;
        if (obj instanceof CalendarActivityWithTime) {
            CalendarActivityWithTime calendarActivityWithTime = (CalendarActivityWithTime) obj;
            calendarActivity = calendarActivityWithTime.getCalendarActivity();
            activityTime = calendarActivityWithTime.getTime();
        } else {
            calendarActivity = (CalendarActivity) obj;
        }
        HFEActivity activity = calendarActivity.getActivity();

        // The tag is reset on every bind, so a recycled view never carries the previous row's
        // activity.
        holder.itemView.setTag(calendarActivity);
        if (onClickListener != null) {
            holder.itemView.setOnClickListener(onClickListener);
        }

        holder.title.setText(activity.getTitle());
        activity.loadImageInto(holder.image, true, false);

        String durationText = activity.getDuration();
        holder.duration.setText(durationText);
        // An empty duration hides the line with GONE so it takes no space; durationText must be
        // non-null here.
        holder.duration.setVisibility(durationText.isEmpty() ? View.GONE : View.VISIBLE);

        Drawable clockDrawable = ResourcesCompat.getDrawable(holder.itemView.getResources(), R.drawable.wrapped_icons_clock_card_sm, null);
        Drawable plusDrawable = ResourcesCompat.getDrawable(holder.itemView.getResources(), R.drawable.icons_alert_set_card, null);

        // Without hours the line still shows with the clock: a closed status text when the wait
        // time reports closed, otherwise the fixed no-times message.
        if (calendarActivity == null || !calendarActivity.hasHours()) {
            holder.times.setVisibility(View.VISIBLE);
            holder.times.setCompoundDrawablesWithIntrinsicBounds(clockDrawable, null, null, null);

            WaitTime waitTime = activity.getScheduledActivityWaitTime();
            if (waitTime != null && waitTime.isClosed()) {
                times.setText(waitTime.operationStatus);
            } else {
                holder.times.setText(R.string.mylists_shows_no_times);
            }
        } else {
            holder.times.setText(calendarActivity.getStartHours(holder.times.getContext()));
            holder.times.setVisibility(calendarActivity.hasHours() ? View.VISIBLE : View.GONE);

            // A known showtime checks for an alert at that exact time; otherwise an alert anywhere
            // on the activity's day counts, so a bare entry with one alert on a later show still
            // gets the icon.
            boolean hasAlerts;
            if (activityTime != null) {
                hasAlerts = ScheduleAlertManager.getInstance().hasAlert(activity.getId(), activityTime);
            } else {
                hasAlerts = ScheduleAlertManager.getInstance().hasAlertForActivityDay(activity.getId(), calendarActivity);
            }

            // Drawables are ordered left, top, right, bottom, so a row with an alert shows the
            // clock on the left and the alert icon on the right.
            holder.times.setCompoundDrawablesWithIntrinsicBounds(clockDrawable, null, hasAlerts ? plusDrawable : null, null);
        }

        String locationText = activity.getLocationText();
        holder.location.setText(locationText);
        holder.location.setVisibility(locationText == null || locationText.isEmpty() ? View.GONE : View.VISIBLE);

        // Directions and the separator above them appear only when location tracking is on and the
        // activity has coordinates; this button's tag is the HFEActivity.
        boolean hasLocation = PositionManager.shouldTrackLocation() && activity.hasCoordinates();
        holder.separator.setVisibility(hasLocation ? View.VISIBLE : View.GONE);
        holder.directions.setVisibility(hasLocation ? View.VISIBLE : View.GONE);
        holder.directions.setTag(activity);
        holder.directions.setOnClickListener(getDirectionsListener);

        // The icon reflects list membership at bind time, so a change shows only after the row is
        // bound again.
        holder.addToList.setImageResource(MyList.isActivityInAnyList(activity) ?
                R.drawable.my_list_addto_list_added_lg :
                R.drawable.my_list_addto_list_lg);

        // Unlike the directions button, this tag is the CalendarActivity, so addToListListener
        // gets the scheduled entry.
        holder.addToList.setTag(calendarActivity);
        holder.addToList.setOnClickListener(addToListListener);

        // The relative variant puts the icon at the start edge, which is on the right in
        // right-to-left layouts; zeros mean no drawable.
        holder.timeSaverIconLabel.setVisibility(activity.hasFastPass() ? View.VISIBLE : View.GONE);
        holder.timeSaverIconLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getFastPassIcon(), 0, 0, 0);
    }
}
