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
  public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
    target.view = Utils.c(source, R.id.cardView, "field 'view'", CardView.class);
    target.title = Utils.c(source, R.id.cardTitle, "field 'title'", TextView.class);
    target.image = Utils.c(source, R.id.cardImage, "field 'image'", ImageView.class);
    target.description = Utils.c(source, R.id.cardDescription, "field 'description'", TextView.class);
    target.location = Utils.c(source, R.id.cardLocation, "field 'location'", TextView.class);
    target.directionsButton = Utils.c(source, R.id.cardGetDirections, "field 'directionsButton'", Button.class);
    target.directionsFakeButtonLabel = Utils.c(source, R.id.cardGetDirectionsFakeButtonLabel, "field 'directionsFakeButtonLabel'", TextView.class);
    target.heightRequirement = Utils.c(source, R.id.cardHeightRequirement, "field 'heightRequirement'", HeightRequirementView.class);
    target.waitTimeStatusImage = Utils.c(source, R.id.cardRideStatusImage, "field 'waitTimeStatusImage'", ImageView.class);
    // waitTimeHolder is declared as a plain View, so no view class is passed for it.
    target.waitTimeHolder = Utils.b(source, R.id.cardRideWaitTime, "field 'waitTimeHolder'");
    target.waitTimeValue = Utils.c(source, R.id.cardRideWaitTimeValue, "field 'waitTimeValue'", TextView.class);
    target.addToList = Utils.c(source, R.id.cardAddToList, "field 'addToList'", ImageButton.class);
    target.markAsVisited = Utils.c(source, R.id.cardMarkAsVisited, "field 'markAsVisited'", ImageButton.class);
    target.waitTimeMin = Utils.c(source, R.id.cardRideWaitTimeMin, "field 'waitTimeMin'", TextView.class);
    target.waitTimeScheduleNext = Utils.c(source, R.id.cardRideTrainScheduleNext, "field 'waitTimeScheduleNext'", TextView.class);
    target.waitTimeScheduleValue = Utils.c(source, R.id.cardRideTrainScheduleValue, "field 'waitTimeScheduleValue'", TextView.class);
    target.timeSaverIconLabel = Utils.c(source, R.id.cardTimeSaverIconLabel, "field 'timeSaverIconLabel'", TextView.class);
  }

  /**
   * Nothing is released here, and the holder keeps all of its view references.
   */
  @Override
  public void unbind() {
  }
}
