/*
 * Fills each view field of a CardViewHolder by looking up its id in the source view with
 * ButterKnife's internal helpers. These helpers throw when a required view is missing or has the
 * wrong type, and the description string passed with each lookup names the field in that error.
 * All the work happens in the constructor; unbind leaves the fields set.
 */
package com.dalvino.parkguide.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup searches source, so source must be the card's root view or one of its ancestors.
   */
  public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
    target.view = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'view'", CardView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.cardImage, "field 'image'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.cardDescription, "field 'description'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.cardLocation, "field 'location'", TextView.class);
    target.directionsButton = Utils.findRequiredViewAsType(source, R.id.cardGetDirections, "field 'directionsButton'", Button.class);
    target.directionsFakeButtonLabel = Utils.findRequiredViewAsType(source, R.id.cardGetDirectionsFakeButtonLabel, "field 'directionsFakeButtonLabel'", TextView.class);
    target.heightRequirement = Utils.findRequiredViewAsType(source, R.id.cardHeightRequirement, "field 'heightRequirement'", HeightRequirementView.class);
    target.waitTimeStatusImage = Utils.findRequiredViewAsType(source, R.id.cardRideStatusImage, "field 'waitTimeStatusImage'", ImageView.class);
    // Uses the untyped lookup because waitTimeHolder is declared as a plain View.
    target.waitTimeHolder = Utils.findRequiredView(source, R.id.cardRideWaitTime, "field 'waitTimeHolder'");
    target.waitTimeValue = Utils.findRequiredViewAsType(source, R.id.cardRideWaitTimeValue, "field 'waitTimeValue'", TextView.class);
    target.addToList = Utils.findRequiredViewAsType(source, R.id.cardAddToList, "field 'addToList'", ImageButton.class);
    target.markAsVisited = Utils.findRequiredViewAsType(source, R.id.cardMarkAsVisited, "field 'markAsVisited'", ImageButton.class);
    target.waitTimeMin = Utils.findRequiredViewAsType(source, R.id.cardRideWaitTimeMin, "field 'waitTimeMin'", TextView.class);
    target.waitTimeScheduleNext = Utils.findRequiredViewAsType(source, R.id.cardRideTrainScheduleNext, "field 'waitTimeScheduleNext'", TextView.class);
    target.waitTimeScheduleValue = Utils.findRequiredViewAsType(source, R.id.cardRideTrainScheduleValue, "field 'waitTimeScheduleValue'", TextView.class);
    target.timeSaverIconLabel = Utils.findRequiredViewAsType(source, R.id.cardTimeSaverIconLabel, "field 'timeSaverIconLabel'", TextView.class);
  }

  /**
   * Does nothing, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
