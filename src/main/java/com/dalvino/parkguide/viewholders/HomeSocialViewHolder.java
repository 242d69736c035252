/*
 * Home-screen row with four social-network image buttons. create inflates the social cell,
 * ButterKnife fills the four fields, and bind gives every button the same click listener, so that
 * listener must tell them apart by the clicked view, for example by its id.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;

import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.R;

public class HomeSocialViewHolder extends HomeViewHolder<HomeSocialViewHolder, HomeRow> {

    @BindView(R.id.homeSocialFacebook)
    public ImageButton facebook;
    @BindView(R.id.homeSocialInstagram)
    public ImageButton instagram;
    @BindView(R.id.homeSocialTwitter)
    public ImageButton twitter;
    @BindView(R.id.homeSocialYoutube)
    public ImageButton youtube;

    public HomeSocialViewHolder(View view) {
        super(view);
    }

    public static HomeSocialViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_home_social, parent, false);
        return new HomeSocialViewHolder(view);
    }

    @Override
    public void bind(HomeSocialViewHolder vh, HomeRow row, View.OnClickListener listener) {
        // With a null listener nothing changes, so the buttons keep whichever listener an earlier
        // bind attached.
        if (listener != null) {
            facebook.setOnClickListener(listener);
            instagram.setOnClickListener(listener);
            twitter.setOnClickListener(listener);
            youtube.setOnClickListener(listener);
        }
    }

}
