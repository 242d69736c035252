/*
 * Looks up each of the holder's five view fields in the inflated cell by id. The three buttons are
 * taken as plain View, while the wait-times text and icon are cast to TextView and ImageView. Any
 * missing id or wrong type throws, and the message names the field.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class HomeCirclesViewHolder_ViewBinding implements Unbinder {

    public HomeCirclesViewHolder_ViewBinding(HomeCirclesViewHolder target, View source) {

        target.buttonTickets = Utils.findRequiredView(source, R.id.homeButtonTickets, "field 'buttonTickets'");
        target.buttonWaitTimes = Utils.findRequiredView(source, R.id.homeButtonWaitTimes, "field 'buttonWaitTimes'");
        target.buttonShows = Utils.findRequiredView(source, R.id.homeButtonShows, "field 'buttonShows'");
        target.buttonWaitTimesText = Utils.findRequiredViewAsType(source, R.id.homeButtonWaitTimesText, "field 'buttonWaitTimesText'", TextView.class);
        target.buttonWaitTimesIcon = Utils.findRequiredViewAsType(source, R.id.homeButtonWaitTimesIcon, "field 'buttonWaitTimesIcon'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
    }

}
