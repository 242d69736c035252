/*
 * Finds the video player view by id in the given root and assigns it to VideoActivity.player,
 * throwing with the field name if the id is missing or the view is not an EasyVideoPlayer.
 */
package com.dalvino.parkguide.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.dalvino.parkguide.R;

public class VideoActivity_ViewBinding implements Unbinder {

  public VideoActivity_ViewBinding(VideoActivity activity, View view) {
    activity.player = Utils.findRequiredViewAsType(view, R.id.videoPlayer, "field 'player'", EasyVideoPlayer.class);
  }

  @Override
  public void unbind() {
  }
}
