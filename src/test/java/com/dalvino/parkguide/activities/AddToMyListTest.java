/*
 * Drives the add-to-list flow end to end through OlderApp against ParkServer. Each screen is
 * opened from the intent its parent started, and each finished one hands its result back with
 * OlderApp.back, after which the latest toast is checked. Info.myLists is shared state that the
 * test clears first, so the list it creates is the only one that later taps and lookups can find.
 */
package com.dalvino.parkguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.fragments.MyListsCreateListFragment;
import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.model.MyListRowPlace;
import com.dalvino.parkguide.model.MyListRowShow;
import com.dalvino.parkguide.service.Info;
import com.zalderex.stub.ParkServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding to a list from the details of the home tab's featured activity (a new list is made on
 * the way) and of its featured show; the list then holds the ride among its places and the show
 * among its shows, and a swipe takes the ride out again.
 */
@RunWith(RobolectricTestRunner.class)
public class AddToMyListTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    /**
     * Taps the home list's row tagged with a HomeRow whose featured item has the given id, then
     * opens the DetailsActivity that the tap started from the tabs.
     */
    static ActivityController<DetailsActivity> details(ActivityController<TabsActivity> tabs, String featuredId) {
        RecyclerView home = OlderApp.tab(tabs.get(), R.id.navigation_home).findViewById(R.id.homeList);
        OlderApp.tap(home, tag -> tag instanceof HomeRow && ((HomeRow) tag).featured != null && ((HomeRow) tag).featured.getId().equals(featuredId));
        return OlderApp.open(DetailsActivity.class, tabs);
    }

    @Test
    public void addsTheFeaturedRideAndShowFromTheirDetails() {
        Info.myLists.clear();
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        ActivityController<DetailsActivity> ride = details(tabs, "1");
        ride.get().addToList.performClick();
        ActivityController<AddToMyListActivity> add = OlderApp.open(AddToMyListActivity.class, ride);
        add.get().createListButton.performClick();
        ActivityController<GenericFragmentActivity> create = OlderApp.open(GenericFragmentActivity.class, add);
        MyListsCreateListFragment form = (MyListsCreateListFragment) create.get().getSupportFragmentManager().findFragmentById(R.id.genericFragmentHolder);
        form.listName.getEditText().setText("Saturday");
        form.createButton.performClick();
        // Results go back in order: the form to the list picker, then the picker to the ride's
        // details, where the toast checked next is raised.
        OlderApp.back(create, add);
        OlderApp.back(add, ride);
        assertEquals(ride.get().getString(R.string.mylists_addedtonewlist_toast, "Saturday"), ShadowToast.getTextOfLatestToast());
        OlderApp.close(ride, tabs);

        ActivityController<DetailsActivity> show = details(tabs, "4");
        assertTrue(show.get().calendarActivity != null);
        show.get().addToList.performClick();
        add = OlderApp.open(AddToMyListActivity.class, show);
        // With the lists cleared at the start, the only MyList row is the one made above, so this
        // adds the show without the create form.
        OlderApp.tap(add.get().list, tag -> tag instanceof MyList);
        OlderApp.back(add, show);
        assertEquals(show.get().getString(R.string.mylists_addtolist_added_toast, "Saturday"), ShadowToast.getTextOfLatestToast());
        OlderApp.close(show, tabs);

        RecyclerView lists = OlderApp.tab(tabs.get(), R.id.navigation_mylists).findViewById(R.id.myListsList);
        OlderApp.tap(lists, tag -> tag instanceof MyList);
        ActivityController<MyListActivity> screen = OlderApp.open(MyListActivity.class, tabs);
        MyListActivity list = screen.get();
        // Both tab subtitles must read the singular form for a count of 1, one place and one show.
        String one = list.getString(R.string.mylists_tab_subtitle_singular, 1);
        assertEquals(one + "|" + one, list.tabPlacesSubtitle.getText() + "|" + list.tabShowsSubtitle.getText());
        // Row 1 holds the ride, and that same position is the one swiped next.
        assertEquals("Timber Twister", ((MyListRowPlace) list.placesFragment.adapter.rows.get(1)).getActivity().getTitle());
        OlderApp.swipeLeft(list.placesFragment.list, 1);
        // The swipe acts on the shared Info.myLists, taking the list's places count from 1 to 0.
        assertEquals(0, Info.myLists.get(0).numberOfPlaces());
        list.tabShows.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the shows tab's click is handled on the main looper, at least one row must be a
        // show row.
        assertTrue(list.scheduleFragment.adapter.rows.stream().anyMatch(row -> row instanceof MyListRowShow));
        OlderApp.close(screen, tabs);
        // No @After closeAll runs in this class, so the tabs that OlderApp opened are torn down
        // here.
        tabs.pause().stop().destroy();
    }
}
