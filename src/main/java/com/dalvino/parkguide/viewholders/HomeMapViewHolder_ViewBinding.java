/*
 * Looks up the homeMapButton view in a HomeMapViewHolder's layout and stores it in the holder's
 * button field; unbind does nothing, so the reference stays.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class HomeMapViewHolder_ViewBinding implements Unbinder {
    public HomeMapViewHolder_ViewBinding(HomeMapViewHolder target, View source) {
        target.button = Utils.findRequiredViewAsType(source, R.id.homeMapButton, "field 'button'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
