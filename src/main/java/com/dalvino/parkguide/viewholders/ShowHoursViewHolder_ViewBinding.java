/*
 * Finds the hours title and text views by id and stores them in the holder's two fields, each
 * lookup throwing with its field name if the id is absent; unbind does nothing.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ShowHoursViewHolder_ViewBinding implements Unbinder {
    public ShowHoursViewHolder_ViewBinding(ShowHoursViewHolder target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.showsHoursTitle, "field 'title'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.showsHoursText, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
