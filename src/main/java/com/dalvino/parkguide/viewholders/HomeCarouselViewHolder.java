/*
 * Turns a home-screen row into a horizontally scrolling list. create inflates the carousel cell,
 * and bind gives the cell's RecyclerView a new CarouselAdapter that holds the row's click
 * listener, plus a horizontal LinearLayoutManager.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalvino.parkguide.adapters.CarouselAdapter;
import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.R;

public class HomeCarouselViewHolder extends HomeViewHolder<HomeCarouselViewHolder, HomeRow>  {

    @BindView(R.id.homeCarouselList)
    public RecyclerView list;

    /**
     * Replaced on every bind, so after a rebind it refers to the adapter the list is currently
     * showing.
     */
    public CarouselAdapter adapter;

    public HomeCarouselViewHolder(View v) {
        super(v);
    }

    public static HomeCarouselViewHolder create(final ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View         view     = inflater.inflate(R.layout.cell_home_carousel, parent, false);
        return new HomeCarouselViewHolder(view);
    }

    @Override
    public void bind(HomeCarouselViewHolder vh, HomeRow row, View.OnClickListener clickListener) {
        // Only the click listener is handed to the adapter; nothing from row is passed to it.
        adapter = new CarouselAdapter();
        adapter.setItemClickListener(clickListener);
        LinearLayoutManager llm = new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(llm);
        list.setAdapter(adapter);
    }
}
