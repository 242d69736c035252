/*
 * Looks up the three required views by id in the given root view and assigns them to the matching
 * fields of the target activity; a missing or wrongly typed view makes the lookup fail, naming the
 * quoted field.
 */
package com.dalvino.parkguide.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class AddToMyListActivity_ViewBinding implements Unbinder {
    public AddToMyListActivity_ViewBinding(AddToMyListActivity target, View source) {
        target.list = Utils.findRequiredViewAsType(source, R.id.addToListList,
                "field 'list'", RecyclerView.class);
        target.cardHolder = Utils.findRequiredViewAsType(source, R.id.addToListCardHolder,
                "field 'cardHolder'", FrameLayout.class);
        target.createListButton = Utils.findRequiredViewAsType(source, R.id.addToListCreateNewList,
                "field 'createListButton'", Button.class);
    }

    /**
     * Nothing is released; the bound fields stay set.
     */
    @Override
    public void unbind() {
    }
}
