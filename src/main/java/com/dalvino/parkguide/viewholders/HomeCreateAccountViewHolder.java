/*
 * Shows a create-account cell whose single button forwards clicks to the listener given to bind.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.R;

public class HomeCreateAccountViewHolder extends HomeViewHolder<HomeCreateAccountViewHolder, HomeRow> {

    @BindView(R.id.homeCreateAccountButton)
    public Button button;

    public HomeCreateAccountViewHolder(View itemView) {
        super(itemView);
    }

    public static HomeCreateAccountViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HomeCreateAccountViewHolder(inflater.inflate(R.layout.cell_home_create_account, parent, false));
    }

    @Override
    public void bind(HomeCreateAccountViewHolder vh, HomeRow row, View.OnClickListener listener) {
        // Set without a null check, so a null listener removes any listener from an earlier bind.
        // No tag is set, and row is not read.
        button.setOnClickListener(listener);
    }
}
