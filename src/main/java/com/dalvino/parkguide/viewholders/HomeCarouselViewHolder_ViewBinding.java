/*
 * Fills the holder's list field from the inflated cell by id. findRequiredViewAsType throws if the
 * id is absent or the view is not a RecyclerView, and its message names the field.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class HomeCarouselViewHolder_ViewBinding implements Unbinder {

    public HomeCarouselViewHolder_ViewBinding(HomeCarouselViewHolder target, View source) {

        target.list = Utils.findRequiredViewAsType(source, R.id.homeCarouselList, "field 'list'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
    }

}
