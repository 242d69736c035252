/*
 * Base for screens that list the items of one MyList in a RecyclerView with an edit mode,
 * swipe-to-delete and an empty state. onCreate reads the MyList from the fragment arguments.
 * onCreateView then binds the views and calls setUp, which gets the subclass's adapter through
 * createAdapter, so the adapter can use myList. Subclasses also decide emptiness for the edit menu
 * and fill the empty-state views. Swipes delete a row through the adapter and rebuild the options
 * menu so the edit item can disappear.
 */
package com.dalvino.parkguide.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.activities.MapActivity;
import com.dalvino.parkguide.adapters.MyListItemsGenericAdapter;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.views.SwipeToDeleteCallback;
import com.dalvino.parkguide.R;

public abstract class MyListItemsGenericFragment extends BaseFragment {

    @BindView(R.id.myListItemList)
    public RecyclerView list;

    @BindView(R.id.myListItemListViewEmptyState)
    public View emptyStateView;
    @BindView(R.id.myListItemListViewEmptyStateTitle)
    public TextView emptyStateTitle;
    @BindView(R.id.myListItemListViewEmptyStateText)
    public TextView emptyStateText;
    @BindView(R.id.myListItemListViewEmptyStateImage)
    public ImageView emptyStateImage;
    @BindView(R.id.myListItemListViewEmptyStateNote)
    public TextView emptyStateNote;

    public MyListItemsGenericAdapter adapter;
    public MyList myList;

    public abstract MyListItemsGenericAdapter createAdapter();
    public abstract void showEmptyState(ImageView emptyStateImage, TextView emptyStateTitle, TextView emptyStateText, TextView emptyStateNote);
    public abstract boolean isEmptyList();

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);

        Bundle args = getArguments();
        // Without a "myList" argument the field stays null; the newInstance factories of both
        // subclasses supply it.
        if (args != null && args.containsKey("myList")) {
            this.myList = (MyList)args.getSerializable("myList");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The edit item exists only for a non-empty list; invalidateOptionsMenu after a swipe
        // re-runs this check.
        if (!isEmptyList()) {
            inflater.inflate(R.menu.generic_edit, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_mylists_item_list, container, false);
        ButterKnife.bind(this, view);
        setUp();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            getLifecycleActivity().finish();
        } else if (itemId == R.id.genericEdit) {
            adapter.startActionMode();
        }
        // Every item, including unknown ones, is reported as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows each time the screen returns to the foreground.
        adapter.notifyDataSetChanged();
    }

    public void notifyAdapterChanged() {
        this.adapter.refreshRows();
    }

    public void setEmptyStateVisible(boolean visible) {

        if (visible) {
            // Content is filled only when showing; hiding leaves the old texts in place.
            showEmptyState(emptyStateImage, emptyStateTitle, emptyStateText, emptyStateNote);
        }

        emptyStateView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The list and the empty view swap visibility, so exactly one of them is shown.
        list.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void openMap(HFEActivity activity) {

        final FragmentActivity activity2 = getLifecycleActivity();
        if (activity2 == null) {
            // A detached fragment has no activity to start the map from, so the call does nothing.
            return;
        }

        final Intent intent = new Intent(activity2, MapActivity.class);
        intent.putExtra("activityForDirections", activity);
        startActivity(intent);
    }

    public final void setUpRecyclerView() {
        adapter = createAdapter();

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        SwipeToDeleteCallback swipeHandler = new SwipeToDeleteCallback(getLifecycleActivity()) {
            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // only editable items can be swiped, and not while the list is in edit mode
                if (!MyListItemsGenericFragment.this.adapter.getRow(viewHolder.getAdapterPosition()).isEditable()
                        || MyListItemsGenericFragment.this.adapter.isInActionMode()) {
                    // A swipe-direction mask of zero disables swiping for this row.
                    return 0;
                }

                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                final MyListItemsGenericAdapter adapter = MyListItemsGenericFragment.this.adapter;
                // The adapter removes the row at the swiped position.
                adapter.deleteRowAt(viewHolder.getAdapterPosition());

                final Activity lifecycleActivity = MyListItemsGenericFragment.this.getLifecycleActivity();
                if (lifecycleActivity != null) {
                    // Rebuilds the menu so onCreateOptionsMenu can drop the edit item once the
                    // list is empty.
                    lifecycleActivity.invalidateOptionsMenu();
                }
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHandler);
        itemTouchHelper.attachToRecyclerView(list);
    }

    public void setUp() {
        // Subclasses may override this to add setup; the base only builds the list.
        setUpRecyclerView();
    }
}
