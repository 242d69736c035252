/*
 * Fills the featured card on the home screen. The row's FeaturedActivity supplies an id and the
 * card texts, and the activity found by that id in Info.index supplies the title, the image and a
 * detail line. The card and its button both report clicks with the row as tag.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.FeaturedActivity;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.R;

public class HomeFeaturedViewHolder extends HomeViewHolder<HomeFeaturedViewHolder, HomeRow> {

    @BindView(R.id.homeFeaturedTitle)
    public TextView  featuredTitle;
    @BindView(R.id.homeFeaturedButton)
    public Button    featuredButton;

    @BindView(R.id.spotlightCardView)
    public View      cardView;
    @BindView(R.id.spotlightTitle)
    public TextView  title;
    @BindView(R.id.spotlightImage)
    public ImageView image;
    @BindView(R.id.spotlightExtra)
    public TextView  extra;

    public HomeFeaturedViewHolder(View itemView) {
        super(itemView);
    }

    public static HomeFeaturedViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View         view     = inflater.inflate(R.layout.cell_home_featured, parent, false);
        return new HomeFeaturedViewHolder(view);
    }

    @Override
    public void bind(HomeFeaturedViewHolder vh, HomeRow row, View.OnClickListener clickListener) {
        final FeaturedActivity featured = row.featured;
        // The featured entry supplies only an id, and the details come from the index. If no
        // activity matches, bind clears what an earlier bind left and returns early.
        final HFEActivity hfeActivity = Info.index.getActivityById(featured.getId());
        // Only the featured title is still filled in. The link button and detail line are hidden,
        // and the card stops reacting to clicks.
        if (hfeActivity == null) {
            vh.featuredTitle.setText(featured.getFeaturedCardTitle());
            vh.title.setText(null);
            vh.image.setImageDrawable(null);
            vh.cardView.setTag(null);
            vh.cardView.setOnClickListener(null);
            vh.featuredButton.setTag(null);
            vh.featuredButton.setOnClickListener(null);
            vh.featuredButton.setVisibility(View.GONE);
            vh.extra.setVisibility(View.GONE);
            return;
        }
        vh.title.setText(hfeActivity.getTitle());
        vh.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        hfeActivity.loadImageInto(vh.image, true, true);

        // Card and button carry the same row tag and the same listener, so the listener sees the
        // same row whichever one was clicked.
        vh.cardView.setTag(row);
        vh.cardView.setOnClickListener(clickListener);

        vh.featuredButton.setText(featured.getFeaturedCardLinkText());
        vh.featuredButton.setTag(row);
        vh.featuredButton.setOnClickListener(clickListener);
        // An empty link text hides the button, so a card with a title but no link shows only the
        // card. The VISIBLE branch undoes a GONE left by an earlier bind.
        vh.featuredButton.setVisibility(featured.getFeaturedCardLinkText().isEmpty() ? View.GONE : View.VISIBLE);

        vh.featuredTitle.setText(featured.getFeaturedCardTitle());

        // Made visible first because both the null path above and the last else below set it to
        // GONE.
        vh.extra.setVisibility(View.VISIBLE);
        // The detail line follows an order of precedence. A show with a calendar entry gets its
        // start hours; otherwise location text is used, otherwise seasonal dates, otherwise
        // nothing. For example, a show with no calendar entry but with location text shows the
        // location.
        if (hfeActivity.isShow()) {
            final CalendarActivity activity = Info.getInstance().findCalendarActivity(hfeActivity);
            if (activity != null) {
                vh.extra.setText(activity.getStartHours(vh.extra.getContext()));
                vh.extra.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_clock_card_sm, 0, 0, 0);
                // Returning here skips the location and date branches below.
                return;
            }
        }
        if(hfeActivity.hasLocationText()) {
            vh.extra.setText(hfeActivity.getLocationText());
            vh.extra.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_map_pin_card_sm, 0, 0, 0);
        }
        else if (hfeActivity.hasDates()) {
            vh.extra.setText(hfeActivity.getSeasonalDates(vh.extra.getContext()));
            vh.extra.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_calendar_card_sm, 0, 0, 0);
        }
        else {
            vh.extra.setVisibility(View.GONE);
        }
    }
}
