/*
 * Signs in through the account tab's form with OlderApp set to report biometrics, then uses one
 * BiometricsActivity offer twice, driving ShadowBiometricPrompt to cancel the first prompt and to
 * succeed on the second. UserManager.INSTANCE is static, so the After method logs out and turns
 * biometrics off for the next test.
 */
package com.dalvino.parkguide.activities.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricPrompt;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.service.UserManager;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;

/** On a device with fingerprint or face sign-in, signing in offers it; a cancelled prompt leaves it off, a confirmed one turns it on. */
@RunWith(RobolectricTestRunner.class)
public class BiometricsTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void signOut() {
        OlderApp.closeAll();
        // Both the sign-in and the biometrics flag live on the static UserManager.INSTANCE and
        // would otherwise carry into the next test.
        UserManager.INSTANCE.logout();
        UserManager.INSTANCE.setBiometricsEnabled(false);
    }

    @Test
    public void signingInOffersBiometricsAndAConfirmedPromptTurnsThemOn() {
        // Set before any screen starts.
        OlderApp.biometrics(true);
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView rows = OlderApp.tab(tabs.get(), R.id.navigation_information).findViewById(R.id.accountList);
        OlderApp.tap(rows, tabs.get().getString(R.string.account_group_sign_in));
        ActivityController<LoginCreateAccountActivity> login = OlderApp.open(LoginCreateAccountActivity.class, tabs);
        View form = login.get().findViewById(R.id.genericFragmentHolder);
        OlderApp.type(form, R.id.loginEmail, "demo@example.com");
        OlderApp.type(form, R.id.loginPassword, "Parkpass1");
        // A successful sign-in with biometrics available leads to the offer screen, started from
        // the login screen.
        form.findViewById(R.id.loginButton).performClick();
        ActivityController<BiometricsActivity> offer = OlderApp.open(BiometricsActivity.class, login);

        offer.get().findViewById(R.id.button_continue).performClick();
        // The prompt appears asynchronously, so the test waits until the shadow holds one before
        // ending its session.
        OlderApp.await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // A cancel by the user shows the screen's error alert and leaves the flag off. The offer
        // stays open, so Continue can be pressed again.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        assertEquals(offer.get().getString(R.string.account_biometrics_error_text), OlderApp.alertMessage());
        OlderApp.dialog().dismiss();
        assertFalse(UserManager.INSTANCE.isBiometricsEnabled());

        offer.get().findViewById(R.id.button_continue).performClick();
        OlderApp.await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // On success the offer finishes, and the flag is checked only after that.
        OlderApp.await(() -> offer.get().isFinishing());
        assertTrue(UserManager.INSTANCE.isBiometricsEnabled());
        // Going back from the offer must finish the login screen as well.
        OlderApp.back(offer, login);
        assertTrue(login.get().isFinishing());
    }
}
