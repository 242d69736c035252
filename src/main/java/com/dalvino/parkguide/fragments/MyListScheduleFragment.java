/*
 * Screen for the scheduled items in a MyList, using MyListScheduleAdapter and a single empty state
 * for shows.
 */
package com.dalvino.parkguide.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvino.parkguide.adapters.MyListItemsGenericAdapter;
import com.dalvino.parkguide.adapters.MyListScheduleAdapter;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.R;

public class MyListScheduleFragment extends MyListItemsGenericFragment {

    public MyListScheduleFragment() {

    }

    public static MyListScheduleFragment newInstance(MyList myList) {
        MyListScheduleFragment fragment = new MyListScheduleFragment();
        fragment.setHasOptionsMenu(true);
        Bundle args = new Bundle();
        // Read back by the base onCreate under the same "myList" key.
        args.putSerializable("myList", myList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MyListItemsGenericAdapter createAdapter() {
        return new MyListScheduleAdapter(myList, this);
    }

    @Override
    public void showEmptyState(ImageView emptyStateImage, TextView emptyStateTitle, TextView emptyStateText, TextView emptyStateNote) {
        // Unlike the places screen there is one empty case, and the note is always hidden.
        emptyStateImage.setImageResource(R.drawable.my_lists_show_example);
        emptyStateTitle.setText(R.string.mylists_shows_empty_title);
        emptyStateText.setText(R.string.mylists_shows_empty_text);
        emptyStateNote.setText("");
        emptyStateNote.setVisibility(View.GONE);
    }

    @Override
    public boolean isEmptyList() {
        // Only scheduled entries count, so a list holding other items still shows as empty here.
        return myList.numberOfScheduled() == 0;
    }

    @Override
    public String getTitle() {
        return "MyList-Schedule";
    }
}
