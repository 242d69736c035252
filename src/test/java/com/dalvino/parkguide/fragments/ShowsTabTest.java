package com.dalvino.parkguide.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

/**
 * The Shows tab: today's served shows, then a later day picked in the day picker (one that the
 * start's sync did not load, so the tab fetches it) with its served shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowsTabTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreens() {
        OlderApp.closeAll();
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
        OlderApp.await(() -> shows.findViewById(R.id.showsLoadingView).getVisibility() == View.GONE);
        List<String> later = OlderApp.rows(list);
        assertTrue(later.toString(), later.contains("Lumberjack Games\n1:30 PM, 4:30 PM"));
    }
}
