/*
 * List screen for the places stored in a MyList, using MyListPlacesAdapter and an empty state that
 * tells a wholly empty list apart from one that only lacks places.
 */
package com.dalvino.parkguide.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvino.parkguide.adapters.MyListItemsGenericAdapter;
import com.dalvino.parkguide.adapters.MyListPlacesAdapter;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.R;

public class MyListPlacesFragment extends MyListItemsGenericFragment {

    public MyListPlacesFragment() {

    }

    public static MyListPlacesFragment newInstance(MyList myList) {
        MyListPlacesFragment fragment = new MyListPlacesFragment();
        fragment.setHasOptionsMenu(true);
        Bundle args = new Bundle();
        // Stored as a Serializable argument so the base onCreate can read it back under the same
        // key.
        args.putSerializable("myList", myList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MyListItemsGenericAdapter createAdapter() {
        return new MyListPlacesAdapter(myList, this);
    }

    @Override
    public void showEmptyState(ImageView emptyStateImage, TextView emptyStateTitle, TextView emptyStateText, TextView emptyStateNote) {
        emptyStateImage.setImageResource(R.drawable.my_lists_ride_example);

        boolean noteVisible = true;
        // Three cases: no items at all shows the general texts with the note; items but no places
        // shows the places texts without a note; otherwise it returns early, leaving the views as
        // they were.
        if (myList.numberOfItems() == 0) {
            emptyStateTitle.setText(R.string.mylists_empty_title);
            emptyStateText.setText(R.string.mylists_empty_text);
            emptyStateNote.setText(R.string.mylists_empty_note);
        } else if (myList.numberOfPlaces() == 0) {
            emptyStateTitle.setText(R.string.mylists_places_empty_title);
            emptyStateText.setText(R.string.mylists_places_empty_text);
            emptyStateNote.setText("");
            noteVisible = false;
        } else {
            return;
        }
        emptyStateNote.setVisibility(noteVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isEmptyList() {
        // Counts places only, so a list holding only other kinds of items is empty here.
        return myList.numberOfPlaces() == 0;
    }

    @Override
    public String getTitle() {
        return "MyList-Places";
    }
}
