/*
 * Finds the home list's link by its tag, a LinkAction whose link text is Park hours, and checks
 * the WebViewActivity it opens through Robolectric's shadow of the activity's WebView.
 */
package com.dalvino.parkguide.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.model.LinkAction;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab's web page button opens the web view on its page, with scripts on. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreens() {
        OlderApp.closeAll();
    }

    @Test
    public void theParkHoursButtonOpensItsPage() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView home = OlderApp.tab(tabs.get(), R.id.navigation_home).findViewById(R.id.homeList);
        // Matching on the tag rather than on the row's visible text ties the tap to that served
        // link.
        OlderApp.tap(home, tag -> tag instanceof LinkAction && "Park hours".equals(((LinkAction) tag).getLinkText()));
        WebViewActivity page = OlderApp.open(WebViewActivity.class, tabs).get();
        // getLastLoadedUrl gives the last URL passed to loadUrl, which must be the local server's
        // page path.
        assertEquals("http://127.0.0.1:18080/pages/hours.html", shadowOf(page.webView).getLastLoadedUrl());
        // Read from the WebView's real settings object.
        assertEquals(true, page.webView.getSettings().getJavaScriptEnabled());
    }
}
