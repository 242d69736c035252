/*
 * Holds the views of one activity card and fills them from an HFEActivity. The constructor binds
 * the view fields through ButterKnife. bind copies the activity's text, image, list state and wait
 * time into them and points the add-to-list and directions buttons at this holder's click
 * handlers. Which host handles those clicks depends on which of the four nullable host references
 * has been set, and setMyListPlacesFragment also swaps the add-to-list button for the
 * mark-as-visited one. updateWaitTime is static and takes every view as an argument, so it reads
 * no holder state.
 */
package com.dalvino.parkguide.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.activities.SearchActivity;
import com.dalvino.parkguide.fragments.ListFragment;
import com.dalvino.parkguide.fragments.MyListPlacesFragment;
import com.dalvino.parkguide.fragments.ParkMapFragment;
import com.dalvino.parkguide.interfaces.AddsToList;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.model.WaitTime;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.utils.DateFormat;
import com.dalvino.parkguide.utils.Utils;
import com.dalvino.parkguide.R;

import java.util.Calendar;

public class CardViewHolder {

    /**
     * Activity from the last bind call; both click handlers act on it, so it is null until bind
     * has run.
     */
    public HFEActivity hfeActivity;

    @BindView(R.id.cardView)
    public CardView view;

    @BindView(R.id.cardTitle)
    public TextView title;

    @BindView(R.id.cardImage)
    public ImageView image;

    @BindView(R.id.cardDescription)
    public TextView description;

    @BindView(R.id.cardLocation)
    public TextView location;

    @BindView(R.id.cardGetDirections)
    public Button directionsButton;

    @BindView(R.id.cardGetDirectionsFakeButtonLabel)
    public TextView directionsFakeButtonLabel;

    @BindView(R.id.cardHeightRequirement)
    public HeightRequirementView heightRequirement;

    @BindView(R.id.cardRideStatusImage)
    public ImageView waitTimeStatusImage;

    @BindView(R.id.cardRideWaitTime)
    public View waitTimeHolder;

    @BindView(R.id.cardRideWaitTimeValue)
    public TextView waitTimeValue;

    @BindView(R.id.cardAddToList)
    public ImageButton addToList;

    @BindView(R.id.cardMarkAsVisited)
    public ImageButton markAsVisited;

    @BindView(R.id.cardRideWaitTimeMin)
    public TextView waitTimeMin;

    @BindView(R.id.cardRideTrainScheduleNext)
    public TextView waitTimeScheduleNext;

    @BindView(R.id.cardRideTrainScheduleValue)
    public TextView waitTimeScheduleValue;

    @BindView(R.id.cardTimeSaverIconLabel)
    public TextView timeSaverIconLabel;

    // nullable
    public ListFragment listFragment;
    /**
     * Host references are filled by the setters below; each click handler uses the first non-null
     * one in its own order.
     */
    public ParkMapFragment parkMapFragment;
    public MyListPlacesFragment myListPlacesFragment;
    public SearchActivity searchActivity;

    public CardViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    public HFEActivity getHfeActivity() {
        return hfeActivity;
    }

    public Button getDirectionsButton() {
        return directionsButton;
    }

    /**
     * Resets every wait-time view and then picks one of three displays. A next scheduled time on a
     * wait time that is not closed shows the schedule. Otherwise a wait of, say, 25 minutes shows
     * "25" with the default minutes label. Failing both, a special status image is shown if there
     * is one. When the wait value and the status image are both -1, only the height requirement is
     * left.
     */
    public static void updateWaitTime(
            HFEActivity hfeActivity,
            HeightRequirementView heightRequirement,
            ImageView waitTimeStatusImage,
            View waitTimeHolder,
            TextView waitTimeValue,
            TextView waitTimeMin,
            TextView waitTimeScheduleValue,
            TextView waitTimeScheduleNext) {
        heightRequirement.setup(hfeActivity);

        // Resetting first means a second call for another activity leaves nothing visible from the
        // earlier call.
        waitTimeStatusImage.setVisibility(View.GONE);
        waitTimeHolder.setVisibility(View.GONE);
        waitTimeMin.setText(R.string.waittimes_minwait);
        waitTimeScheduleValue.setVisibility(View.GONE);
        waitTimeScheduleNext.setVisibility(View.GONE);
        waitTimeValue.setVisibility(View.VISIBLE);

        WaitTime scheduledWaitTime = hfeActivity.getScheduledActivityWaitTime();
        Calendar nextScheduledTime;
        // nextScheduledTime is assigned only when scheduledWaitTime is non-null, and it is used
        // only inside this branch.
        if (scheduledWaitTime != null && (nextScheduledTime = scheduledWaitTime.getNextScheduledTime()) != null &&
                !scheduledWaitTime.isClosed()) {
            waitTimeValue.setVisibility(View.GONE);
            waitTimeHolder.setVisibility(View.VISIBLE);
            // In schedule mode the minutes label is reused to show the am/pm text of the next
            // time.
            waitTimeMin.setText(DateFormat.formatAmPm(nextScheduledTime));
            waitTimeScheduleValue.setVisibility(View.VISIBLE);
            waitTimeScheduleNext.setVisibility(View.VISIBLE);
            waitTimeScheduleValue.setText(DateFormat.formatHourMinute(nextScheduledTime));
        } else {
            int minutes = hfeActivity.getWaitTimesValue();
            // -1 marks an activity with no wait value.
            if (minutes != -1) {
                waitTimeHolder.setVisibility(View.VISIBLE);
                waitTimeValue.setText(String.valueOf(minutes));
            } else {
                int statusImage = hfeActivity.getSpecialStatusImage();
                if (statusImage != -1) {
                    waitTimeStatusImage.setVisibility(View.VISIBLE);
                    waitTimeStatusImage.setImageResource(statusImage);
                }
            }
        }
    }

    /**
     * Handlers are tried in this order: park map, then list, then search; myListPlacesFragment is
     * never used here. If none is set, the click does nothing.
     */
    public final void onAddToListClick(View view) {
        AddsToList addsToList = parkMapFragment != null ? parkMapFragment :
                (listFragment != null ? listFragment : null);
        if (addsToList == null && searchActivity != null) {
            addsToList = searchActivity;
        }

        // weren't initialized, no way to add to list
        if (addsToList == null) {
            return;
        }

        addsToList.addActivityToList(hfeActivity, hfeActivity.isShow());
    }

    /**
     * Tries park map, list, my-list places and search in that order, and does nothing when all
     * four are null.
     */
    public final void onDirectionsClick(View view) {
        if (parkMapFragment != null) {
            parkMapFragment.startDirections(hfeActivity);
        } else if (listFragment != null) {
            listFragment.openMap(hfeActivity);
        } else if (myListPlacesFragment != null) {
            myListPlacesFragment.openMap(hfeActivity);
        } else if (searchActivity != null) {
            Utils.openMap(searchActivity, hfeActivity);
        }
    }

    /**
     * Must run before either click handler, since both use the activity stored here.
     */
    public void bind(HFEActivity hfeActivity) {
        this.hfeActivity = hfeActivity;

        title.setText(hfeActivity.getTitle());
        description.setText(hfeActivity.getPoiCardDescription());
        if (hfeActivity.hasLocationText()) {
            location.setText(hfeActivity.getLocationText());
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.GONE);
        }

        // Directions are offered only when location tracking is on and the activity has a
        // location; the label beside the button shares its visibility.
        int directionsVisibility = PositionManager.shouldTrackLocation() && hfeActivity.hasLocation() ? View.VISIBLE : View.GONE;
        directionsButton.setVisibility(directionsVisibility);
        directionsFakeButtonLabel.setVisibility(directionsVisibility);
        directionsButton.setOnClickListener(this::onDirectionsClick);

        timeSaverIconLabel.setVisibility(hfeActivity.hasFastPass() ? View.VISIBLE : View.GONE);
        timeSaverIconLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(hfeActivity.getFastPassIcon(), 0, 0, 0);
        // The button icon shows whether the activity is already in any list.
        addToList.setImageResource(MyList.isActivityInAnyList(hfeActivity) ? R.drawable.my_list_addto_list_added_lg : R.drawable.my_list_addto_list_lg);
        addToList.setOnClickListener(this::onAddToListClick);

        // Hidden on every bind, and only setMyListPlacesFragment shows it, so that setter must run
        // after bind for the button to stay visible.
        markAsVisited.setVisibility(View.GONE);

        hfeActivity.loadImageInto(image, true, false);

        updateWaitTime(
            this.hfeActivity,
            heightRequirement,
            waitTimeStatusImage,
            waitTimeHolder,
            waitTimeValue,
            waitTimeMin,
            waitTimeScheduleValue,
            waitTimeScheduleNext
        );
    }

    public void setListFragment(ListFragment listFragment) {
        this.listFragment = listFragment;
    }

    public void setParkMapFragment(ParkMapFragment parkMapFragment) {
        this.parkMapFragment = parkMapFragment;
    }

    /**
     * In the my-list places context the card shows mark-as-visited in place of add-to-list;
     * nothing shown here makes add-to-list visible again.
     */
    public void setMyListPlacesFragment(MyListPlacesFragment myListPlacesFragment) {
        this.myListPlacesFragment = myListPlacesFragment;
        addToList.setVisibility(View.GONE);
        markAsVisited.setVisibility(View.VISIBLE);
    }

    public void setSearchActivity(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }
}
