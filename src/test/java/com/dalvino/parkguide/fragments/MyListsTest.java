/*
 * Tests of the My Lists tab, working on the static Info.myLists, which names() joins with commas
 * for a single comparison. The test clears the lists first, so the tab opens on its create form.
 * It makes "Rides" there, then makes "Shows" through the footer button's GenericFragmentActivity,
 * and deletes "Rides" by a confirmed swipe. It then destroys the tabs, reads the lists back from
 * storage and starts again, so only what was saved survives. The class has no @After, so the test
 * closes its own screens at the end.
 */
package com.dalvino.parkguide.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.GenericFragmentActivity;
import com.dalvino.parkguide.activities.MyListActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.service.Info;
import com.zalderex.stub.ParkServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.stream.Collectors;

/**
 * The My Lists tab: the first list is made in the tab itself (an empty name is refused), a second
 * from the lists' footer button (a name in use is refused); one is swiped away, and the other
 * survives a restart and opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    static String names() {
        return Info.myLists.stream().map(MyList::getName).collect(Collectors.joining(","));
    }

    @Test
    public void createsTwoListsSwipesOneAwayAndKeepsTheOtherOverARestart() {
        // Starting from no lists makes the tab show createListFragment rather than the list of
        // lists.
        Info.myLists.clear();
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        OlderApp.tab(tabs.get(), R.id.navigation_mylists);
        MyListsCreateListFragment first = tabs.get().createListFragment;
        // The name field is still empty, so the click must show the empty-name error dialog.
        first.createButton.performClick();
        assertEquals(tabs.get().getString(R.string.mylists_empty_name_error),
                ((TextView) OlderApp.dialog().findViewById(android.R.id.message)).getText().toString());
        OlderApp.dialog().dismiss();
        first.listName.getEditText().setText("Rides");
        first.createButton.performClick();
        // Runs the work the create posted, so the tab has switched from the form to the list of
        // lists before it is looked up again.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView lists = OlderApp.tab(tabs.get(), R.id.navigation_mylists).findViewById(R.id.myListsList);
        lists.findViewById(R.id.myListsCreateNewListButton).performClick();
        ActivityController<GenericFragmentActivity> second = OlderApp.open(GenericFragmentActivity.class, tabs);
        MyListsCreateListFragment form = (MyListsCreateListFragment) second.get().getSupportFragmentManager().findFragmentById(R.id.genericFragmentHolder);
        // "Rides" already exists, so the form refuses it with the same-name error.
        form.listName.getEditText().setText("Rides");
        form.createButton.performClick();
        assertEquals(tabs.get().getString(R.string.mylists_same_name_error),
                ((TextView) OlderApp.dialog().findViewById(android.R.id.message)).getText().toString());
        OlderApp.dialog().dismiss();
        form.listName.getEditText().setText("Shows");
        form.createButton.performClick();
        OlderApp.back(second, tabs);
        assertEquals("Rides,Shows", names());
        // Two lists plus the footer row with the create button give 3 items.
        assertEquals(3, lists.getAdapter().getItemCount());

        // Position 0 is "Rides"; the dialog's positive button confirms the delete, leaving 1 list
        // plus the footer, 2 items.
        OlderApp.swipeLeft(lists, 0);
        OlderApp.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Shows", names());
        assertEquals(2, lists.getAdapter().getItemCount());

        // The app saves the lists when it leaves the screen; a new process reads them as Info starts.
        tabs.pause().stop().destroy();
        // Replacing the in-memory lists with those read from storage proves that the destroy saved
        // "Shows".
        Info.myLists = MyList.readLists(false);
        tabs = OlderApp.startTabs();
        lists = OlderApp.tab(tabs.get(), R.id.navigation_mylists).findViewById(R.id.myListsList);
        assertEquals("Shows", names());
        OlderApp.tap(lists, tag -> tag instanceof MyList);
        ActivityController<MyListActivity> list = OlderApp.open(MyListActivity.class, tabs);
        assertEquals("Shows", list.get().getTitle().toString());
        // The new list has no places, so its empty-state view shows.
        assertEquals(View.VISIBLE, list.get().placesFragment.emptyStateView.getVisibility());
        OlderApp.close(list, tabs);
        // Closes the restarted tabs here, as no @After does it.
        tabs.pause().stop().destroy();
    }
}
