/*
 * Shows a web page described by a WebViewConfig that arrives parcelled in the launching intent,
 * with a progress bar, back navigation within the page and an optional email share menu. onCreate
 * unwraps the config and calls setupWebView, which configures the view, adds basic-auth
 * credentials for listed hosts and loads the page. The menu, analytics and share methods later
 * read the same config field. If the extras bundle or the config is missing, the activity finishes
 * before setup.
 */
package com.dalvino.parkguide.activities;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.app.ShareCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.model.WebViewConfig;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.UserManager;
import com.dalvino.parkguide.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class WebViewActivity extends BaseActivity {

  @BindView(R.id.webview)
  public WebView webView;

  @BindView(R.id.webViewProgressBar)
  public ProgressBar progressBar;

  public WebViewConfig config = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (isFinishing()) return;
    setContentView(R.layout.activity_web_view);
    ButterKnife.bind(this);

    Bundle extras = getIntent().getExtras();
    if (extras == null) {
      finish();
      return;
    }

    // Parceler turns the "webViewConfig" parcelable back into the model object that every later
    // method reads.
    config = Parcels.unwrap(extras.getParcelable("webViewConfig"));
    if (config == null) {
      finish();
      return;
    }

    setupWebView();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The email item is inflated only when the config asks for it; returning true still lets the
    // menu show.
    if (config.isSendByEmail()) {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.webview, menu);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.webViewSendByEmail) {
      shareByEmail();
      return true;
    } else if (id == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();

    // This runs on every resume, so returning from the email chooser logs another opened_webview
    // event with the same title and URL.
    Analytics.Builder builder = Analytics.Builder.forEvent("opened_webview");
    builder.withString("title", config.getTitle());
    builder.withString("url", config.getUrl());
    builder.send();
  }

  @Override
  public void onBackPressed() {
    // Back first walks the page history inside the web view and leaves the activity only when
    // there is nothing left to go back to.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public String getScreenName() {
    return "WebView";
  }

  public final void setupWebView() {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // A plain WebViewClient keeps link navigation inside this view instead of handing it to
    // another app.
    webView.setWebViewClient(new WebViewClient());

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    // Display loading progress bar while web content loads.
    webView.setWebChromeClient(chromeClient);

    // Open linked PDFs in an embedded viewer
    webView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only downloads whose MIME type contains "pdf" are handled: the file URL is
        // percent-encoded into the query of an embedded viewer page, which is then loaded. Other
        // downloads are ignored.
        if (mimetype.contains("pdf")) {
          webView.loadUrl("https://drive.google.com/viewer?embedded=true&url=" + Uri.encode(url));
        }
      }
    });

    Uri uri = Uri.parse(config.getUrl());
    List<String> authenticatedHosts = Arrays.asList(getResources().getStringArray(R.array.config_commerce_authenticated_hosts));
    // The Authorization header is sent only when all three hold: the host is in
    // config_commerce_authenticated_hosts, a user is logged in and the scheme is https. For
    // example, a listed host over http loads without credentials.
    if (authenticatedHosts.contains(uri.getHost()) && UserManager.INSTANCE.isLoggedIn() && uri.getScheme().equals("https")) {
      String credentials = UserManager.INSTANCE.getBasicAuthCredentials();
      if (credentials != null) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + credentials);
        webView.loadUrl(config.getUrl(), headers);
      } else {
        webView.loadUrl(config.getUrl());
      }
    } else {
      // Not an authenticated host, just load the URL.
      webView.loadUrl(config.getUrl());
    }

    // Set the title
    setTitle(config.getTitle());
  }

  /**
   * The message/rfc822 type limits the chooser to apps that handle email; the subject and body
   * come from the config.
   */
  public final void shareByEmail() {
    ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(this);
    builder.setType("message/rfc822");
    builder.setSubject(config.getEmailSubject());
    builder.setText(config.getEmailMessage());
    builder.startChooser();
  }

  /* Objects */

  public WebChromeClient chromeClient = new WebChromeClient() {
    @Override
    public void onProgressChanged(WebView view, int progress) {
      // The bar reappears when a load reports less than 100 and is hidden at 100. For example, 40
      // shows it at 40, and 100 hides it until the next page reports less.
      if (progress < 100 && progressBar.getVisibility() == View.GONE) {
        progressBar.setVisibility(View.VISIBLE);
      }

      progressBar.setProgress(progress);
      if (progress == 100) {
        progressBar.setVisibility(View.GONE);
      }
    }
  };
}
