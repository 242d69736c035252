/*
 * Assigns the holder's button field from the cell by id and casts it to Button. A missing id or a
 * view of another type throws, and the message names the field.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class HomeCreateAccountViewHolder_ViewBinding implements Unbinder {

    public HomeCreateAccountViewHolder_ViewBinding(HomeCreateAccountViewHolder target, View source) {

        target.button = Utils.findRequiredViewAsType(source, R.id.homeCreateAccountButton, "field 'button'", Button.class);

    }

    @Override
    @CallSuper
    public void unbind() {
    }

}
