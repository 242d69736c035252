/*
 * Lists every saved list in Info.myLists so one activity can be added to a list, marking lists
 * that already contain it. Count and binding both read the shared static Info.myLists directly, so
 * positions follow that list's current order and the adapter must be notified after it changes.
 * Each row carries its MyList as the view tag and passes taps to the single click listener, which
 * can read the tag to know which list was tapped.
 */
package com.dalvino.parkguide.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.R;

/**
 * MyListsAddToListAdapter
 */
public class MyListsAddToListAdapter extends RecyclerView.Adapter<MyListsAddToListAdapter.MyListsAddToListViewHolder> {
    public HFEActivity activity;
    public View.OnClickListener clickListener;

    public MyListsAddToListAdapter(HFEActivity activity) {
        this.activity = activity;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public MyListsAddToListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_mylists_addtolist_row, parent, false);

        return new MyListsAddToListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyListsAddToListViewHolder holder, int position) {
        // getInstance is called before the static myLists field is read; its returned instance is
        // not used.
        Info.getInstance();
        holder.bind(Info.myLists.get(position), activity, clickListener);
    }

    @Override
    public int getItemCount() {
        Info.getInstance();
        return Info.myLists.size();
    }

    public static class MyListsAddToListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.addToListRowIcon)
        public ImageView icon;

        @BindView(R.id.addToListRowName)
        public TextView name;

        @BindView(R.id.addToListRowSubtitle)
        public TextView subtitle;

        @BindView(R.id.addToListRowExtra)
        public TextView extra;


        public MyListsAddToListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The activity argument decides the added state of the row, so one adapter marks lists for
         * exactly one activity.
         */
        public void bind(MyList myList, HFEActivity activity, View.OnClickListener clickListener) {
            name.setText(myList.getName());

            // subtitle out the number of items we have
            int numItems = myList.numberOfItems();
            // Exactly one item uses the singular string; zero and every other count use the
            // formatted plural, so 3 fills the format with 3.
            if (numItems == 1) {
                subtitle.setText(R.string.mylists_list_item);
            } else {
                subtitle.setText(String.format(itemView.getContext().getString(R.string.mylists_list_items), numItems));
            }

            // see if we already added this to the list
            boolean inList = myList.containsActivity(activity);

            icon.setImageResource((inList ? R.drawable.my_list_addto_list_added_sm : R.drawable.my_list_addto_list_sm));
            extra.setVisibility((inList ? View.VISIBLE : View.GONE));

            // setup the tag and click
            itemView.setTag(myList);
            // The lambda captures the listener passed in at bind time, so a later setClickListener
            // only reaches rows bound after it.
            itemView.setOnClickListener((view) -> {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            });
        }
    }
}
