/*
 * Represents one show row in a my-list RecyclerView, wrapping a MyListShow with a visited flag and
 * an optional time. onCreateViewHolder inflates the show layout and wraps its inner card view in a
 * ShowScheduledViewHolder. onBindViewHolder picks which CalendarActivity to display and hands it
 * to that holder along with click callbacks. It then sets the selection check, the visited button
 * and the background. Equality and hashing use only the show and the visited flag, so two rows
 * that differ only in time compare equal.
 */
package com.dalvino.parkguide.model;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.MyListItemsGenericAdapter;
import com.dalvino.parkguide.model.filters.CalendarActivityWithTime;
import com.dalvino.parkguide.viewholders.ShowScheduledViewHolder;
import com.dalvino.parkguide.R;

import java.util.Calendar;

public class MyListRowShow extends MyListRow {
    /**
     * Optional time; when it is non-null, the bound data is wrapped in CalendarActivityWithTime
     * instead of being passed as a bare CalendarActivity.
     */
    public Calendar time;

    private boolean isVisited;
    private MyListShow show;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.myListCardCheck)
        public ImageView check;
        @BindView(R.id.showCardView)
        public View showCardView;

        public ShowScheduledViewHolder showHolder;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Built after ButterKnife.bind because it needs showCardView to be set already.
            showHolder = new ShowScheduledViewHolder(showCardView);
        }


    }

    public MyListRowShow() {
    }

    public MyListRowShow(MyListShow show, boolean isVisited) {
        // Delegates with a null time, so binding passes the plain CalendarActivity.
        this(show, isVisited, null);
    }

    public MyListRowShow(MyListShow show, boolean isVisited, Calendar time) {
        this.show = show;
        this.isVisited = isVisited;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyListRowShow that = (MyListRowShow) o;
        if (isVisited != that.isVisited) return false;
        return show != null ? show.equals(that.show) : that.show == null;
    }

    public HFEActivity getActivity() {
        // Throws NullPointerException if show is null, as it is after the no-argument constructor.
        return show.getActivity();
    }

    public CalendarActivity getActivityHours() {
        return show.getCalendarActivity();
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public int hashCode() {
        int result = show != null ? show.hashCode() : 0;
        result = 31 * result + (isVisited ? 1 : 0);
        return result;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, MyListItemsGenericAdapter adapter) {
        ViewHolder cardViewHolder = (ViewHolder) holder;

        // Chooses the data to display. It starts from the show's calendar activity. If that has an
        // activity with an open scheduled wait time, the wait time's substitute CalendarActivity
        // replaces it. If nothing was found, a CalendarActivity is built from the show's own
        // activity. The result stays null only when the show has no activity either.
        CalendarActivity calendarActivity = show.getCalendarActivity();
        if (calendarActivity != null && calendarActivity.getActivity() != null) {
            WaitTime scheduledWaitTime = calendarActivity.getActivity().getScheduledActivityWaitTime();

            if (scheduledWaitTime != null && scheduledWaitTime.isOpen()) {
                calendarActivity = scheduledWaitTime.toFakeCalendarActivity(show.getActivity());
            }
        }

        if (calendarActivity == null) {
            HFEActivity activity = show.getActivity();

            if (activity != null) {
                calendarActivity = new CalendarActivity(activity);
            }
        }

        // Example: with time set, the holder gets CalendarActivityWithTime(calendarActivity,
        // time); with time null it gets calendarActivity itself.
        Object data = time != null ? new CalendarActivityWithTime(calendarActivity, time) : calendarActivity;
        // A final copy is needed for the lambda; the map click opens the activity of whichever
        // calendar activity was chosen above.
        final CalendarActivity finalCalendarActivity = calendarActivity;
        cardViewHolder.showHolder.bind(cardViewHolder.showHolder, data, adapter::onRowClicked, v -> {
            adapter.getFragment().openMap(finalCalendarActivity.getActivity());
        }, null, null);

        if (adapter.isInActionMode()) {
            cardViewHolder.check.setVisibility(View.VISIBLE);
            cardViewHolder.check.setImageResource(adapter.isSelected(this) ? R.drawable.ic_check_circle : R.drawable.ic_check_circle_hollow);
        } else {
            cardViewHolder.check.setVisibility(View.GONE);
        }

        // In this row the add button is hidden and the visited button is shown, whatever the
        // holder set during bind.
        cardViewHolder.showHolder.addToList.setVisibility(View.GONE);

        cardViewHolder.showHolder.markAsVisited.setVisibility(View.VISIBLE);
        cardViewHolder.showHolder.markAsVisited.setImageResource(isVisited ? R.drawable.my_lists_complete : R.drawable.my_lists_mark_as_complete);
        cardViewHolder.showHolder.markAsVisited.setTag(this.show.getActivity());
        cardViewHolder.showHolder.markAsVisited.setOnClickListener(adapter.getVisitedClickListener());
        cardViewHolder.showHolder.markAsVisited.setTag(this.show.getActivity());

        if (isVisited) {
            cardViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(cardViewHolder.itemView.getContext(), R.color.mylist_visited_background));
        } else {
            cardViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // The inner card and the outer row both get this row as their tag and the same click and
        // long-click handlers, so a tap on either reaches the adapter with this row.
        cardViewHolder.showHolder.itemView.setTag(this);
        cardViewHolder.showHolder.itemView.setOnClickListener(adapter::onRowClicked);
        cardViewHolder.showHolder.itemView.setOnLongClickListener(adapter::onRowLongClicked);

        cardViewHolder.itemView.setTag(this);
        cardViewHolder.itemView.setOnClickListener(adapter::onRowClicked);
        cardViewHolder.itemView.setOnLongClickListener(adapter::onRowLongClicked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mylist_show_holder, parent, false);
        return new ViewHolder(view);
    }
}
