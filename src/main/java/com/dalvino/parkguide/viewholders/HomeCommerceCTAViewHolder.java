/*
 * Shows a fixed purchase call-to-action cell whose whole item view is clickable.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.R;

public class HomeCommerceCTAViewHolder extends HomeViewHolder<HomeCommerceCTAViewHolder, HomeRow> {

    @BindView(R.id.commerceCTAText)
    public TextView text;

    public HomeCommerceCTAViewHolder(View itemView) {
        super(itemView);
    }

    public static HomeCommerceCTAViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HomeCommerceCTAViewHolder(inflater.inflate(R.layout.cell_home_commerce_cta, parent, false));
    }

    @Override
    public void bind(HomeCommerceCTAViewHolder vh, HomeRow row, View.OnClickListener listener) {
        // The text comes from a string resource, not from row.
        vh.text.setText(R.string.purchase_home_cta);
        // The row is stored as the item view's tag so the shared listener can read it from the
        // clicked view. A null listener leaves both the tag and the listener untouched.
        if(listener != null) {
            vh.itemView.setTag(row);
            vh.itemView.setOnClickListener(listener);
        }
    }
}
