/*
 * Finds the footer's title and text views by id and stores them in the holder's two fields, each
 * lookup throwing with its field name if the id is absent; unbind does nothing.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ShowFooterViewHolder_ViewBinding implements Unbinder {
    public ShowFooterViewHolder_ViewBinding(ShowFooterViewHolder target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.showsFooterTitle, "field 'title'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.showsFooterText, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
