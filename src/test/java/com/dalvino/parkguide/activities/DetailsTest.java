/*
 * Opens the Maps tab, switches it to its list through the toolbar menu, taps the Timber Twister
 * row and opens the details that the tap started. Each test then reads the screen's visible text
 * with OlderApp.text. The second test adds a loose-article policy to the tapped item before the
 * details open. After each test, closeAll shuts every screen OlderApp opened, so one test's
 * screens do not carry into the next test's start.
 */
package com.dalvino.parkguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.LooseArticlePolicy;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * An activity's details, opened from its card in the Maps tab's list: the served title, types,
 * height requirement, wait time, location, description, loose-article policy and links.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreens() {
        OlderApp.closeAll();
    }

    @Test
    public void anActivityOpensWithItsServedSections() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        OlderApp.tab(tabs.get(), R.id.navigation_maps);
        OlderApp.menu(tabs.get(), R.id.mapMenuList);
        OlderApp.tap(tabs.get().listFragment.list, tag -> tag instanceof HFEActivity && ((HFEActivity) tag).getTitle().equals("Timber Twister"));
        DetailsActivity details = OlderApp.open(DetailsActivity.class, tabs).get();

        String text = OlderApp.text(details.rootView);
        // A trailing newline pins an entry to the end of a text view's text; the wait time's
        // minutes before "min wait" are not checked, and the description is matched as a bare
        // fragment.
        for (String section : new String[]{"Timber Twister\n", "Coaster\n", "48 in\n", "min wait\n", "Timber Canyon\n",
                "A twisting wooden coaster.", "Loose articles\nUse the free bins.\n", "Get directions\n", "Ride safety\n"}) {
            assertTrue(section + " in " + text, text.contains(section));
        }
        // The primary type must read exactly "Rides", while "Coaster" above need only appear
        // somewhere on the screen.
        assertEquals("Rides", details.typePrimary.getText().toString());
    }

    @Test
    public void eachOfTwoLooseArticlePoliciesShowsInItsOwnRow() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        OlderApp.tab(tabs.get(), R.id.navigation_maps);
        OlderApp.menu(tabs.get(), R.id.mapMenuList);
        LooseArticlePolicy lockers = new LooseArticlePolicy();
        lockers.title = "Lockers";
        lockers.description = "Lockers wait at the exit.";
        // The add call sits inside the condition, so it runs only for the matching title and,
        // because && needs its result, the tap goes ahead only if add returns true.
        OlderApp.tap(tabs.get().listFragment.list, tag -> tag instanceof HFEActivity && ((HFEActivity) tag).getTitle().equals("Timber Twister")
                && ((HFEActivity) tag).getLooseArticlesPolicies().add(lockers));
        DetailsActivity details = OlderApp.open(DetailsActivity.class, tabs).get();

        String text = OlderApp.text(details.rootView);
        // Both policies must sit back to back under one "Loose articles" heading, each as a title
        // line followed by a description line.
        assertTrue(text, text.contains("Loose articles\nUse the free bins.\nLockers\nLockers wait at the exit.\n"));
    }
}
