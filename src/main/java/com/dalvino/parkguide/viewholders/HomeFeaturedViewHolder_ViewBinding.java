/*
 * Looks up the six view fields of the featured cell by id: the two featured-header views and the
 * four spotlight card views. cardView is taken as a plain View, and the others are cast to
 * TextView, Button or ImageView. Any missing id or wrong type throws, and the message names the
 * field.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class HomeFeaturedViewHolder_ViewBinding implements Unbinder {

    public HomeFeaturedViewHolder_ViewBinding(HomeFeaturedViewHolder target, View source) {

        target.featuredTitle = Utils.findRequiredViewAsType(source, R.id.homeFeaturedTitle, "field 'featuredTitle'", TextView.class);
        target.featuredButton = Utils.findRequiredViewAsType(source, R.id.homeFeaturedButton, "field 'featuredButton'", Button.class);

        target.cardView = Utils.findRequiredView(source, R.id.spotlightCardView, "field 'cardView'");
        target.title = Utils.findRequiredViewAsType(source, R.id.spotlightTitle, "field 'title'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.spotlightImage, "field 'image'", ImageView.class);
        target.extra = Utils.findRequiredViewAsType(source, R.id.spotlightExtra, "field 'extra'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
    }

}
