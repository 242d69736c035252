/*
 * Drives the account tab under Robolectric against a ParkServer class rule and checks what its
 * menu rows show and open. One test reads the rows with no position and again after a position is
 * reported, expecting the security group only in the second read. The other test walks from the
 * info menu into the privacy page and its email share, then signs out, then goes through
 * Preferences to the location dialog and the system settings it starts. Each test starts its own
 * TabsActivity, and the @After step runs closeAll, logout and noLocation so the next test starts
 * from the same state.
 */
package com.dalvino.parkguide.fragments.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.GenericMenuActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.activities.WebViewActivity;
import com.dalvino.parkguide.service.UserManager;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The account tab's menus: the info menu opens the legal pages (shared by email) and signs out;
 * Preferences leads to the app's location settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountMenusTest {
    /**
     * A JUnit class rule, so one ParkServer is applied around the whole class rather than around
     * each test; every test here sends its requests to it.
     */
    @ClassRule
    public static final ParkServer server = new ParkServer();

    /**
     * UserManager.INSTANCE is process-wide, so without this reset a sign-in from one test would
     * carry into the next.
     */
    @After
    public void signOut() {
        OlderApp.closeAll();
        UserManager.INSTANCE.logout();
        OlderApp.noLocation();
    }

    @Test
    public void theSecurityRowsAppearWhenTheVisitorReachesThePark() {
        // Clears the position at the start as well, so the first assertion does not depend on
        // which test ran before.
        OlderApp.noLocation();
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView rows = OlderApp.tab(tabs.get(), R.id.navigation_information).findViewById(R.id.accountList);
        String security = tabs.get().getString(R.string.info_group_security);
        // With no position reported, the security group must not be among the rows.
        assertFalse(OlderApp.rows(rows).contains(security));
        // The tab still hears positions after a garbage collection.
        System.gc();
        // Reporting a position is what must bring the security row in. The rows are read again
        // after the update, and the row list is the assertion message so a failure shows what was
        // listed.
        OlderApp.location(40.00350, -75.00625);
        assertTrue(OlderApp.rows(rows).toString(), OlderApp.rows(rows).contains(security));
    }

    @Test
    public void theInfoMenuOpensThePagesAndSignsOutAndPreferencesOpenTheSettings() {
        // Signed in before the tabs start, so the later sign-out tap and the isLoggedIn check have
        // an account to drop.
        OlderApp.signIn("demo@example.com", "Parkpass1");
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView rows = OlderApp.tab(tabs.get(), R.id.navigation_information).findViewById(R.id.accountList);
        OlderApp.menu(tabs.get(), R.id.menuInfo);
        // The info menu item must start a GenericMenuActivity from the tabs, and its rows are what
        // the following taps use.
        ActivityController<GenericMenuActivity> info = OlderApp.open(GenericMenuActivity.class, tabs);
        RecyclerView infoRows = info.get().findViewById(R.id.accountList);
        OlderApp.tap(infoRows, info.get().getString(R.string.info_legal_privacy));
        ActivityController<WebViewActivity> privacy = OlderApp.open(WebViewActivity.class, info);
        // The privacy row must load the privacy URL from the app's config strings into the web
        // view.
        assertEquals(privacy.get().getString(R.string.config_webviews_privacy), shadowOf(privacy.get().webView).getLastLoadedUrl());
        OlderApp.menu(privacy.get(), R.id.webViewSendByEmail);
        // The share goes out as a chooser. The started intent's EXTRA_INTENT holds the send
        // intent, and that intent's subject is compared with the share-subject string.
        assertEquals(privacy.get().getString(R.string.info_legal_privacy_share_subject),
                shadowOf(privacy.get()).getNextStartedActivity().<android.content.Intent>getParcelableExtra(android.content.Intent.EXTRA_INTENT).getStringExtra(android.content.Intent.EXTRA_SUBJECT));
        // Returns to the info menu so its rows can be tapped again.
        OlderApp.close(privacy, info);

        OlderApp.tap(infoRows, info.get().getString(R.string.account_info_sign_out));
        // Sign-out must end the session at once, before any other screen is opened.
        assertFalse(UserManager.INSTANCE.isLoggedIn());
        // No assertion follows this tap; the test only needs the sign-up row to be present and
        // tappable after sign-out.
        OlderApp.tap(infoRows, info.get().getString(R.string.account_info_sign_up));
        OlderApp.close(info, tabs);

        OlderApp.tap(rows, tabs.get().getString(R.string.account_group_preferences));
        ActivityController<GenericMenuActivity> preferences = OlderApp.open(GenericMenuActivity.class, tabs);
        OlderApp.tap(preferences.get().findViewById(R.id.accountList), preferences.get().getString(R.string.info_profile_location));
        // Accepting the location dialog should start the app-details settings screen. The main
        // looper is idled so any work the click queued there runs before the started intent is
        // read.
        OlderApp.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(preferences.get()).getNextStartedActivity().getAction());
    }
}
