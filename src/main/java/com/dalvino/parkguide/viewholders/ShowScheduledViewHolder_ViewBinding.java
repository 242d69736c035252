/*
 * Connects each annotated field of ShowScheduledViewHolder to its view in the inflated card, found
 * by resource id under the source view. ButterKnife.bind in the ShowViewHolder constructor creates
 * an instance of this class, so these lookups run once per holder, before bind is called. Each
 * lookup is required: a missing id, or a view of the wrong type for the typed lookups, ends in an
 * exception whose message uses the field description passed in.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ShowScheduledViewHolder_ViewBinding implements Unbinder {
  public ShowScheduledViewHolder_ViewBinding(ShowScheduledViewHolder target, View source) {
    target.v = Utils.findRequiredView(source, R.id.showCardView, "field 'v'");
    target.title = Utils.findRequiredViewAsType(source, R.id.showCardTitle, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.showCardImage, "field 'image'", ImageView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.showCardTimes, "field 'times'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.showCardDuration, "field 'duration'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.showCardLocation, "field 'location'", TextView.class);
    // The separator is only shown or hidden, so the untyped View lookup needs no cast.
    target.separator = Utils.findRequiredView(source, R.id.showCardSeparator, "field 'separator'");
    target.directions = Utils.findRequiredViewAsType(source, R.id.showCardGetDirections, "field 'directions'", Button.class);
    target.addToList = Utils.findRequiredViewAsType(source, R.id.showCardAddToList, "field 'addToList'", ImageButton.class);
    target.markAsVisited = Utils.findRequiredViewAsType(source, R.id.showCardMarkAsVisited, "field 'markAsVisited'", ImageButton.class);
    target.timeSaverIconLabel = Utils.findRequiredViewAsType(source, R.id.showCardTimeSaverIconLabel, "field 'timeSaverIconLabel'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
