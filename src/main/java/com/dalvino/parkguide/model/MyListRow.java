/*
 * Base type for list screen rows: getType tells the adapter which kind of row this is, and each
 * subclass inflates and binds its own view holder.
 */
package com.dalvino.parkguide.model;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.adapters.MyListItemsGenericAdapter;

public abstract class MyListRow {
    public abstract int getType();
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, MyListItemsGenericAdapter adapter);
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);
    public boolean isEditable() {
        return false;
    }
}
