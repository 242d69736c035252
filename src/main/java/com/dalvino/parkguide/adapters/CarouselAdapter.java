/*
 * Feeds carousel items from the shared Info index into a RecyclerView as cards sized to 90% of the
 * screen width. Items are read once, in the constructor. Each bind loads the image with a generic
 * placeholder, sets the caption and subcaption, and stores the item in the card's tag, so the one
 * shared click listener can tell which item was tapped.
 */
package com.dalvino.parkguide.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.model.CarouselItem;
import com.dalvino.parkguide.model.Index;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.utils.UIUtils;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {

  /* Properties */

  public List<CarouselItem> items;

  /**
   * Store the click listener.
   */
  public View.OnClickListener itemClickListener = null;

  /* Constructors */

  public CarouselAdapter() {
    Index index = Info.index;
    // With no index or no carousels the adapter starts with an empty list and shows nothing; the
    // index is not read again afterwards.
    items = (index != null && index.getCarousels() != null) ? Info.index.getCarousels() : new ArrayList<>();
  }

  /* Adapter Lifecycle */

  @Override
  public void onBindViewHolder(CarouselViewHolder carouselViewHolder, int position) {
    CarouselItem item = items.get(position);
    UIUtils.loadImage(item.getImage(), R.drawable.placeholder_img_generic, carouselViewHolder.image);
    carouselViewHolder.title.setText(item.getCaption());
    carouselViewHolder.text.setText(item.getSubcaption());
    carouselViewHolder.itemView.setTag(item);
    // The listener is set on every bind, so it must be installed with setItemClickListener before
    // cards are bound; a null listener replaces any earlier one.
    carouselViewHolder.itemView.setOnClickListener(itemClickListener);
  }

  @Override
  public CarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.cell_carousel_item, parent, false);

    // Set the width for the card to 90% of the screen width.
    int viewPagerWidth = UIUtils.getScreenWidth(parent.getContext());
    // The width is truncated toward zero: a 1080 px screen gives 972 px, and a 1081 px screen
    // gives 972.9, stored as 972.
    itemView.getLayoutParams().width = Double.valueOf(viewPagerWidth * .9).intValue();

    return new CarouselViewHolder(itemView);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setItemClickListener(View.OnClickListener listener) {
    itemClickListener = listener;
  }

  /* View Holder */

  public class CarouselViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.carouselCardView)
    public View v;

    @BindView(R.id.carouselTitle)
    public TextView title;

    @BindView(R.id.carouselText)
    public TextView text;

    @BindView(R.id.carouselImage)
    public ImageView image;

    public CarouselViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
