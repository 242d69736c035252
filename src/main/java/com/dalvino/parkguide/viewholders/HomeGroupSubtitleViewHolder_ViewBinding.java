/*
 * Assigns the holder's title and text fields from the cell by id, each cast to TextView. A missing
 * id or another view type throws, and the message names the field.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class HomeGroupSubtitleViewHolder_ViewBinding implements Unbinder {

    public HomeGroupSubtitleViewHolder_ViewBinding(HomeGroupSubtitleViewHolder target, View source) {

        target.title = Utils.findRequiredViewAsType(source, R.id.homeGroupTitle, "field 'title'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.homeGroupText, "field 'text'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
    }

}
