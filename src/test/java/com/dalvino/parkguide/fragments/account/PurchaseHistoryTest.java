/*
 * Opens purchase history for the signed-in demo account from the account tab and checks how many
 * items the list holds. It then taps a General Admission row and expects its ticket screen to show
 * exactly one barcode. The barcode count comes from TicketsTest.scan, so the check is on what a
 * scanner decodes, not merely on a view being present.
 */
package com.dalvino.parkguide.fragments.account;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.GenericFragmentActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.service.UserManager;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Purchase history from the account tab: each ticket bought, under its month; a valid one opens its barcode. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void signOut() {
        OlderApp.closeAll();
        UserManager.INSTANCE.logout();
    }

    @Test
    public void listsThePurchasesAndOpensAValidTicket() throws Exception {
        OlderApp.signIn("demo@example.com", "Parkpass1");
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView rows = OlderApp.tab(tabs.get(), R.id.navigation_information).findViewById(R.id.accountList);
        OlderApp.tap(rows, tabs.get().getString(R.string.account_group_purchase_history));
        ActivityController<GenericFragmentActivity> history = OlderApp.open(GenericFragmentActivity.class, tabs);
        RecyclerView list = history.get().findViewById(R.id.purchaseHistoryList);
        // Three tickets under the months of their two orders.
        assertEquals(5, list.getAdapter().getItemCount());
        OlderApp.tap(list, "General Admission");
        // The ticket screen is started by the history screen, so it is awaited with history as its
        // parent.
        ActivityController<GenericFragmentActivity> ticket = OlderApp.open(GenericFragmentActivity.class, history);
        // scan throws when a barcode cannot be decoded, so a size of 1 means one readable barcode
        // and no unreadable ones.
        assertEquals(1, TicketsTest.scan(ticket.get().findViewById(R.id.ticketSlider)).size());
    }
}
