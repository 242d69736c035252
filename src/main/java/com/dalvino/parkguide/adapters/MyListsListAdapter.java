/*
 * Shows the user's saved lists followed by a create-list footer, and supports deleting several
 * lists through a contextual action mode. items is rebuilt from Info.myLists plus one trailing
 * CreateButton at construction, after a deletion and on every login-status event. A long press
 * starts the action mode. While it is active, taps toggle lists in selectedLists instead of
 * reaching itemClickListener, the mode title shows the selection count, and the delete action asks
 * for confirmation before removing the selected lists from Info.myLists. Ending the mode clears
 * the selection and rebinds the rows.
 */
package com.dalvino.parkguide.adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.application.HFEApp;
import com.dalvino.parkguide.extensions.IntKt;
import com.dalvino.parkguide.forks.spanner.Spanner;
import com.dalvino.parkguide.forks.spanner.Spans;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.service.UserManager;
import com.dalvino.parkguide.utils.Event;
import com.dalvino.parkguide.utils.EventCallback;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.utils.Alerts;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * MyListsListAdapter
 * The adapter for the list of my lists
 */
public class MyListsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements EventCallback {
    /**
     * View type ids that onCreateViewHolder and onBindViewHolder switch on.
     */
    private static final int VIEWTYPE_LIST = 1;
    private static final int VIEWTYPE_BUTTON_CREATE = 2;
    private static final int VIEWTYPE_IMPORT = 3;

    public Activity activity;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener footerClickListener;
    public View.OnClickListener importClickListener;

    /**
     * Holds Info.myLists entries in the same order, then one CreateButton; bindList depends on
     * list positions matching Info.myLists indices.
     */
    public List<Object> items = new ArrayList<>();

    /**
     * Non-null while the contextual mode is open; clearSelection only works when it is set.
     */
    public ActionMode actionMode = null;
    public boolean selecting = false;
    /**
     * Membership is tested with contains and remove, so it relies on MyList equality.
     */
    public ArrayList<MyList> selectedLists = new ArrayList<>();

    public MyListsListAdapter(Activity activity) {
        super();
        this.activity = activity;

        rebuildItems();

        // Any login-status event reaches onEvent and rebuilds the rows.
        UserManager.INSTANCE.getLoginStatusEvents().addListener(this);
    }

    /**
     * In selection mode a tap adds the list if absent or removes it if present. invalidate makes
     * onPrepareActionMode refresh the count title, and notifyDataSetChanged rebinds so bindList
     * redraws the checked icons.
     */
    private void onItemClick(MyList list, View view) {
        if (selecting) {
            boolean alreadySelected = false;

            if (selectedLists.contains(list)) {
                selectedLists.remove(list);

                // update the UI
                alreadySelected = true;
            } else {
                selectedLists.add(list);
            }

            // update accordingly
            view.setSelected(alreadySelected);

            // refresh the title
            if (actionMode != null) {
                actionMode.invalidate();
            }

            // refresh the list
            notifyDataSetChanged();
        } else {
            // send the click event up
            if (itemClickListener != null) {
                itemClickListener.onClick(view);
            }
        }
    }

    /**
     * Returning false while a mode is already open leaves the long press unconsumed, so a second
     * long press cannot start a second mode.
     */
    private boolean onItemLongClick(MyList list, View view) {
        if (actionMode != null) {
            return false;
        }

        // select this item to kick it off
        view.setSelected(true);
        // The list is added before the mode starts so the first title already shows 1.
        selectedLists.add(list);

        // start the action mode
        startActionMode();

        // refresh the list
        notifyDataSetChanged();

        return true;
    }

    /**
     * Only acts when Info.myLists is empty and the host is a TabsActivity; otherwise nothing
     * happens.
     */
    public void refreshIfEmpty() {
        // if we are all empty now, just move to the lists tab
        if (Info.myLists.size() == 0) {
            if (activity instanceof TabsActivity) {
                ((TabsActivity) activity).openMyLists();
            }
        }
    }

    /**
     * Finishing leads to onDestroyActionMode, which clears the selection.
     */
    public void finishActionMode() {
        // close it
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();

            // The mode is stored here as well as from startSupportActionMode's return value, with
            // selecting turned on as the menu is created.
            actionMode = mode;
            selecting = true;

            // inflate the menu
            inflater.inflate(R.menu.contextual_delete, menu);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The title is the bare count, so three selected lists show "3".
            mode.setTitle("" + selectedLists.size());
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.contextualDelete:
                    // prompt to delete
                    if (selectedLists.size() > 0) {
                        // Deletion runs only from the confirm action; the cancel action is null,
                        // so declining leaves the lists and the mode as they were.
                        Alerts.INSTANCE.showPromptResources(activity, R.string.mylists_delete_alert_title, R.string.mylists_delete_alert_text_multiple, R.string.generic_yes, R.string.generic_no, () -> { deleteSelected(mode, null, 0); return Unit.INSTANCE; }, null);
                    }
                    // The delete item counts as handled even with nothing selected, in which case
                    // no prompt appears.
                    return true;
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // clear stuff
            clearSelection();
        }

        // The dialog and which arguments are ignored. The removal loop runs before mode.finish,
        // because finishing ends in clearSelection, which empties selectedLists. Rebuilding
        // follows so the removed lists drop out of items, and refreshIfEmpty may then switch tabs.
        private void deleteSelected(ActionMode mode, DialogInterface dialog, int which) {
            // removing items
            for (MyList list : selectedLists) {
                Info.myLists.remove(list);
            }

            // close us out
            mode.finish();

            // rebuild the items
            rebuildItems();

            // move on if this emptied the lists
            refreshIfEmpty();
        }
    };

    /**
     * Does nothing unless a mode is set, so a second call after the mode is gone leaves state
     * alone.
     */
    public final void clearSelection() {
        if (actionMode != null) {
            actionMode = null;
            selecting = false;
            selectedLists.clear();

            // refresh the list
            notifyDataSetChanged();
        }
    }

    /**
     * A new list is built instead of editing the old one, and it always ends with exactly one
     * CreateButton, so with no saved lists the count is 1.
     */
    public void rebuildItems() {
        // the list is the same as the Lists class but we also need to throw in a create button
        items = new ArrayList<>();
        items.addAll(Info.myLists);

        // add the footer
        items.add(new CreateButton());

        // refresh
        notifyDataSetChanged();
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFooterClickListener(View.OnClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    public void setImportClickListener(View.OnClickListener importClickListener) {
        this.importClickListener = importClickListener;
    }

    /**
     * The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
     */
    public void startActionMode() {
        actionMode = ((AppCompatActivity)activity).startSupportActionMode(actionModeCallback);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than list or create falls through to the import layout.
        if (viewType == VIEWTYPE_LIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mylists_row, parent, false);
            return new MyListsListViewHolder(view);
        } else if (viewType == VIEWTYPE_BUTTON_CREATE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mylists_footer_button, parent, false);
            return new MyListsListFooterButtonViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mylists_import, parent, false);
            return new MyListsListImportViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A view type without a case is left unbound.
        switch (getItemViewType(position)) {
            case VIEWTYPE_LIST:
                bindList((MyListsListViewHolder)holder, position);
                break;

            case VIEWTYPE_BUTTON_CREATE:
                bindFooter((MyListsListFooterButtonViewHolder)holder, position);
                break;

            case VIEWTYPE_IMPORT:
                bindImport((MyListsListImportViewHolder)holder, position);
                break;
        }
    }

    /**
     * Every entry that is not the CreateButton is treated as a list.
     */
    @Override
    public int getItemViewType(int position) {
        // the create button is the only item that isn't a list
        if (items.get(position) instanceof CreateButton) {
            return VIEWTYPE_BUTTON_CREATE;
        }

        return VIEWTYPE_LIST;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void bindList(MyListsListViewHolder holder, int position) {
        // Reads Info.myLists rather than items; the two agree only while rebuildItems has run
        // since the last change to Info.myLists.
        MyList list = Info.myLists.get(position);

        holder.name.setText(list.getName());

        // subtitle out the number of items we have
        int numItems = list.numberOfItems();
        if (numItems == 1) {
            holder.subtitle.setText(R.string.mylists_list_item);
        } else {
            holder.subtitle.setText(String.format(holder.itemView.getContext().getString(R.string.mylists_list_items), numItems));
        }

        // see if this list is selected
        boolean selected = (selecting && selectedLists.contains(list));

        holder.itemView.setSelected(selected);

        // show the icon
        holder.icon.setVisibility((selected ? View.INVISIBLE : View.VISIBLE));
        holder.iconChecked.setVisibility((selected ? View.VISIBLE : View.INVISIBLE));

        // Set on every bind because holders are recycled across positions.
        holder.list = list;

        // set the details
        holder.itemView.setTag(list);
        // Both listeners are reset on every bind so a recycled row acts on its current list, not
        // the one it showed before.
        holder.itemView.setOnClickListener((view) -> onItemClick(list, view));
        holder.itemView.setOnLongClickListener((view) -> onItemLongClick(list, view));
    }

    public final void bindFooter(MyListsListFooterButtonViewHolder holder, int position) {
        // The listener is read at bind time; a null value clears the button's listener.
        holder.button.setOnClickListener(footerClickListener);
    }

    /**
     * Builds the import label with the call-to-action text inside it colored orange and made bold,
     * using strings from the app context.
     */
    public final void bindImport(MyListsListImportViewHolder holder, int position) {
        String mainLabel = HFEApp.context.getString(R.string.mylists_import_label);
        String ctaLabel = HFEApp.context.getString(R.string.mylists_import_label_highlight);

        // highlight the elements of the CTA
        Spanner spanner = new Spanner();
        spanner.appendSequence(mainLabel);
        spanner.applySpansToAll(ctaLabel, Spans.colored(IntKt.resolveColor(R.color.orange)));
        spanner.applySpansToAll(ctaLabel, Spans.bold());

        holder.importText.setText(spanner);
        holder.importText.setClickable(true);

        // When importClickListener is null the view's existing listener is left unchanged.
        if (importClickListener != null) {
            holder.importText.setOnClickListener(importClickListener);
        }
    }

    @Override
    public void onEvent(Event event, Object data) {
        // Rebuilds for any event, whatever its type or data.
        rebuildItems();
    }

    /**
     * Empty class simply to help us throw in the create button
     */
    public class CreateButton {
        /**
         * The private constructor limits creation to the enclosing adapter, which makes a new
         * marker on each rebuild.
         */
        private CreateButton() {}
    }

    public static class MyListsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.myListsListIcon)
        public ImageView icon;

        @BindView(R.id.myListsListIconChecked)
        public ImageView iconChecked;

        @BindView(R.id.myListsListName)
        public TextView name;

        @BindView(R.id.myListsListSubtitle)
        public TextView subtitle;

        /**
         * The list this holder last showed, set by bindList.
         */
        public MyList list;

        public MyListsListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class MyListsListFooterButtonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.myListsCreateNewListButton)
        public Button button;

        public MyListsListFooterButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class MyListsListImportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.myListsListImport)
        public TextView importText;

        public MyListsListImportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
