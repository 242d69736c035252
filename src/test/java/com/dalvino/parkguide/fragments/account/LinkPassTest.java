/*
 * Links a season pass to the signed-in account through the form opened from the account tab. The
 * first try pairs a pass number with a phone that does not match, and the server's message must
 * appear while the form stays open. The second try changes only the pass number and must show the
 * success alert, close the form and add a ticket carrying that pass id to UserManager. That
 * ticket's card, last in the tab's carousel, must show an expiry ten months after
 * ParkServer.today().
 */
package com.dalvino.parkguide.fragments.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.GenericFragmentActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.activities.account.LoginCreateAccountActivity;
import com.dalvino.parkguide.service.UserManager;
import com.dalvino.parkguide.views.CustomAlert;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.format.DateTimeFormatter;

/** Linking a season pass from the account tab: a pass with another phone number is refused, the right pair links it to the tickets. */
@RunWith(RobolectricTestRunner.class)
public class LinkPassTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void signOut() {
        OlderApp.closeAll();
        UserManager.INSTANCE.logout();
    }

    @Test
    public void linksThePassWhoseNumberAndPhoneMatch() {
        OlderApp.signIn("demo@example.com", "Parkpass1");
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView rows = OlderApp.tab(tabs.get(), R.id.navigation_information).findViewById(R.id.accountList);
        OlderApp.tap(rows, tabs.get().getString(R.string.account_link_pass));
        ActivityController<GenericFragmentActivity> link = OlderApp.open(GenericFragmentActivity.class, tabs);
        View form = link.get().findViewById(R.id.genericFragmentHolder);
        OlderApp.type(form, R.id.passField, "900456");
        // The phone stays the same across both tries, so the refusal and the link differ by pass
        // number alone.
        OlderApp.type(form, R.id.linkPhoneField, "5551230000");
        form.findViewById(R.id.continueButton).performClick();
        assertEquals("We couldn't find a season pass with that number and phone number.", OlderApp.alertMessage());
        OlderApp.dialog().dismiss();

        OlderApp.type(form, R.id.passField, "900123");
        form.findViewById(R.id.continueButton).performClick();
        assertEquals(tabs.get().getString(R.string.link_pass_success_text), OlderApp.alertMessage());
        OlderApp.dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        OlderApp.await(() -> link.get().isFinishing());
        assertTrue(link.get().isFinishing());
        // The ticket list catches up with the link only after the form closes, so the test waits
        // for a ticket with the new pass id before asserting on it.
        OlderApp.await(() -> UserManager.INSTANCE.getAllTickets().stream().anyMatch(t -> "900123".equals(t.getPassId())));
        assertTrue(UserManager.INSTANCE.getAllTickets().stream().anyMatch(t -> "900123".equals(t.getPassId())));
        // Its card, the carousel's last, tells when it expires.
        RecyclerView carousel = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView);
        int last = carousel.getAdapter().getItemCount() - 1;
        carousel.scrollToPosition(last);
        // The last card gets a view holder only after the scroll is laid out, so the test waits
        // for it.
        OlderApp.await(() -> carousel.findViewHolderForAdapterPosition(last) != null);
        // The expected text is built the same way the card should show it: the server's today plus
        // ten months, formatted as MM/dd/yyyy after the word Expires.
        String expires = "Expires " + DateTimeFormatter.ofPattern("MM/dd/yyyy").format(ParkServer.today().plusMonths(10));
        // Compared after trim(), so any whitespace around the text does not count against the
        // match.
        assertEquals(expires, OlderApp.text(carousel.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.orderDate)).trim());
    }
}
