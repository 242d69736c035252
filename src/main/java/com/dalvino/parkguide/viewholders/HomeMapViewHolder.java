/*
 * Shows the home map cell, whose one button forwards clicks to the listener given to bind.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.R;

public class HomeMapViewHolder extends HomeViewHolder<HomeMapViewHolder, HomeRow> {

    @BindView(R.id.homeMapButton)
    public Button button;

    public HomeMapViewHolder(View itemView) {
        super(itemView);
    }

    public static HomeMapViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View         view     = inflater.inflate(R.layout.cell_home_map, parent, false);
        return new HomeMapViewHolder(view);
    }

    @Override
    public void bind(HomeMapViewHolder vh, HomeRow row, View.OnClickListener listener) {
        // Passed through without a null check, so a null listener removes any earlier one. The row
        // is not read and no tag is set, so the listener gets only the clicked view.
        button.setOnClickListener(listener);
    }
}
