/*
 * Signs in through the login form opened from the account tab's sign-in row. A wrong password must
 * bring up the server's error text as an alert. After that alert is dismissed, the right password
 * is typed into the same form, the form must finish and UserManager must report a signed-in user.
 * Tapping Profile back on the tab then exercises the signed-in rows, and the @After step closes
 * screens and signs out.
 */
package com.dalvino.parkguide.fragments.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.activities.account.LoginCreateAccountActivity;
import com.dalvino.parkguide.service.UserManager;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Signing in from the account tab: a wrong password shows the server's error, the right one signs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void signOut() {
        OlderApp.closeAll();
        UserManager.INSTANCE.logout();
    }

    @Test
    public void signsInFromTheAccountTabAfterAWrongPasswordIsRefused() {
        OlderApp.biometrics(false);
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView rows = OlderApp.tab(tabs.get(), R.id.navigation_information).findViewById(R.id.accountList);
        OlderApp.tap(rows, tabs.get().getString(R.string.account_group_sign_in));
        ActivityController<LoginCreateAccountActivity> login = OlderApp.open(LoginCreateAccountActivity.class, tabs);
        View form = login.get().findViewById(R.id.genericFragmentHolder);
        OlderApp.type(form, R.id.loginEmail, "demo@example.com");
        OlderApp.type(form, R.id.loginPassword, "Wrong1234");
        form.findViewById(R.id.loginButton).performClick();
        // The email is the same in both tries, so this refusal comes from the password alone. The
        // text is compared as written because it is the server's message.
        assertEquals("The email address or password you entered is incorrect.", OlderApp.alertMessage());
        OlderApp.dialog().dismiss();

        OlderApp.type(form, R.id.loginPassword, "Parkpass1");
        form.findViewById(R.id.loginButton).performClick();
        // isLoggedIn is checked only after the form has finished, since the sign-in completes
        // after the click.
        OlderApp.await(() -> login.get().isFinishing());
        assertTrue(UserManager.INSTANCE.isLoggedIn());
        OlderApp.back(login, tabs);
        OlderApp.tap(rows, tabs.get().getString(R.string.account_group_profile));
    }
}
