/*
 * Edits the signed-in account through the form behind the account tab's Profile row. The form must
 * start with the stored phone number. A three-digit phone is refused with the invalid-input alert,
 * then a new phone and password are saved and the success alert is accepted. The saved phone is
 * read back from UserManager, and a fresh sign-in uses the new password. The @After step closes
 * screens and signs out.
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

/** Editing the account from the account tab's Profile row: a short phone number is refused, a new phone and password are saved. */
@RunWith(RobolectricTestRunner.class)
public class EditAccountTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void signOut() {
        OlderApp.closeAll();
        UserManager.INSTANCE.logout();
    }

    @Test
    public void savesANewPhoneAndPassword() {
        OlderApp.signIn("demo@example.com", "Parkpass1");
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView rows = OlderApp.tab(tabs.get(), R.id.navigation_information).findViewById(R.id.accountList);
        OlderApp.tap(rows, tabs.get().getString(R.string.account_group_profile));
        ActivityController<GenericFragmentActivity> edit = OlderApp.open(GenericFragmentActivity.class, tabs);
        View form = edit.get().findViewById(R.id.genericFragmentHolder);
        // The form is filled from the signed-in account, so its phone field starts with the stored
        // number.
        assertEquals("5551230000", ((com.dalvino.parkguide.views.FormField) form.findViewById(R.id.phoneField)).getText());
        // Three digits, against the ten of the stored number, must be refused with the same
        // invalid-input alert the create form uses.
        OlderApp.type(form, R.id.phoneField, "555");
        form.findViewById(R.id.updateButton).performClick();
        assertEquals(tabs.get().getString(R.string.account_create_error_invalid_text), OlderApp.alertMessage());
        OlderApp.dialog().dismiss();

        OlderApp.type(form, R.id.phoneField, "5559870000");
        OlderApp.type(form, R.id.passwordField, "Newpass22");
        form.findViewById(R.id.updateButton).performClick();
        assertEquals(tabs.get().getString(R.string.account_update_success_text), OlderApp.alertMessage());
        // Accepts the success alert; the edit screen is then expected to finish.
        OlderApp.dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        OlderApp.await(() -> edit.get().isFinishing());
        assertTrue(edit.get().isFinishing());
        // UserManager must hold the new phone once the save is done.
        assertEquals("5559870000", UserManager.INSTANCE.getAccount().getPhone());
        UserManager.INSTANCE.logout();
        // Signing out and back in with the new password takes the change beyond the form, to the
        // next sign-in.
        OlderApp.signIn("demo@example.com", "Newpass22");
    }
}
