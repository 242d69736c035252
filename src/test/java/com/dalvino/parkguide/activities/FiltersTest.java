/*
 * Drives the Maps tab's list through the filter screens under Robolectric, with one ParkServer
 * shared by both tests, and compares the list's row texts before and after each change. Both tests
 * reach the list the same way, by the Maps tab and then its list menu item, and keep one
 * RecyclerView reference throughout, so rows read after a screen closes come from that same list.
 * toggleRides is the shared round trip: open the filters from the tabs, flip the Rides switch,
 * save, then go back to the tabs.
 */
package com.dalvino.parkguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The list's filters: turning the rides off in FiltersActivity and saving narrows the Maps tab's
 * list to the other activities; turning them on again restores the whole list. Ride types left out
 * in FilterTypesActivity leave the rides of only those types out.
 */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    /**
     * A class rule, so one server serves every test in the class; JUnit requires a class rule to
     * be a public static field.
     */
    @ClassRule
    public static final ParkServer server = new ParkServer();

    /**
     * Runs after each test whether it passed or failed, so a failed assertion still leaves nothing
     * open for the next test.
     */
    @After
    public void closeScreens() {
        OlderApp.closeAll();
    }

    /**
     * Flips the Rides switch whatever its current state, so two calls restore the first state. It
     * expects the tabs to be showing the Maps list, because it starts from that list's filter menu
     * item.
     */
    static void toggleRides(ActivityController<TabsActivity> tabs) {
        OlderApp.menu(tabs.get(), R.id.listMenuFilter);
        ActivityController<FiltersActivity> filters = OlderApp.open(FiltersActivity.class, tabs);
        RecyclerView list = filters.get().list;
        // The returned texts are not used; the call is made before the list's children are walked.
        OlderApp.rows(list);
        // Only rows laid out as children are searched. A row without a filterFilter view gives
        // null and is skipped, and only a switch whose text is Rides is toggled.
        for (int i = 0; i < list.getChildCount(); i++) {
            CompoundButton filter = list.getChildAt(i).findViewById(R.id.filterFilter);
            if (filter != null && filter.getText().toString().equals("Rides")) filter.toggle();
        }
        OlderApp.rows(list);
        // Saves from the filters screen's menu first and only then returns to the tabs, which is
        // the order the callers rely on before they reread the list.
        OlderApp.menu(filters.get(), R.id.filtersSave);
        OlderApp.back(filters, tabs);
    }

    @Test
    public void rideTypesLeftOutInFilterTypesLeaveTheirRidesOut() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        OlderApp.tab(tabs.get(), R.id.navigation_maps);
        OlderApp.menu(tabs.get(), R.id.mapMenuList);
        RecyclerView list = tabs.get().listFragment.list;
        // The row texts before any filter, used as the baseline for the counts below.
        List<String> all = OlderApp.rows(list);

        OlderApp.menu(tabs.get(), R.id.listMenuFilter);
        ActivityController<FiltersActivity> filters = OlderApp.open(FiltersActivity.class, tabs);
        // Ride types opens a nested screen, so the screens close in order: the types screen saves
        // and goes back to filters, then filters saves and goes back to the tabs.
        OlderApp.tapRow(filters.get().list, "Ride types");
        ActivityController<FilterTypesActivity> types = OlderApp.open(FilterTypesActivity.class, filters);
        // Two types are tapped, yet the count below expects exactly one row fewer: a baseline of
        // 10 rows must narrow to 9.
        OlderApp.tapRow(types.get().list, "Coaster");
        OlderApp.tapRow(types.get().list, "Thrill");
        OlderApp.menu(types.get(), R.id.filtersSave);
        OlderApp.back(types, filters);
        OlderApp.menu(filters.get(), R.id.filtersSave);
        OlderApp.back(filters, tabs);

        List<String> narrowed = OlderApp.rows(list);
        assertEquals(all.size() - 1, narrowed.size());
        // Each assertion's message is the full row list, so a failure shows what remained.
        assertFalse(narrowed.toString(), narrowed.toString().contains("Timber Twister"));
        assertTrue(narrowed.toString(), narrowed.toString().contains("Mill Splash"));
    }

    @Test
    public void aFilterNarrowsTheListAndClearingItRestoresIt() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        OlderApp.tab(tabs.get(), R.id.navigation_maps);
        OlderApp.menu(tabs.get(), R.id.mapMenuList);
        RecyclerView list = tabs.get().listFragment.list;
        List<String> all = OlderApp.rows(list);

        toggleRides(tabs);
        List<String> narrowed = OlderApp.rows(list);
        // Turning Rides off drops three rows, so 10 rows would become 7.
        assertEquals(all.size() - 3, narrowed.size());
        assertFalse(narrowed.toString(), narrowed.toString().contains("Timber Twister"));

        // The second toggle flips the switch back, and the list must then equal the baseline in
        // content and order, not just in size.
        toggleRides(tabs);
        assertEquals(all, OlderApp.rows(list));
    }
}
