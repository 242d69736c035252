/*
 * Finds the homePlanMyVisitButton view in the inflated cell and assigns it to the holder's button
 * field, throwing if it is missing; unbind leaves the reference in place.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class HomePlanMyVisitViewHolder_ViewBinding implements Unbinder {
    public HomePlanMyVisitViewHolder_ViewBinding(HomePlanMyVisitViewHolder target, View source) {
        target.button = Utils.findRequiredViewAsType(source, R.id.homePlanMyVisitButton, "field 'button'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
