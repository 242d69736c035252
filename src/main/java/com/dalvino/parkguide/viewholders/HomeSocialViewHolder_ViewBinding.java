/*
 * Resolves the four social buttons by id in the holder's view and writes them into its public
 * fields; each lookup throws if its id is absent or not an ImageButton, naming the field in the
 * message.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class HomeSocialViewHolder_ViewBinding implements Unbinder {
    public HomeSocialViewHolder_ViewBinding(HomeSocialViewHolder target, View source) {
        target.facebook = Utils.findRequiredViewAsType(source, R.id.homeSocialFacebook, "field 'facebook'", ImageButton.class);
        target.instagram = Utils.findRequiredViewAsType(source, R.id.homeSocialInstagram, "field 'instagram'", ImageButton.class);
        target.twitter = Utils.findRequiredViewAsType(source, R.id.homeSocialTwitter, "field 'twitter'", ImageButton.class);
        target.youtube = Utils.findRequiredViewAsType(source, R.id.homeSocialYoutube, "field 'youtube'", ImageButton.class);
    }

    /**
     * Nothing is released here, so the fields keep their view references.
     */
    @Override
    public void unbind() {
    }
}
