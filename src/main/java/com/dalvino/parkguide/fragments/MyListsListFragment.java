/*
 * Shows every stored list in a RecyclerView with an edit mode, swipe-to-delete, a footer for a new
 * list and an import entry. setupList runs from onCreateView after binding. It creates the adapter
 * and wires the click listeners and the swipe handler. The adapter is rebuilt from Info.myLists on
 * resume, after a delete, after an import and after a new list comes back. New lists are made in a
 * GenericFragmentActivity started with request code 201, and its result carries the toast to show.
 */
package com.dalvino.parkguide.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.activities.GenericFragmentActivity;
import com.dalvino.parkguide.activities.MyListActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.adapters.MyListsListAdapter;
import com.dalvino.parkguide.extensions.MyListKt;
import com.dalvino.parkguide.service.APIError;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.utils.UIUtils;
import com.dalvino.parkguide.views.SwipeToDeleteCallback;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.utils.Alerts;

import kotlin.Unit;

public class MyListsListFragment extends BaseFragment {

    @BindView(R.id.myListsList)
    public RecyclerView list;

    public MyListsListAdapter adapter;

    /**
     * The listeners are created at construction as method references and handed to the adapter in
     * setupList.
     */
    public final View.OnClickListener itemClickListener = this::onItemClick;

    public final View.OnClickListener newListClickListener = this::onNewListClick;

    public View.OnClickListener refreshClickListener = this::onRefreshClick;

    public static MyListsListFragment newInstance() {
        MyListsListFragment instance = new MyListsListFragment();
        instance.setHasOptionsMenu(true);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        Activity activity = getLifecycleActivity();
        if (activity instanceof TabsActivity) {
            ((TabsActivity) activity).showTitle(R.string.mylists_title);
        } else {
            activity.setTitle(R.string.mylists_title);
        }

        // Adds the edit item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.generic_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit item puts the adapter into action mode; any other item gets the default
        // handling.
        if (item.getItemId() == R.id.genericEdit) {
            adapter.startActionMode();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mylists_list, container, false);

        ButterKnife.bind(this, root);

        setupList();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds from Info.myLists on every resume, so changes made in other screens show up.
        adapter.rebuildItems();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing or hiding this fragment ends any open edit action mode.
        adapter.finishActionMode();
    }


    @Override
    public String getScreenName() {
        return "MyListsList";
    }


    public final void setupList() {
        // The adapter needs the host activity, so this runs only once the fragment is attached,
        // from onCreateView.
        adapter = new MyListsListAdapter(getLifecycleActivity());

        adapter.setItemClickListener(itemClickListener);
        adapter.setFooterClickListener(newListClickListener);
        adapter.setImportClickListener(refreshClickListener);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        SwipeToDeleteCallback deleteCB = new SwipeToDeleteCallback(getLifecycleActivity()) {

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only list rows can be swiped; every other holder reports zero swipe directions.
                if (viewHolder instanceof MyListsListAdapter.MyListsListViewHolder) {
                    return super.getSwipeDirs(recyclerView, viewHolder);
                }
                return 0;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                if (viewHolder instanceof MyListsListAdapter.MyListsListViewHolder) {
                    MyListsListAdapter.MyListsListViewHolder holder = (MyListsListAdapter.MyListsListViewHolder) viewHolder;

                    // The swiped row waits on a prompt: confirming deletes the list, and
                    // cancelling redraws the row at its position.
                    String text = String.format(getString(R.string.mylists_delete_alert_text), holder.list.getName());

                    Alerts.INSTANCE.showPrompt(getLifecycleActivity(), getString(R.string.mylists_delete_alert_title),
                            text, getString(R.string.mylists_delete_alert_positive), getString(R.string.mylists_delete_alert_negative),
                            () -> { deleteList(holder, null, 0); return Unit.INSTANCE; }, () -> { restoreItem(viewHolder, null); return Unit.INSTANCE; });
                }
            }

            private void deleteList(MyListsListAdapter.MyListsListViewHolder holder, DialogInterface dialog, int which) {
                // Removes the list object from the shared collection, then rebuilds the rows.
                // refreshIfEmpty runs after the rebuild so it sees the new count.
                Info.myLists.remove(holder.list);
                adapter.rebuildItems();
                adapter.refreshIfEmpty();
            }

            // Redraws the swiped row when the deletion is cancelled
            private void restoreItem(RecyclerView.ViewHolder viewHolder, View view) {
                adapter.notifyItemChanged(viewHolder.getAdapterPosition());
            }
        };

        new ItemTouchHelper(deleteCB).attachToRecyclerView(list);
    }


    /**
     * Success callback for the import; it returns null for the Kotlin Unit type.
     */
    private Unit reloadLists() {
        adapter.rebuildItems();

        return null;
    }

    private Unit showError(APIError err) {
        err.showAlert(getContext());

        return null;
    }

    private void onRefreshClick(View v) {
        // Closes edit mode first, then starts the import with reloadLists and showError as its
        // callbacks.
        adapter.finishActionMode();
        MyListKt.importListsFromWebsite(this, this::reloadLists, this::showError);
    }

    private void onNewListClick(View v) {
        adapter.finishActionMode();
        Intent i = new Intent(getLifecycleActivity(), GenericFragmentActivity.class);
        // The "fragment" extra tells GenericFragmentActivity to host the create-list screen, and
        // 201 is matched in onActivityResult.
        i.putExtra("fragment", GenericFragmentActivity.Which.CreateList.getValue());
        startActivityForResult(i, 201);
    }

    private void onItemClick(View v) {
        // Looks up the row's tag in Info.myLists by equals. If the tag is not found, indexOf gives
        // -1 and that value is passed on unchanged.
        int index = Info.myLists.indexOf(v.getTag());

        openList(index);
    }

    /**
     * Only the position in Info.myLists is passed, in the "myList" extra.
     */
    public void openList(int index) {
        Intent i = new Intent(getLifecycleActivity(), MyListActivity.class);
        i.putExtra("myList", index);
        startActivity(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the create screen that carries a "resultToast" extra shows
        // the snackbar and rebuilds; a cancel changes nothing.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null && extras.containsKey("resultToast")) {
                String toast = extras.getString("resultToast");
                UIUtils.showSnackbar(getLifecycleActivity(), toast);

                adapter.rebuildItems();
            }
        }
    }

}
