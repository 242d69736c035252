/*
 * Compares an old and a new list of rows for DiffUtil, using row equality both for item identity
 * and for contents.
 */
package com.dalvino.parkguide.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.dalvino.parkguide.model.MyListRow;

import java.util.List;

/**
 * Rows are the same item, with the same contents, when they are equal.
 */
public class MyListRowDiffUtilCallback extends DiffUtil.Callback {
    private final List<MyListRow> oldRows;
    private final List<MyListRow> newRows;

    public MyListRowDiffUtilCallback(List<MyListRow> oldRows, List<MyListRow> newRows) {
        this.oldRows = oldRows;
        this.newRows = newRows;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so a diff from null inserts every new row.
        return oldRows == null ? 0 : oldRows.size();
    }

    @Override
    public int getNewListSize() {
        return newRows == null ? 0 : newRows.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A row whose contents change no longer equals its old self, so it shows as a removal plus
        // an insertion, never as a change.
        return oldRows.get(oldItemPosition).equals(newRows.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }
}
