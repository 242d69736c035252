/*
 * Walks from the account tab's sign-in row to the login form, then through its forgot-password
 * link to the reset form. An address the stub server does not know must get the reset-error alert.
 * After that alert is dismissed, a known address must get the confirmation alert, and the reset
 * screen must finish once the confirmation is accepted. No one signs in here, so @After only
 * closes screens.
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
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Resetting a password from the login form: an unknown address is refused, a known one is sent the reset. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreens() {
        OlderApp.closeAll();
    }

    @Test
    public void sendsTheResetForAKnownAddressOnly() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView rows = OlderApp.tab(tabs.get(), R.id.navigation_information).findViewById(R.id.accountList);
        OlderApp.tap(rows, tabs.get().getString(R.string.account_group_sign_in));
        ActivityController<LoginCreateAccountActivity> login = OlderApp.open(LoginCreateAccountActivity.class, tabs);
        login.get().findViewById(R.id.loginForgotPassword).performClick();
        // The reset screen is started by the login activity rather than the tabs, so it is awaited
        // with login as its parent.
        ActivityController<GenericFragmentActivity> reset = OlderApp.open(GenericFragmentActivity.class, login);
        View form = reset.get().findViewById(R.id.genericFragmentHolder);
        OlderApp.type(form, R.id.passwordResetEmail, "nobody@example.com");
        form.findViewById(R.id.passwordResetButton).performClick();
        // Alert texts are read through the tab activity's resources; any context of the app
        // resolves the same string.
        assertEquals(tabs.get().getString(R.string.account_password_reset_error_text), OlderApp.alertMessage());
        OlderApp.dialog().dismiss();

        OlderApp.type(form, R.id.passwordResetEmail, "demo@example.com");
        form.findViewById(R.id.passwordResetButton).performClick();
        assertEquals(tabs.get().getString(R.string.account_password_reset_confirmation_text), OlderApp.alertMessage());
        // Accepts the confirmation; the reset screen is then expected to finish.
        OlderApp.dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        OlderApp.await(() -> reset.get().isFinishing());
        assertTrue(reset.get().isFinishing());
    }
}
