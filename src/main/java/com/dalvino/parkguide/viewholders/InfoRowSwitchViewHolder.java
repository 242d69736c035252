/*
 * Menu item row drawn as a switch whose checked state mirrors whether fine location permission is
 * currently granted. create inflates the switch cell, and bind sets the label, font and state each
 * time the row is shown.
 */
package com.dalvino.parkguide.viewholders;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.dalvino.parkguide.adapters.MenuAdapter;
import com.dalvino.parkguide.model.InfoMenuItem;
import com.dalvino.parkguide.R;

public class InfoRowSwitchViewHolder extends InfoViewHolder<InfoRowSwitchViewHolder, InfoMenuItem> {

    @BindView(R.id.infoSwitch)
    public SwitchCompat title;

    public InfoRowSwitchViewHolder(View view) {
        super(view);
    }

    public static InfoRowSwitchViewHolder create(ViewGroup parent) {
        View view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_info_switch, parent, false);
        return new InfoRowSwitchViewHolder(view);
    }

    @Override
    public void bind(InfoRowSwitchViewHolder vh, InfoMenuItem object, View.OnClickListener listener, MenuAdapter adapter) {
        Context context = this.title.getContext();
        vh.title.setText(object.getTitle());
        vh.title.setTypeface(ResourcesCompat.getFont(vh.title.getContext(), R.font.normal));
        // Checked is recomputed from the permission on every bind, so rebinding the row after the
        // user answers a permission prompt updates the switch.
        vh.title.setChecked(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        if (listener != null) {
            // Taps are handled on itemView, with the item as its tag; bind sets no checked-change
            // listener on the switch itself.
            vh.itemView.setTag(object);
            vh.itemView.setOnClickListener(listener);
        }
    }

}
