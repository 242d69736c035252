/*
 * Binds the three-button home row. The wait-times button's label and icon follow a flag from the
 * Info singleton, and all three buttons share one click listener. create inflates the cell, and
 * HomeCirclesViewHolder_ViewBinding assigns the view fields.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.R;

public class HomeCirclesViewHolder extends HomeViewHolder<HomeCirclesViewHolder, HomeRow> {

    @BindView(R.id.homeButtonTickets)
    public View     buttonTickets;
    @BindView(R.id.homeButtonWaitTimes)
    public View     buttonWaitTimes;
    @BindView(R.id.homeButtonShows)
    public View     buttonShows;
    @BindView(R.id.homeButtonWaitTimesText)
    public TextView buttonWaitTimesText;
    @BindView(R.id.homeButtonWaitTimesIcon)
    public ImageView buttonWaitTimesIcon;

    public HomeCirclesViewHolder(View v) {
        super(v);
    }

    public static HomeCirclesViewHolder create(final ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View         view     = inflater.inflate(R.layout.cell_home_3buttons, parent, false);
        return new HomeCirclesViewHolder(view);
    }

    @Override
    public void bind(HomeCirclesViewHolder vh, HomeRow row, View.OnClickListener clickListener) {
        // The flag is read again on every bind, so a rebind reflects any change to it. The else
        // branch shows the plain rides label and icon instead.
        if (Info.getInstance().shouldShowWaitTimes()) {
            buttonWaitTimesText.setText(R.string.home_ride_wait_times);
            buttonWaitTimesIcon.setImageResource(R.drawable.icons_wait_times);
        }
        else {
            buttonWaitTimesText.setText(R.string.home_rides);
            buttonWaitTimesIcon.setImageResource(R.drawable.icon_home_rides);
        }
        // With a null listener, the buttons keep whatever listener an earlier bind set. No tag is
        // set, so the listener can tell the three buttons apart only by the clicked view.
        if(clickListener != null) {
            buttonTickets.setOnClickListener(clickListener);
            buttonWaitTimes.setOnClickListener(clickListener);
            buttonShows.setOnClickListener(clickListener);
        }
    }
}
