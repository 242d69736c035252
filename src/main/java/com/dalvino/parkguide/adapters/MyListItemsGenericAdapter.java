/*
 * Base adapter for the row lists of a MyList screen; subclasses decide which rows exist and what
 * deleting and tapping do. Each MyListRow both reports its view type and binds its own holder, and
 * a fixed set of template rows maps a view type back to the row class that can create the holder.
 * refreshRows rebuilds the rows through buildRows and dispatches a DiffUtil result so changes
 * animate. A long press starts a contextual action mode in which taps toggle selection instead of
 * opening rows, and the delete action removes the selected rows through deleteRows before
 * refreshing.
 */
package com.dalvino.parkguide.adapters;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.activities.MyListActivity;
import com.dalvino.parkguide.fragments.MyListItemsGenericFragment;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.model.MyListRow;
import com.dalvino.parkguide.model.MyListRowEmptyState;
import com.dalvino.parkguide.model.MyListRowHeader;
import com.dalvino.parkguide.model.MyListRowPlace;
import com.dalvino.parkguide.model.MyListRowShow;
import com.dalvino.parkguide.model.MyListRowTimeHeader;
import com.dalvino.parkguide.utils.MyListRowDiffUtilCallback;
import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MyListItemsGenericAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnRowClickListener {
        void onRowClick(MyListRow row);
    }

    /**
     * Template instances used only in onCreateViewHolder to find which row class creates the
     * holder for a given type; a row type missing here cannot be displayed.
     */
    public MyListRow[] rowTypes = new MyListRow[]{
            new MyListRowHeader(),
            new MyListRowPlace(),
            new MyListRowEmptyState(),
            new MyListRowShow(),
            new MyListRowTimeHeader()
    };

    public MyList myList;
    public MyListItemsGenericFragment fragment;
    public ArrayList<MyListRow> rows = new ArrayList<>();

    /**
     * Non-null exactly while the contextual mode is open; isInActionMode and onRowLongClicked both
     * rely on that.
     */
    public ActionMode actionMode = null;
    public List<MyListRow> selectedRows = new ArrayList<>();

    public MyListItemsGenericAdapter(@NonNull MyList myList, MyListItemsGenericFragment fragment) {
        this.myList = myList;
        this.fragment = fragment;
    }

    // region Actions

    public abstract void deleteRowAt(int index);
    public abstract void deleteRows(List<MyListRow> rows);
    public abstract OnRowClickListener getRowClickListener();
    public abstract View.OnClickListener getVisitedClickListener();
    public abstract View.OnClickListener getSortClickListener();

    public abstract boolean isEmpty();
    public abstract ArrayList<MyListRow> buildRows();

    public MyListRow getRow(int index) {
        return this.rows.get(index);
    }

    public MyListItemsGenericFragment getFragment() {
        return this.fragment;
    }

    public void onRowClicked(View view) {
        // Rows are expected to set themselves as the view tag when bound, so the clicked view
        // identifies its row.
        MyListRow row = (MyListRow)view.getTag();

        if (this.isInActionMode()) {
            // Selection is tested with contains, so it goes by the row's equals method.
            if (this.selectedRows.contains(row)) {
                this.selectedRows.remove(row);
            } else {
                this.selectedRows.add(row);
            }

            // Makes onPrepareActionMode run again, which updates the count in the title and
            // redraws the rows.
            this.actionMode.invalidate();

            this.notifyDataSetChanged();

            return;
        }

        OnRowClickListener rowClickListener = this.getRowClickListener();

        if (rowClickListener != null) {
            rowClickListener.onRowClick(row);
        }
    }

    public boolean isInActionMode() {
        return this.actionMode != null;
    }

    public boolean isSelected(MyListRow row) {
        return this.selectedRows.contains(row);
    }

    // endregion

    // region ActionMode

    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();

            actionMode = mode;

            inflater.inflate(R.menu.contextual_delete, menu);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            // The title shows only the number of selected rows, such as 3.
            mode.setTitle("" + selectedRows.size());

            notifyDataSetChanged();

            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int id = item.getItemId();

            switch (id) {
                case R.id.contextualDelete:
                    if (selectedRows.size() > 0) {
                        // Runs before finish, because finishing the mode leads to
                        // onDestroyActionMode and exitActionMode, which clears selectedRows.
                        deleteRows(selectedRows);
                        mode.finish();
                        // deleteRows only changes the data, so the rows are rebuilt here to show
                        // the removal.
                        refreshRows();
                    }
                    return true;
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            MyListItemsGenericAdapter.this.exitActionMode();
        }
    };

    public boolean onRowLongClicked(View view) {

        // Returning false leaves the long press unconsumed, so a press while the mode is already
        // open does nothing here.
        if (this.actionMode != null) {
            return false;
        }

        MyListRow row = (MyListRow)view.getTag();

        this.selectedRows.add(row);

        this.startActionMode();

        return true;
    }

    public void startActionMode() {
        FragmentActivity activity = this.fragment.getLifecycleActivity();

        if (activity == null) {
            return;
        }

        // The host activity must be an AppCompatActivity for this cast to succeed.
        AppCompatActivity compatActivity = (AppCompatActivity)activity;

        this.actionMode = compatActivity.startSupportActionMode(this.actionModeCallback);
    }

    public final void exitActionMode() {
        // The null check makes a second call do nothing, so exiting through onDestroyActionMode
        // after finish is harmless.
        if (this.actionMode != null) {
            this.actionMode = null;

            this.selectedRows.clear();

            this.notifyDataSetChanged();

            // Refresh the options menu of the hosting activity.
            if (this.fragment.getLifecycleActivity() != null) {
                this.fragment.getLifecycleActivity().invalidateOptionsMenu();
            }
        }
    }

    // endregion

    public void refreshRows() {
        final ArrayList<MyListRow> newRows = this.buildRows();

        MyListRowDiffUtilCallback diffCallback = new MyListRowDiffUtilCallback(this.rows, newRows);
        // Compares old and new rows with move detection turned on, so reordered rows are animated
        // as moves.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback, true);

        result.dispatchUpdatesTo(this);

        this.rows = newRows;

        // Uses isEmpty rather than the row count, since a subclass may always build header rows
        // even when it holds no items.
        this.fragment.setEmptyStateVisible(this.isEmpty());

        this.notifyActivityChanged();
    }

    public final void notifyActivityChanged() {
        FragmentActivity activity = this.fragment.getLifecycleActivity();

        if (activity != null && activity instanceof MyListActivity) {
            MyListActivity test = (MyListActivity)activity;
            test.updateTabs();
        }
    }

    // region Adapter

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row reports its own type, which must equal the type of one template in rowTypes.
        return this.rows.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.rows.get(position).onBindViewHolder(holder, this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Returns the holder from the first template whose type matches.
        for (MyListRow row : this.rowTypes) {
            if (row.getType() == viewType) {
                return row.onCreateViewHolder(parent);
            }
        }

        MyLog.error("No View Holder for MyListItemsGeneric. ViewType: " + viewType);
        return null;
    }

    // endregion
}
