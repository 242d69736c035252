/*
 * Fills in the create-account form reached from the account tab. One test types a short phone
 * number and expects the invalid-input alert, then types a full number and expects the account to
 * be created and signed in. A second test leaves the form while its lookup of a registered address
 * is still pending and checks that nothing fails when the answer arrives. Both tests open the form
 * through openCreateAccount, which scrolls the tab's rows to their end to reach the button row.
 * The @After step closes screens and signs out because UserManager.INSTANCE outlives each test.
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
import com.dalvino.parkguide.service.APIClient;
import com.dalvino.parkguide.service.UserManager;
import com.dalvino.parkguide.views.CustomAlert;
import com.zalderex.stub.ParkServer;

import kotlin.Unit;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Creating an account from the account tab: a bad phone number is refused by the form, then the account is made and signed in. */
@RunWith(RobolectricTestRunner.class)
public class CreateAccountTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void signOut() {
        OlderApp.closeAll();
        UserManager.INSTANCE.logout();
    }

    @Test
    public void createsAnAccountOnceTheFormTakesThePhoneNumber() {
        // Set before the tabs start, so the setting is already in place when the form and the
        // sign-in after it run.
        OlderApp.biometrics(false);
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView rows = OlderApp.tab(tabs.get(), R.id.navigation_information).findViewById(R.id.accountList);
        ActivityController<LoginCreateAccountActivity> create = openCreateAccount(tabs, rows);
        View form = create.get().findViewById(R.id.genericFragmentHolder);
        OlderApp.type(form, R.id.caFirstName, "Ada");
        OlderApp.type(form, R.id.caLastName, "Lane");
        // Three digits is too short, so the first create tap must stop at the invalid-input alert.
        OlderApp.type(form, R.id.caPhoneNumber, "555");
        OlderApp.type(form, R.id.caEmail, "ada@example.com");
        OlderApp.type(form, R.id.caPassword, "Secret123");
        ((CheckBox) form.findViewById(R.id.caTerms)).setChecked(true);
        form.findViewById(R.id.caCreateButton).performClick();
        assertEquals(tabs.get().getString(R.string.account_create_error_invalid_text), OlderApp.alertMessage());
        // Dismissed before retyping, so the next alert read belongs to the second tap.
        OlderApp.dialog().dismiss();

        // Ten digits is accepted, so the same form, with every other field unchanged, is sent
        // again.
        OlderApp.type(form, R.id.caPhoneNumber, "5551234567");
        form.findViewById(R.id.caCreateButton).performClick();
        // The success alert here is a CustomAlert rather than a plain dialog, and its primary
        // button must be pressed before the form finishes.
        OlderApp.shown(CustomAlert.class).findViewById(R.id.alertPrimaryButton).performClick();
        // Waits because the form does not finish within the click itself.
        OlderApp.await(() -> create.get().isFinishing());
        assertTrue(create.get().isFinishing());
        // The new account must be the one signed in, identified by its email.
        assertEquals("ada@example.com", UserManager.INSTANCE.getAccount().getEmail());
        OlderApp.back(create, tabs);
        // Returning to the tabs and tapping Profile exercises the tab in its signed-in state.
        OlderApp.tap(rows, tabs.get().getString(R.string.account_group_profile));
    }

    @Test
    public void leavingBeforeTheLookupOfARegisteredAddressAnswersDoesNotCrash() {
        OlderApp.biometrics(false);
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView rows = OlderApp.tab(tabs.get(), R.id.navigation_information).findViewById(R.id.accountList);
        ActivityController<LoginCreateAccountActivity> create = openCreateAccount(tabs, rows);
        // Typing an address the server already knows starts the form's lookup of it. The form is
        // closed straight after, before that answer can arrive.
        OlderApp.type(create.get().findViewById(R.id.genericFragmentHolder), R.id.caEmail, "demo@example.com");
        OlderApp.close(create, tabs);

        // A second lookup of the same address, sent after the form's, marks when its answer is in.
        boolean[] answered = {false};
        // The callbacks return Unit.INSTANCE because verifyAccount takes Kotlin function types.
        // Both success and failure set the flag, so any answer ends the wait.
        APIClient.INSTANCE.verifyAccount("demo@example.com", r -> { answered[0] = true; return Unit.INSTANCE; },
                e -> { answered[0] = true; return Unit.INSTANCE; });
        OlderApp.await(() -> answered[0]);
        int[] rounds = {0};
        // The condition first holds on its 11th evaluation, which gives the closed form's own late
        // callback ten more rounds to run. A crash there would fail the test.
        OlderApp.await(() -> ++rounds[0] > 10);
        assertTrue(answered[0]);
    }

    /** The create-account form, from the button at the end of the account tab's rows. */
    private static ActivityController<LoginCreateAccountActivity> openCreateAccount(ActivityController<TabsActivity> tabs, RecyclerView rows) {
        // The button row is the last item, and a RecyclerView only binds views near what is on
        // screen, so the list is scrolled to its end first.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // findViewById returns null until the scroll has laid out the button row, so the test
        // waits for it.
        OlderApp.await(() -> rows.findViewById(R.id.button_row) != null);
        rows.findViewById(R.id.button_row).performClick();
        return OlderApp.open(LoginCreateAccountActivity.class, tabs);
    }
}
