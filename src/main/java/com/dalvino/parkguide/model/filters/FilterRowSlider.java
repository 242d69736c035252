/*
 * Shows a filter row with a slider over a fixed list of interval values, either ride wait time or
 * ride height, and writes the chosen value back into the rides section. bind fills the labels,
 * copies the section's intervals into this row, restores the saved value as the slider position,
 * and installs a listener. That listener restyles the end labels, moves the floating thumb label
 * and stores the value. On each layout the holder nudges the thumb label so it clears the end
 * labels. indexOf reads intervals, so it relies on bind having filled them first.
 */
package com.dalvino.parkguide.model.filters;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.FiltersAdapter;
import com.dalvino.parkguide.utils.UIUtils;
import com.dalvino.parkguide.R;

public class FilterRowSlider extends FilterRow {
    public boolean isWaitTime = false; // Otherwise it's rides by height

    /**
     * Slider positions map one-to-one onto this array: progress n stands for intervals[n], and an
     * entry of -1 is stored in the section as null.
     */
    public int[] intervals;
    /**
     * Takes one integer argument and formats both the max label and the thumb label; it is read
     * from resources in bind.
     */
    public String thumbLabelFormat = "";

    public FilterRowSlider(FilterSection section, boolean isWaitTime) {
        super(Type.SLIDER, section);

        this.isWaitTime = isWaitTime;
    }

    @Override
    public void bind(RecyclerView.ViewHolder h, FiltersAdapter adapter) {
        FilterSectionRides section = (FilterSectionRides)getSection();
        ViewHolder holder = (ViewHolder)h;

        int index = 0;

        // Wait-time intervals are assigned as the section holds them, while height intervals come
        // from a list and are copied element by element into an int array.
        if (isWaitTime) {
            holder.title.setText(R.string.filters_rides_waittime);
            holder.minLabel.setText(R.string.filters_rides_slider_any);

            thumbLabelFormat = holder.itemView.getResources().getString(R.string.filters_rides_waittime_thumb);
            intervals = section.waitTimeIntervals;

            // A null saved value leaves index at 0, the first interval.
            if (section.waitTime != null) {
                index = indexOf(section.waitTime);
            }
        }
        else {
            holder.title.setText(R.string.filters_rides_height);
            holder.minLabel.setText(R.string.filters_rides_slider_any);

            thumbLabelFormat = holder.itemView.getResources().getString(R.string.filters_rides_height_thumb);
            intervals = new int[section.rideHeightIntervals.size()];
            for (int i = 0; i < section.rideHeightIntervals.size(); i++) {
                intervals[i] = section.rideHeightIntervals.get(i);
            }

            if (section.rideHeight != null) {
                index = indexOf(section.rideHeight);
            }
        }

        // The max label shows the last interval, so intervals must hold at least one entry.
        holder.maxLabel.setText(String.format(thumbLabelFormat, intervals[intervals.length - 1]));

        final int adjustment = holder.itemView.getResources().getDimensionPixelSize(R.dimen.filters_tab_label_adjustment);
        // Label widths are only known after layout, so this shift is posted. Each end label moves
        // right by half its own width less the adjustment: a 60 px label with a 10 px adjustment
        // moves 20 px.
        holder.itemView.post(() -> {
            holder.minLabel.setTranslationX((holder.minLabel.getWidth() / 2) - adjustment);
            holder.maxLabel.setTranslationX((holder.maxLabel.getWidth() / 2) - adjustment);
        });

        final Typeface fontNormal = ResourcesCompat.getFont(holder.itemView.getContext(), R.font.normal);

        // The holder may be recycled from another slider row, so its old listener is removed
        // before setMax and setProgress can fire it against the wrong row.
        holder.seekBar.setOnSeekBarChangeListener(null);
        // One step per interval: with five intervals the range is 0 to 4.
        holder.seekBar.setMax(intervals.length - 1);

        final SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                holder.thumbLabel.setVisibility(View.VISIBLE);
                holder.minLabel.setTypeface(Typeface.create(fontNormal, Typeface.NORMAL));
                holder.maxLabel.setTypeface(Typeface.create(fontNormal, Typeface.NORMAL));

                // At either end the thumb label is hidden and the matching end label turns bold.
                // In between, the thumb label shows and both end labels stay normal, as reset just
                // above.
                if (progress == 0) {
                    holder.thumbLabel.setVisibility(View.GONE);
                    holder.minLabel.setTypeface(Typeface.create(fontNormal, Typeface.BOLD));
                }
                else if (progress == intervals.length - 1) {
                    holder.thumbLabel.setVisibility(View.GONE);
                    holder.maxLabel.setTypeface(Typeface.create(fontNormal, Typeface.BOLD));
                }

                int interval = intervals[progress];

                holder.thumbLabel.setText(String.format(thumbLabelFormat, interval));

                int thumbWidth = UIUtils.measureTextWidth(holder.thumbLabel);

                if (isWaitTime) {
                    // Writes straight into the section, so dragging changes the filter without any
                    // further call.
                    section.waitTime = interval == -1 ? null : interval;
                }
                else {
                    section.rideHeight = interval == -1 ? null : interval;
                }

                // With a 1000 px bar, an adjustment of 50, max 4 and progress 2, newWidth is 900
                // and pos is 450. An 80 px label then gives tx = 450 + 50 - 40 = 460, so the
                // label's middle lands at pos plus the adjustment.
                int newWidth = (holder.seekBar.getWidth() - (adjustment * 2));

                float pos = (Integer.valueOf(progress).floatValue() / Integer.valueOf(seekBar.getMax()).floatValue()) * Integer.valueOf(newWidth).floatValue();
                float tx = pos + adjustment - (thumbWidth / 2);

                holder.thumbLabel.setTranslationX(tx);

                // The bar is marked selected whenever any value other than the first is chosen.
                if (progress != 0) {
                    holder.seekBar.setSelected(true);
                }
                else {
                    holder.seekBar.setSelected(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        };

        holder.seekBar.setOnSeekBarChangeListener(listener);
        // setProgress notifies the listener only when the value changes. The posted call below
        // therefore applies the label and typeface state for the restored value, even when the
        // progress already matched it.
        holder.seekBar.setProgress(index);

        final int initialProgress = index;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onProgressChanged(holder.seekBar, initialProgress, false);
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_slider, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Linear search that compares each entry with the unboxed value; it returns -1 when the value
     * is not among the intervals.
     */
    public int indexOf(Integer value) {
        for (int i = 0; i < intervals.length; i++) {
            if (intervals[i] == value) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Binds the five views and registers itself for layout callbacks on the row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements ViewTreeObserver.OnGlobalLayoutListener {
        @BindView(R.id.filterSliderTitle)
        public TextView title;

        @BindView(R.id.filterSliderLabelMin)
        public TextView minLabel;

        @BindView(R.id.filterSliderLabelMax)
        public TextView maxLabel;

        @BindView(R.id.filterSliderLabelThumb)
        public TextView thumbLabel;

        @BindView(R.id.filterSliderSeekBar)
        public SeekBar seekBar;

        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);

            v.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        // Keeps the thumb label from overlapping the min and max labels
        @Override
        public void onGlobalLayout() {
            // Each check leaves a gap of twice the spacing. Say the min label text ends at 100,
            // spacing is 8 and the thumb starts at 90: minThumb is 82 and adj is 18, so the thumb
            // moves to 90 + 18 + 8 = 116. The right side is pushed back from maxLabel's left edge
            // in the same way.
            int spacing = minLabel.getResources().getDimensionPixelOffset(R.dimen.filters_tab_label_overflow_margin);

            // A hidden thumb label, as at either end of the slider, needs no adjustment.
            if (thumbLabel.getVisibility() == View.VISIBLE) {
                float min = minLabel.getX() + UIUtils.measureTextWidth(minLabel);
                float minThumb = thumbLabel.getX() - spacing;

                if (minThumb < min) {
                    float adj = min - minThumb;

                    thumbLabel.setTranslationX(thumbLabel.getTranslationX() + adj + spacing);
                }

                float max = thumbLabel.getX() + thumbLabel.getWidth() + spacing;
                float maxLabelX = maxLabel.getX();

                if (max > maxLabelX) {
                    float adj = max - maxLabelX;

                    thumbLabel.setTranslationX(thumbLabel.getTranslationX() - adj - spacing);
                }
            }
        }
    }
}
