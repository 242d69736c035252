package com.dalvino.parkguide.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.SearchActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.config.Http;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.sync.TrainScheduleDataSync;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The Shows tab: today's served shows, then a later day picked in the day picker (one that the
 * start's sync did not load, so the tab fetches it) with its served shows; a show found from the
 * tab's search opens the tab on the first day it plays; a day that fails to load shows the error
 * panel, whose retry loads it; a live wait time that comes with no status lists no entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowsTabTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreens() {
        OlderApp.closeAll();
    }

    /** Picks the day in the tab's day picker, turning to the next month first if it lies there. */
    static void pickDay(View shows, LocalDate day) {
        if (day.getMonth() != ParkServer.today().getMonth()) shows.findViewById(R.id.showsMonthNext).performClick();
        RecyclerView days = shows.findViewById(R.id.showsDayPicker);
        String label = day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US) + "\n" + day.getDayOfMonth();
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            days.scrollToPosition(i);
            OlderApp.rows(days);
            RecyclerView.ViewHolder holder = days.findViewHolderForAdapterPosition(i);
            if (holder != null && OlderApp.text(holder.itemView).trim().equals(label)) {
                holder.itemView.performClick();
                break;
            }
        }
    }

    @Test
    public void aDayThatFailsToLoadShowsTheErrorPanelAndRetryLoadsIt() throws Exception {
        TabsActivity tabs = OlderApp.startTabs().get();
        View shows = OlderApp.tab(tabs, R.id.navigation_shows);
        String baseUrl = Config.apiBaseUrl;
        // The server is out of reach: the app is pointed at a local port that nothing listens on.
        try (ServerSocket closed = new ServerSocket(0)) {
            Config.apiBaseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/older/";
        }
        try {
            // A day that no sync or earlier pick loaded.
            pickDay(shows, ParkServer.today().plusDays(20));
            OlderApp.await(() -> shows.findViewById(R.id.showsErrorView).getVisibility() == View.VISIBLE);
        } finally {
            Config.apiBaseUrl = baseUrl;
        }
        assertEquals(View.VISIBLE, shows.findViewById(R.id.showsErrorView).getVisibility());

        shows.findViewById(R.id.showsErrorButton).performClick();
        OlderApp.await(() -> shows.findViewById(R.id.showsLoadingView).getVisibility() == View.GONE);
        assertEquals(View.GONE, shows.findViewById(R.id.showsErrorView).getVisibility());
        assertTrue(OlderApp.rows(shows.findViewById(R.id.showsList)).contains("Spotlight"));
    }

    @Test
    public void aDayLeftBeforeItLoadsPutsNoErrorOverTheDayShown() throws Exception {
        TabsActivity tabs = OlderApp.startTabs().get();
        View shows = OlderApp.tab(tabs, R.id.navigation_shows);
        OlderApp.await(() -> shows.findViewById(R.id.showsLoadingView).getVisibility() == View.GONE);
        String baseUrl = Config.apiBaseUrl;
        try (ServerSocket closed = new ServerSocket(0)) {
            Config.apiBaseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/older/";
        }
        try {
            // Two months on, to days that the start did not load, and straight back to today.
            shows.findViewById(R.id.showsMonthNext).performClick();
            shows.findViewById(R.id.showsMonthNext).performClick();
            shows.findViewById(R.id.showsMonthPrevious).performClick();
            shows.findViewById(R.id.showsMonthPrevious).performClick();
            OlderApp.await(() -> Http.getInstance().httpClient.dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Config.apiBaseUrl = baseUrl;
        }
        assertEquals(View.GONE, shows.findViewById(R.id.showsErrorView).getVisibility());
        assertTrue(OlderApp.rows(shows.findViewById(R.id.showsList)).toString().contains("Barnyard Jamboree"));
    }

    @Test
    public void aShowFoundFromTheTabOpensOnItsFirstDay() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        View shows = OlderApp.tab(tabs.get(), R.id.navigation_shows);
        shows.findViewById(R.id.showSearch).performClick();
        ActivityController<SearchActivity> search = OlderApp.open(SearchActivity.class, tabs);
        OlderApp.searchField(search.get().getWindow().getDecorView()).setQuery("Starlight", false);
        OlderApp.tapRow(search.get().findViewById(R.id.searchResults), "Starlight Fireworks");
        OlderApp.back(search, tabs);

        LocalDate day = ParkServer.today();
        while (day.getDayOfWeek().compareTo(DayOfWeek.MONDAY) > 0 && day.getDayOfWeek().compareTo(DayOfWeek.FRIDAY) < 0) day = day.plusDays(1);
        OlderApp.await(() -> shows.findViewById(R.id.showsLoadingView).getVisibility() == View.GONE);
        assertEquals(R.id.navigation_shows, tabs.get().navigation.getSelectedItemId());
        assertEquals(day.getDayOfMonth(), tabs.get().showsFragment.currentDay.get(Calendar.DAY_OF_MONTH));
        assertTrue(OlderApp.rows(shows.findViewById(R.id.showsList)).contains("Starlight Fireworks\n7:30 PM"));
    }

    @Test
    public void listsTheServedShowsOfTwoDays() {
        TabsActivity tabs = OlderApp.startTabs().get();
        View shows = OlderApp.tab(tabs, R.id.navigation_shows);
        RecyclerView list = shows.findViewById(R.id.showsList);
        OlderApp.await(() -> shows.findViewById(R.id.showsLoadingView).getVisibility() == View.GONE);
        List<String> today = OlderApp.rows(list);
        assertTrue(today.toString(), today.toString().contains("Barnyard Jamboree\n12:00 PM, 3:00 PM, 7:00 PM"));

        // The first day after the five that the start loaded on which the served Lumberjack Games play.
        LocalDate day = ParkServer.today().plusDays(5);
        while (day.getDayOfWeek().compareTo(DayOfWeek.MONDAY) > 0 && day.getDayOfWeek().compareTo(DayOfWeek.FRIDAY) < 0) day = day.plusDays(1);
        pickDay(shows, day);
        OlderApp.await(() -> shows.findViewById(R.id.showsLoadingView).getVisibility() == View.GONE);
        List<String> later = OlderApp.rows(list);
        assertTrue(later.toString(), later.contains("Lumberjack Games\n1:30 PM, 4:30 PM"));
    }

    @Test
    public void aLiveWaitTimeWithNoStatusListsNoEntry() throws Exception {
        TabsActivity tabs = OlderApp.startTabs().get();
        // The train schedule comes again, its entry with a departure tonight but no operation status.
        TrainScheduleDataSync trains = new TrainScheduleDataSync();
        Object served = Info.liveWaitTimes;
        String tonight = ParkServer.today().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " 11:30 PM";
        trains.applyData(trains.parseData("[{\"rideId\": 3, \"rideName\": \"Valley Railroad\", \"waitTime\": 10, \"scheduleDateTimeDisplay\": [\"" + tonight + "\"]}]"));
        try {
            View shows = OlderApp.tab(tabs, R.id.navigation_shows);
            OlderApp.await(() -> shows.findViewById(R.id.showsLoadingView).getVisibility() == View.GONE);
            List<String> today = OlderApp.rows(shows.findViewById(R.id.showsList));
            assertTrue(today.toString(), today.toString().contains("Barnyard Jamboree"));
            assertFalse(today.toString(), today.toString().contains("Valley Railroad"));
        } finally {
            trains.applyData(served);
        }
    }
}
