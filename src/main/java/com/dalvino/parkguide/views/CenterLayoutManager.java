/*
 * Gives a linear layout manager a smooth scroll that ends with the target item centered in the
 * list, not just brought into view. smoothScrollToPosition builds a CenterSmoothScroller for the
 * position, and that scroller's distance calculation aligns the two centers.
 */
package com.dalvino.parkguide.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                             RecyclerView.State state, int position) {

        // NO_POSITION would give the scroller no target, so the call is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    // Scrolls so that the target view ends up centered in the list
    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Returns how far to move so both centers meet, ignoring snapPreference. For example, box
         * 0..1000 has center 500 and view 100..300 has center 200, so the result is 300, which
         * moves the view forward to the middle.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            final int boxCenter = boxStart + (boxEnd - boxStart) / 2;
            final int targetCenter = viewStart + (viewEnd - viewStart) / 2;
            final int dist = boxCenter - targetCenter;
            return dist;
        }
    }
}
