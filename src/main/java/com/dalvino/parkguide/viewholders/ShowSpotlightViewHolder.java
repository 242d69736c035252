/*
 * Fills a large spotlight card for one CalendarActivity with a cropped image, the title and one
 * extra line. The extra line is chosen in order: festivals show seasonal dates with a calendar
 * icon, entries without hours or lasting all day show nothing, and the rest show start hours with
 * a clock icon. The item view carries the CalendarActivity as its tag for the shared click
 * listener.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.adapters.ShowsAdapter;
import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.R;

public class ShowSpotlightViewHolder extends ShowViewHolder<ShowSpotlightViewHolder, CalendarActivity> {

    @BindView(R.id.spotlightCardView)
    public View v;

    @BindView(R.id.spotlightTitle)
    public TextView title;

    @BindView(R.id.spotlightImage)
    public ImageView image;

    @BindView(R.id.spotlightExtra)
    public TextView extra;

    public ShowSpotlightViewHolder(View itemView) {
        super(itemView);
    }

    public static ShowSpotlightViewHolder create(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_spotlight, parent, false);
        return new ShowSpotlightViewHolder(v);
    }

    @Override
    public void bind(
            ShowSpotlightViewHolder holder,
            CalendarActivity calendarActivity,
            View.OnClickListener onClickListener,
            View.OnClickListener getDirectionsListener,
            View.OnClickListener addToListListener,
            ShowsAdapter adapter
    ) {
        HFEActivity spotlightActivity = calendarActivity.getActivity();

        // The scale type is set before loading so the image fills the card and is cropped to fit.
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        spotlightActivity.loadImageInto(holder.image, false, true);

        holder.itemView.setTag(calendarActivity);
        if (onClickListener != null) {
            holder.itemView.setOnClickListener(onClickListener);
        }

        holder.title.setText(calendarActivity.getActivity().getTitle());

        // The festival check comes first, so a festival with no hours still shows its seasonal
        // dates.
        if (calendarActivity.isFestival()) {
            holder.extra.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_calendar_card_sm, 0, 0, 0);
            holder.extra.setText(spotlightActivity.getSeasonalDates(holder.extra.getContext()));
        } else if (!calendarActivity.hasHours() || calendarActivity.isAllDayEvent()) {
            // Text and icon are cleared together so a recycled card keeps neither the previous
            // time nor its icon.
            holder.extra.setText("");
            holder.extra.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.extra.setText(calendarActivity.getStartHours(holder.extra.getContext()));
            holder.extra.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_clock_card_sm, 0, 0, 0);
        }
    }
}
