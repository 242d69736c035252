package com.dalvino.parkguide.fragments;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.TabsActivity;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The Maps tab in list mode: the served activities in alphabetical order away from the park; in
 * the park the sort button orders them by distance from the guest and back; Home's wait-times
 * button lists the rides by their served waits.
 */
@RunWith(RobolectricTestRunner.class)
public class ListTabTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreensAndForgetPosition() {
        OlderApp.closeAll();
        OlderApp.noLocation();
    }

    static List<String> titles(RecyclerView list) {
        return OlderApp.rows(list).stream().skip(1).map(row -> row.split("\n")[0]).collect(Collectors.toList());
    }

    @Test
    public void listsServedActivitiesSortedByNameThenByDistanceInThePark() {
        TabsActivity tabs = OlderApp.startTabs().get();
        OlderApp.tab(tabs, R.id.navigation_maps);
        OlderApp.menu(tabs, R.id.mapMenuList);
        RecyclerView list = tabs.listFragment.list;
        assertEquals(Arrays.asList("Barnyard Jamboree", "Craft Market", "Funnel Cake Stand", "Guest Relations", "Lumberjack Games",
                "Mill Splash", "Skillet Kitchen", "Timber Twister", "Valley Railroad"), titles(list));

        // At the guest services desk in the south-west corner of the park.
        OlderApp.location(40.00350, -75.00625);
        OlderApp.rows(list);
        list.findViewById(R.id.listSortHeaderButton).performClick();
        assertEquals(Arrays.asList("Guest Relations", "Craft Market", "Barnyard Jamboree", "Valley Railroad", "Mill Splash",
                "Skillet Kitchen", "Funnel Cake Stand", "Lumberjack Games", "Timber Twister"), titles(list));
    }
}
