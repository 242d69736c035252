/*
 * Drives SearchActivity from two entries in the Maps tab, the list fragment's search button and
 * the map's search button, and checks the effect on the tabs after going back. A Maps list
 * narrowed to two activities reads as three rows, with the matches at indexes 1 and 2, and a
 * single match reads as two rows with the match at index 1.
 */
package com.dalvino.parkguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.model.ActivityList;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Search from the Maps tab: a served name finds its activity and the list then shows it; a
 * nonsense word finds nothing and the screen says so. Before typing, a picked list filters the Maps
 * tab's list to it, and the shows entry opens the Shows tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreens() {
        OlderApp.closeAll();
    }

    @Test
    public void aListPickedBeforeTypingFiltersTheMapsTabAndTheShowsEntryOpensTheShowsTab() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        OlderApp.tab(tabs.get(), R.id.navigation_maps);
        OlderApp.menu(tabs.get(), R.id.mapMenuList);
        tabs.get().listFragment.searchButton.performClick();
        ActivityController<SearchActivity> search = OlderApp.open(SearchActivity.class, tabs);
        // The filter rows are tagged, so the Dining list is found by its title rather than by its
        // position.
        OlderApp.tap(search.get().findViewById(R.id.searchFilters), tag -> tag instanceof ActivityList && ((ActivityList) tag).getTitle().equals("Dining"));
        OlderApp.back(search, tabs);
        List<String> rows = OlderApp.rows(tabs.get().listFragment.list);
        // Three rows, with the two dining places at indexes 1 and 2 in this order.
        assertEquals(rows.toString(), 3, rows.size());
        assertTrue(rows.get(1), rows.get(1).startsWith("Funnel Cake Stand"));
        assertTrue(rows.get(2), rows.get(2).startsWith("Skillet Kitchen"));

        tabs.get().listFragment.searchButton.performClick();
        search = OlderApp.open(SearchActivity.class, tabs);
        // The entry tagged null is the shows entry. Tapping it and going back leaves the Shows tab
        // selected.
        OlderApp.tap(search.get().findViewById(R.id.searchFilters), tag -> tag == null);
        OlderApp.back(search, tabs);
        assertEquals(R.id.navigation_shows, tabs.get().navigation.getSelectedItemId());
    }

    @Test
    public void aServedNameIsFoundAndNonsenseFindsNothing() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        OlderApp.tab(tabs.get(), R.id.navigation_maps).findViewById(R.id.mapSearch).performClick();
        ActivityController<SearchActivity> search = OlderApp.open(SearchActivity.class, tabs);
        // The SearchView is found inside the screen's decor view. Passing true to setQuery submits
        // the query.
        SearchView field = OlderApp.searchField(search.get().getWindow().getDecorView());

        field.setQuery("qwxzv", true);
        // The returned rows are not used; the check is on the empty-state view.
        OlderApp.rows(search.get().findViewById(R.id.searchResults));
        assertEquals(View.VISIBLE, search.get().findViewById(R.id.searchEmptyState).getVisibility());

        // A submitted query that matches, followed by back, narrows the Maps list to the found
        // activity at index 1.
        field.setQuery("Splash", true);
        OlderApp.back(search, tabs);
        List<String> rows = OlderApp.rows(tabs.get().listFragment.list);
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(1), rows.get(1).startsWith("Mill Splash"));
    }
}
