/*
 * Finds the web view and its progress bar by id in the given root and assigns them to
 * WebViewActivity's public fields; a missing id or a wrong view class throws an exception that
 * names the field.
 */
package com.dalvino.parkguide.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class WebViewActivity_ViewBinding implements Unbinder {

  public WebViewActivity_ViewBinding(WebViewActivity activity, View view) {
    activity.webView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webView'", WebView.class);
    activity.progressBar = Utils.findRequiredViewAsType(view, R.id.webViewProgressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
