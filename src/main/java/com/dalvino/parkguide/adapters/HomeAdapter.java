/*
 * Turns a list of HomeRow objects into the mixed rows of the home screen, with a different view
 * holder class for each kind of row. getItemViewType reads flags and non-null fields on each row
 * and reduces them to an integer code, onCreateViewHolder turns that code back into a view holder
 * through its static create factory, and onBindViewHolder hands the row and the shared click
 * listener to that holder's bind. The row list and the listener are the only state, and both can
 * be replaced at any time.
 */
package com.dalvino.parkguide.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.viewholders.HomeCarouselViewHolder;
import com.dalvino.parkguide.viewholders.HomeCirclesViewHolder;
import com.dalvino.parkguide.viewholders.HomeCommerceCTAViewHolder;
import com.dalvino.parkguide.viewholders.HomeCreateAccountViewHolder;
import com.dalvino.parkguide.viewholders.HomeDynamicButtonsViewHolder;
import com.dalvino.parkguide.viewholders.HomeFeaturedViewHolder;
import com.dalvino.parkguide.viewholders.HomeGroupSubtitleViewHolder;
import com.dalvino.parkguide.viewholders.HomeGroupViewHolder;
import com.dalvino.parkguide.viewholders.HomeHoursViewHolder;
import com.dalvino.parkguide.viewholders.HomeLinkViewHolder;
import com.dalvino.parkguide.viewholders.HomeMapViewHolder;
import com.dalvino.parkguide.viewholders.HomePlanMyVisitViewHolder;
import com.dalvino.parkguide.viewholders.HomeSocialViewHolder;
import com.dalvino.parkguide.viewholders.HomeViewHolder;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeViewHolder> {

    /**
     * The list passed in is kept as it is, not copied, so adapter position N always reads element
     * N of the caller's list.
     */
    public ArrayList<HomeRow> rows;
    public View.OnClickListener clickListener;

    public HomeAdapter(ArrayList<HomeRow> rows) {
        setRows(rows);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        // Each holder subclass fills its own views; the adapter only supplies the row at this
        // position and the listener set through setClickListener, which is null until that call.
        holder.bind(holder, this.rows.get(position), this.clickListener);
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every case here must use the same number getItemViewType returns for that kind of row,
        // or the row gets the wrong holder; the order of the cases does not matter.
        switch (viewType) {
            case 1:
                return HomeHoursViewHolder.create(parent);
            case 2:
                return HomeCarouselViewHolder.create(parent);
            case 3:
                return HomeCirclesViewHolder.create(parent);
            case 11:
                return HomeDynamicButtonsViewHolder.create(parent);
            case 4:
                return HomeMapViewHolder.create(parent);
            case 5:
                return HomeFeaturedViewHolder.create(parent);
            case 6:
                return HomeGroupViewHolder.create(parent);
            case 7:
                return HomeLinkViewHolder.create(parent);
            case 8:
                return HomeSocialViewHolder.create(parent);
            case 9:
                return HomePlanMyVisitViewHolder.create(parent);
            case 10:
                return HomeGroupSubtitleViewHolder.create(parent);
            case 12:
                return HomeCreateAccountViewHolder.create(parent);

            case 13:
                return HomeCommerceCTAViewHolder.create(parent);
        }


        // Reached for any code not listed above, including the 0 that getItemViewType falls back
        // to when a row matches no check.
        MyLog.error("No view holder for Home. ViewType: " + viewType);
        return null;
    }

    //# region Adapter Interface

    public void setRows(ArrayList<HomeRow> rows) {
        this.rows = rows;
        // Redraws every row, because the new list may differ from the old one at any position.
        notifyDataSetChanged();
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The checks run in a fixed order and the first match wins; a row with both isHours and
        // isCarousel set gets 1 and is drawn as hours only.
        HomeRow row = rows.get(position);

        if (row.isHours) {
            return 1;
        }

        if (row.isCarousel) {
            return 2;
        }

        if (row.is3Buttons) {
            return 3;
        }

        if (row.isDynamicButtons) {
            return 11;
        }

        if (row.isMap) {
            return 4;
        }

        // The non-null field checks come after the earlier flags, so a row with isMap set and a
        // featured value gets 4, not 5.
        if (row.featured != null) {
            return 5;
        }

        if (row.group != null) {
            return 6;
        }

        if (row.link != null) {
            return 7;
        }

        if (row.isSocial) {
            return 8;
        }

        if (row.isPlanMyVisit) {
            return 9;
        }

        if (row.isGroupWithSubtitle) {
            return 10;
        }

        if (row.isCreateAccount) {
            return 12;
        }

        if (row.isCommerceCTA) {
            return 13;
        }

        // The base adapter returns 0, which onCreateViewHolder has no case for.
        return super.getItemViewType(position);
    }
}
