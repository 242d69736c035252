/*
 * Tests of the Information tab with commerce turned off, run under Robolectric against the
 * ParkServer class rule. The test sets the static Config.commerceEnabled before starting the tabs.
 * It then taps the contact-us row, checks the contact menu's rows, and taps the call row. The
 * @After closes the screens and puts commerce back to true.
 */
package com.dalvino.parkguide.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.GenericMenuActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.InfoMenuItem;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The Information tab of the app without commerce (config_commerce_enabled false): its menu, and
 * its contact-us row opens the contact menu in GenericMenuActivity, whose call row dials the
 * configured number.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationTabTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreensWithCommerceAsConfigured() {
        OlderApp.closeAll();
        // Config is static, so without this reset later tests would still see commerce off.
        Config.commerceEnabled = true;
    }

    @Test
    public void opensContactUs() {
        // Set before startTabs, so the tab builds its menu with commerce off.
        Config.commerceEnabled = false;
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView menu = OlderApp.tab(tabs.get(), R.id.navigation_information).findViewById(R.id.infoList);
        OlderApp.tap(menu, tag -> tag instanceof InfoMenuItem && ((InfoMenuItem) tag).action == InfoMenuItem.InfoMenuItemAction.ContactUs);
        GenericMenuActivity contact = OlderApp.open(GenericMenuActivity.class, tabs).get();
        RecyclerView rows = contact.findViewById(R.id.infoList);
        assertEquals(Arrays.asList("Contact us", "General information", "Call us\n555-0100", "Send a message"), OlderApp.rows(rows));

        OlderApp.tap(rows, tag -> tag instanceof InfoMenuItem && ((InfoMenuItem) tag).action == InfoMenuItem.InfoMenuItemAction.Call);
        // Robolectric records the intent the contact screen started instead of launching a dialer.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The shown number 555-0100 dials as tel:5550100, without the dash.
        assertEquals("tel:5550100", dial.getDataString());
    }
}
