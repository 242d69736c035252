/*
 * Connects the four spotlight fields (the card root, title, image and extra line) to views found
 * by id in the inflated layout. The typed lookups throw an exception naming the field if the view
 * is missing or of another type.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ShowSpotlightViewHolder_ViewBinding implements Unbinder {
  public ShowSpotlightViewHolder_ViewBinding(ShowSpotlightViewHolder target, View source) {
    target.v = Utils.findRequiredView(source, R.id.spotlightCardView, "field 'v'");
    target.title = Utils.findRequiredViewAsType(source, R.id.spotlightTitle, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.spotlightImage, "field 'image'", ImageView.class);
    target.extra = Utils.findRequiredViewAsType(source, R.id.spotlightExtra, "field 'extra'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
