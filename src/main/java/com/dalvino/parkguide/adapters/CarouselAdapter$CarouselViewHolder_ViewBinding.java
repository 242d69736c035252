/*
 * Fills a carousel view holder's card, title, text and image fields from the inflated cell. Each
 * lookup searches the given item view by id and throws with the field's name if the id is absent
 * or, for the typed lookups, the view is not a TextView or ImageView.
 */
package com.dalvino.parkguide.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class CarouselAdapter$CarouselViewHolder_ViewBinding implements Unbinder {

  public CarouselAdapter$CarouselViewHolder_ViewBinding(CarouselAdapter.CarouselViewHolder carouselViewHolder, View view) {
    carouselViewHolder.v = Utils.findRequiredView(view, R.id.carouselCardView, "field 'v'");
    carouselViewHolder.title = Utils.findRequiredViewAsType(view, R.id.carouselTitle, "field 'title'", TextView.class);
    carouselViewHolder.text = Utils.findRequiredViewAsType(view, R.id.carouselText, "field 'text'", TextView.class);
    carouselViewHolder.image = Utils.findRequiredViewAsType(view, R.id.carouselImage, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
