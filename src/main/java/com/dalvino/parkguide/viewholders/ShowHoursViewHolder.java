/*
 * Shows-list row for the park's opening hours. create inflates the hours cell, and bind shows
 * either a closed message or an open title with a time range built by DateFormat.formatTime12.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.adapters.ShowsAdapter;
import com.dalvino.parkguide.model.ParkHours;
import com.dalvino.parkguide.utils.DateFormat;
import com.dalvino.parkguide.R;

public class ShowHoursViewHolder extends ShowViewHolder<ShowHoursViewHolder, ParkHours> {

    @BindView(R.id.showsHoursTitle)
    public TextView title;

    @BindView(R.id.showsHoursText)
    public TextView text;

    public ShowHoursViewHolder(View view) {
        super(view);
    }

    public static ShowHoursViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_shows_hours, parent, false);
        return new ShowHoursViewHolder(view);
    }

    @Override
    public void bind(ShowHoursViewHolder vh, ParkHours hours,
                     View.OnClickListener listener,
                     View.OnClickListener dimissListener,
                     View.OnClickListener infoListener, ShowsAdapter adapter) {

        // A null ParkHours counts as closed, so the row still renders when no hours are available;
        // the range line is hidden in that case.
        if (hours == null || hours.isClosed()) {
            this.title.setText(R.string.shows_hours_closed);
            this.text.setVisibility(View.GONE);
        } else {
            this.title.setText(R.string.shows_hours_title);
            // The text is the formatted from time, a spaced dash, then the formatted to time.
            // VISIBLE is reset because a recycled row may have been hidden as closed.
            this.text.setText(DateFormat.formatTime12(hours.getFrom()) + " - " + DateFormat.formatTime12(hours.getTo()));
            this.text.setVisibility(View.VISIBLE);
        }

    }

}
