/*
 * Finds the infoSwitch view and stores it as the holder's title, throwing if it is absent or not a
 * SwitchCompat; unbind does nothing.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class InfoRowSwitchViewHolder_ViewBinding implements Unbinder {
    public InfoRowSwitchViewHolder_ViewBinding(InfoRowSwitchViewHolder target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.infoSwitch, "field 'title'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
    }
}
