/*
 * Shows the rows of an info menu, choosing a view holder by the row's class and, for menu items,
 * by whether the item is a switch or has an icon. getItemViewType maps each row to a code from 1
 * to 5, onCreateViewHolder builds the matching InfoViewHolder subclass, and onBindViewHolder
 * passes the row, the click listener and the adapter itself to that holder.
 */
package com.dalvino.parkguide.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.model.InfoMenuGroup;
import com.dalvino.parkguide.model.InfoMenuHeader;
import com.dalvino.parkguide.model.InfoMenuItem;
import com.dalvino.parkguide.model.InfoMenuRow;
import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.viewholders.InfoGroupViewHolder;
import com.dalvino.parkguide.viewholders.InfoHeaderViewHolder;
import com.dalvino.parkguide.viewholders.InfoRowIconViewHolder;
import com.dalvino.parkguide.viewholders.InfoRowSwitchViewHolder;
import com.dalvino.parkguide.viewholders.InfoRowViewHolder;
import com.dalvino.parkguide.viewholders.InfoViewHolder;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<InfoViewHolder> {

    public ArrayList<InfoMenuRow> rows;
    public View.OnClickListener clickListener;

    public MenuAdapter(ArrayList<InfoMenuRow> rows) {
        setRows(rows);
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {
        // The adapter is passed in as well, so a holder can call back into it.
        holder.bind(holder, this.rows.get(position), this.clickListener, this);
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // These codes must match the values returned by getItemViewType below.
        switch (viewType) {
            case 1:
                return InfoGroupViewHolder.create(parent);
            case 2:
                return InfoRowViewHolder.create(parent);
            case 3:
                return InfoRowIconViewHolder.create(parent);
            case 4:
                return InfoHeaderViewHolder.create(parent);
            case 5:
                return InfoRowSwitchViewHolder.create(parent);
        }

        // Reached for a row of any other class, which getItemViewType reports as the base
        // adapter's 0.
        MyLog.error("No view holder for menu adapter. View Type: " + viewType);
        return null;
    }

    //# region Adapter Interface

    public void setRows(ArrayList<InfoMenuRow> rows) {
        this.rows = rows;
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

        InfoMenuRow row = rows.get(position);

        if (row instanceof InfoMenuGroup) {
            return 1;
        }

        if (row instanceof InfoMenuItem) {
            InfoMenuItem item = (InfoMenuItem)row;

            // The switch check comes first, so a switch item that also has an icon still gets 5;
            // only non-switch items are split by icon, with a resource id of 0 meaning no icon.
            if (item.isSwitch()) {
                return 5;
            }

            if (item.getIcon() != 0) {
                return 3;
            }

            return 2;
        }

        if (row instanceof InfoMenuHeader) {
            return 4;
        }

        // Falls back to 0, which onCreateViewHolder has no holder for.
        return super.getItemViewType(position);
    }
}
