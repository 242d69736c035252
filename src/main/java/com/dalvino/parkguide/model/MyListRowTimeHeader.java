/*
 * Represents a section header row in a my-list RecyclerView whose title comes either from a string
 * resource id or from a plain string. onCreateViewHolder inflates the separator layout, and
 * onBindViewHolder sets the TextView from whichever title source was given.
 */
package com.dalvino.parkguide.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.MyListItemsGenericAdapter;
import com.dalvino.parkguide.R;

public class MyListRowTimeHeader extends MyListRow {
    /**
     * Resource id of the title; 0 means no resource, and then titleString is shown instead.
     */
    private int title = 0;
    private String titleString = "";

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.showsSeparatorTitle)
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    public MyListRowTimeHeader() {
    }

    public MyListRowTimeHeader(int title) {
        this.title = title;
    }

    /**
     * Leaves title at 0 so binding shows this string; a null argument is kept, and equals and
     * hashCode handle it.
     */
    public MyListRowTimeHeader(String title) {
        this.titleString = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyListRowTimeHeader that = (MyListRowTimeHeader) o;
        if (title != that.title) return false;
        return titleString != null ? titleString.equals(that.titleString) : that.titleString == null;
    }

    public int getTitle() {
        return title;
    }

    @Override
    public int getType() {
        // Row kind code 6, distinct from place rows (2) and show rows (4).
        return 6;
    }

    @Override
    public int hashCode() {
        int result = title;
        result = 31 * result + (titleString != null ? titleString.hashCode() : 0);
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, MyListItemsGenericAdapter adapter) {
        ViewHolder cardViewHolder = (ViewHolder) holder;

        int titleRes = this.title;
        TextView textView = cardViewHolder.title;

        // Example: a header built from a resource id sets that resource's text, while new
        // MyListRowTimeHeader("9:00") keeps title at 0 and shows "9:00".
        if (titleRes == 0) {
            textView.setText(titleString);
        } else {
            textView.setText(titleRes);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_shows_separator, parent, false);
        return new ViewHolder(view);
    }
}
