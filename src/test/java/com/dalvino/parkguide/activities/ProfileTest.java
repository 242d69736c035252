/*
 * Exercises the profile screens against ParkServer through two entries: the home list's profile
 * row, and ProfileEmailActivity built on its own. Validation is checked through the save menu
 * item's visibility, and only after the main looper has run. Saving is checked by reading Prefs.
 * The second test links the two screens through Prefs: the email screen writes the address, and a
 * ProfileActivity opened later shows it as its initial value.
 */
package com.dalvino.parkguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.service.Prefs;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The local profile from the home tab's link: an invalid email can't be saved, a valid profile is kept on the device;
 * an address saved on the email screen is the one the profile shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreens() {
        OlderApp.closeAll();
    }

    @Test
    public void savesAValidProfileOnly() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView home = OlderApp.tab(tabs.get(), R.id.navigation_home).findViewById(R.id.homeList);
        OlderApp.tap(home, "Your profile");
        ProfileActivity profile = OlderApp.open(ProfileActivity.class, tabs).get();
        profile.firstName.setValue("Jordan");
        profile.email.setValue("jordan@");
        // The main looper is idled before visibility is read, so any work queued on the main
        // thread by the new value has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(profile.saveMenuItem.isVisible());

        profile.email.setValue("jordan@example.com");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(profile.saveMenuItem.isVisible());
        // Saving writes both fields to Prefs and leaves no unsaved changes, so hasChanges is false
        // right after.
        OlderApp.menu(profile, R.id.profileMenuSave);
        assertEquals("jordan@example.com", Prefs.getString("emailAddress"));
        assertEquals("Jordan", Prefs.getString("firstName"));
        assertFalse(profile.hasChanges());
    }

    @Test
    public void theEmailScreenSavesTheAddressThatTheProfileShows() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        // The tabs are paused and stopped so that the email screen, built directly rather than
        // opened from them, is the one in front.
        tabs.pause().stop();
        ActivityController<ProfileEmailActivity> emailScreen = Robolectric.buildActivity(ProfileEmailActivity.class).setup();
        emailScreen.get().input.setText("casey@example.com");
        // The email screen uses the profile save menu id. Saving finishes the screen, and close
        // then hands control back to the tabs.
        OlderApp.menu(emailScreen.get(), R.id.profileMenuSave);
        assertTrue(emailScreen.get().isFinishing());
        OlderApp.close(emailScreen, tabs);
        assertEquals("casey@example.com", Prefs.getString("emailAddress"));

        RecyclerView home = OlderApp.tab(tabs.get(), R.id.navigation_home).findViewById(R.id.homeList);
        OlderApp.tap(home, "Your profile");
        // A ProfileActivity opened afresh from the profile row must start from the address the
        // email screen stored.
        ProfileActivity profile = OlderApp.open(ProfileActivity.class, tabs).get();
        assertEquals("casey@example.com", profile.email.getValue());
    }
}
