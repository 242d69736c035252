/*
 * Plays one video whose address comes from the launching intent's "videoUrl" extra, and starts it
 * automatically once the player has its source. The activity binds the player, registers itself
 * for the player's callbacks, which all do nothing, and pauses playback whenever it leaves the
 * foreground.
 */
package com.dalvino.parkguide.activities;

import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.dalvino.parkguide.R;

public class VideoActivity extends BaseActivity implements EasyVideoCallback {

  @BindView(R.id.videoPlayer)
  public EasyVideoPlayer player;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The base class may already have called finish in its own onCreate; returning here skips
    // binding and extras for a screen that is closing.
    if (isFinishing()) return;
    setContentView(R.layout.activity_video);
    ButterKnife.bind(this);
    player.setCallback(this);
    player.setAutoPlay(true);

    Bundle extras = getIntent().getExtras();
    if (extras != null && extras.containsKey("videoUrl")) {
      String url = extras.getString("videoUrl");
      player.setSource(Uri.parse(url));
    } else {
      // Without the extra there is nothing to play, so the screen closes at once.
      finish();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    player.pause();
  }

  @Override
  public String getScreenName() {
    return "VideoPlayer";
  }

  @Override
  public void onBuffering(int i) {
  }

  @Override
  public void onCompletion(EasyVideoPlayer easyVideoPlayer) {
  }

  @Override
  public void onPaused(EasyVideoPlayer easyVideoPlayer) {
  }

  @Override
  public void onPrepared(EasyVideoPlayer easyVideoPlayer) {
  }

  @Override
  public void onError(EasyVideoPlayer easyVideoPlayer, Exception e) {
  }

  @Override
  public void onPreparing(EasyVideoPlayer easyVideoPlayer) {
  }

  @Override
  public void onRetry(EasyVideoPlayer easyVideoPlayer, Uri uri) {
  }

  @Override
  public void onSubmit(EasyVideoPlayer easyVideoPlayer, Uri uri) {
  }

  @Override
  public void onStarted(EasyVideoPlayer easyVideoPlayer) {
  }
}
