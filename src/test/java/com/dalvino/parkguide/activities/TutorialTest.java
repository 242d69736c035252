/*
 * A fresh start's first switch to the Maps tab starts TutorialActivity, and the test taps through
 * its three messages in order. gotIt idles the main looper after each click so that the next click
 * is handled. The second part leaves and reenters the map, restarts the tabs, and checks that no
 * intent they start names a component.
 */
package com.dalvino.parkguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The map tab's tutorial: shown the first time the map opens, stepped through to its end, and never again. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreens() {
        OlderApp.closeAll();
    }

    /** Taps "Got it" (the tap handler ignores a second tap until the main looper runs). */
    static void gotIt(ActivityController<TutorialActivity> tutorial) {
        tutorial.get().findViewById(R.id.tutorialGotIt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMapTutorialShowsOnce() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        OlderApp.tab(tabs.get(), R.id.navigation_maps);
        // The tutorial follows from the tab switch alone, with no tap.
        ActivityController<TutorialActivity> tutorial = OlderApp.open(TutorialActivity.class, tabs);
        TextView message = tutorial.get().findViewById(R.id.tutorialMessage);
        // The messages come in a fixed order (filters, list, search), and the third Got it
        // finishes the screen.
        assertEquals(tutorial.get().getString(R.string.tutorial_filters), message.getText().toString());
        gotIt(tutorial);
        assertEquals(tutorial.get().getString(R.string.tutorial_list), message.getText().toString());
        gotIt(tutorial);
        assertEquals(tutorial.get().getString(R.string.tutorial_search), message.getText().toString());
        gotIt(tutorial);
        assertTrue(tutorial.get().isFinishing());
        OlderApp.close(tutorial, tabs);

        // Switching away and back within the same tabs instance comes before the restart.
        OlderApp.tab(tabs.get(), R.id.navigation_home);
        OlderApp.tab(tabs.get(), R.id.navigation_maps);
        // New tabs after the old ones are destroyed show whether the once-only state outlasts the
        // activity instance.
        tabs.pause().stop().destroy();
        ActivityController<TabsActivity> again = OlderApp.startTabs();
        OlderApp.tab(again.get(), R.id.navigation_maps);
        // Drains every intent the new tabs started. Each must carry no component, so no activity
        // such as the tutorial was launched.
        for (Intent next; (next = shadowOf(again.get()).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }
}
