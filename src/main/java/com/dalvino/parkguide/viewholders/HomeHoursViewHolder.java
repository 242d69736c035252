/*
 * Shows today's park hours, or a closed notice, from row.hours. A button forwards clicks to the
 * listener given to bind.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.model.ParkHours;
import com.dalvino.parkguide.utils.DateFormat;
import com.dalvino.parkguide.R;

public class HomeHoursViewHolder extends HomeViewHolder<HomeHoursViewHolder, HomeRow> {

    @BindView(R.id.homeHoursTitle)
    public TextView title;

    @BindView(R.id.homeHoursText)
    public TextView text;
    @BindView(R.id.homeHoursButton)
    public TextView button;

    public HomeHoursViewHolder(View itemView) {
        super(itemView);
    }

    public static HomeHoursViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View         view     = inflater.inflate(R.layout.cell_home_hours, parent, false);
        return new HomeHoursViewHolder(view);
    }

    @Override
    public void bind(HomeHoursViewHolder vh, HomeRow row, View.OnClickListener clickListener) {
        final ParkHours hours = row.hours;
        // Null hours counts as closed.
        if (hours == null || hours.isClosed()) {
            // Park Is Closed
            title.setText(R.string.home_hours_closed);
            // Made visible again in the else branch, so rebinding from closed to open brings the
            // hours back.
            text.setVisibility(View.GONE);
        }
        else {
            title.setText(R.string.home_todays_hours);
            // Both ends go through DateFormat.formatTime12 and are joined with a spaced dash,
            // giving "from - to".
            text.setText(DateFormat.formatTime12(hours.getFrom()) + " - " + DateFormat.formatTime12(hours.getTo()));
            text.setVisibility(View.VISIBLE);
        }
        // Set without a null check, so a null listener removes an earlier one.
        button.setOnClickListener(clickListener);
    }
}
