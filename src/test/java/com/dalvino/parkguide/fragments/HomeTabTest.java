/*
 * Tests of the Home tab, run under Robolectric against the ParkServer class rule. Each test starts
 * TabsActivity through OlderApp, switches to the home tab and reads its list's rows as text. One
 * test checks the hours row, the featured cards, and that tapping a featured card opens
 * DetailsActivity. The other follows the wait-times button into the tabs' list fragment and checks
 * that the listed rides' served waits never decrease. closeScreens runs after each test so that no
 * screen outlives it.
 */
package com.dalvino.parkguide.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.DetailsActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.service.Info;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab as the app opens it: today's served park hours (the served park closes on
 * Wednesdays), the served featured activities, and a featured card opens its details; the ride
 * wait-times button lists the rides by their served waits, shortest first.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * As a ClassRule, one server serves both tests rather than being rebuilt for each.
     */
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreens() {
        OlderApp.closeAll();
    }

    @Test
    public void rideWaitTimesListsTheRidesShortestServedWaitFirst() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView list = OlderApp.tab(tabs.get(), R.id.navigation_home).findViewById(R.id.homeList);
        // The result is discarded; reading the rows first has the list bind its row views before
        // the button is looked up among them.
        OlderApp.rows(list);
        list.findViewById(R.id.homeButtonWaitTimes).performClick();
        // Runs the work the click posted to the main looper, so listFragment holds the wait-time
        // list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = OlderApp.rows(tabs.get().listFragment.list);
        // Row 0 is the sort header, which is why the loop below starts at index 1.
        assertEquals("Sort by\nWait time", rows.get(0));
        List<Integer> waits = new ArrayList<>();
        for (String row : rows.subList(1, rows.size())) {
            // A row's first line is a title; get() fails the test if no indexed activity has that
            // title.
            HFEActivity ride = Info.index.getActivitiesWithLocation().stream().filter(a -> a.getTitle().equals(row.split("\n")[0])).findFirst().get();
            assertEquals("l-ride", ride.getActivityListId());
            // A wait of -1 becomes Integer.MAX_VALUE, so a ride without a wait must come last:
            // waits 5, 20, -1 become 5, 20, MAX and pass.
            waits.add(ride.getWaitTimesValueForSort() == -1 ? Integer.MAX_VALUE : ride.getWaitTimesValueForSort());
        }
        assertEquals(3, waits.size());
        assertTrue(waits.toString(), waits.get(0) <= waits.get(1) && waits.get(1) <= waits.get(2));
    }

    @Test
    public void showsServedHoursAndFeaturedActivitiesThatOpenTheirDetails() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView list = OlderApp.tab(tabs.get(), R.id.navigation_home).findViewById(R.id.homeList);
        List<String> rows = OlderApp.rows(list);

        // ParkServer.today() rather than the device clock, so the expected row follows the served
        // calendar.
        boolean closed = ParkServer.today().getDayOfWeek() == DayOfWeek.WEDNESDAY;
        assertEquals(closed ? "Closed today\nPark hours" : "Today's hours\n10:00 AM - 8:00 PM\nPark hours", rows.get(0));
        assertTrue(rows.toString(), rows.contains("Most popular\nSee details\nTimber Twister\nTimber Canyon"));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith("Don't miss\nShow times\nBarnyard Jamboree")));

        // Tapping the featured card with id "4" must open the jamboree, as the title check below
        // requires.
        OlderApp.tap(list, tag -> tag instanceof HomeRow && ((HomeRow) tag).featured != null && ((HomeRow) tag).featured.getId().equals("4"));
        DetailsActivity details = OlderApp.open(DetailsActivity.class, tabs).get();
        assertEquals("Barnyard Jamboree", details.title.getText().toString());
    }
}
