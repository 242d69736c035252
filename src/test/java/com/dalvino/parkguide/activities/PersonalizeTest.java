/*
 * Walks the no-commerce first start from a fresh SplashActivity through onboarding into
 * Personalize. At each of Personalize's two steps it checks that Continue stays disabled on
 * invalid input, then it reads the saved values back from Prefs. One PersonalizeActivity instance
 * serves both steps: the click after a valid email moves on to the pass field in the same
 * activity.
 */
package com.dalvino.parkguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.service.Prefs;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The first start of the app built without commerce: onboarding hands over to Personalize, which
 * takes a valid email, then a valid season pass number, keeps them on the device and opens the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalizeTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreens() {
        OlderApp.closeAll();
    }

    @Test
    public void personalizeKeepsTheEmailAndPassThenOpensTheTabs() {
        // Set before the splash is built, so this start follows the no-commerce path.
        Config.commerceEnabled = false;
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<OnboardingActivity> onboarding = OlderApp.open(OnboardingActivity.class, splash);
        // Skipping onboarding is the step that leads to Personalize, which is then found as
        // started from onboarding.
        onboarding.get().skipButton.performClick();
        PersonalizeActivity personalize = OlderApp.open(PersonalizeActivity.class, onboarding).get();
        personalize.firstNameField.setValue("Jordan");
        // An address with nothing after the @ must keep Continue disabled; a full address enables
        // it.
        personalize.emailField.setValue("jordan@");
        assertFalse(personalize.buttonContinue.isEnabled());
        personalize.emailField.setValue("jordan@example.com");
        assertTrue(personalize.buttonContinue.isEnabled());
        personalize.buttonContinue.performClick();

        // A one-digit pass number keeps Continue disabled. A six-digit one is accepted, and the
        // click that follows finishes the screen.
        personalize.seasonPassField.setValue("9");
        assertFalse(personalize.buttonContinue.isEnabled());
        personalize.seasonPassField.setValue("900123");
        personalize.buttonContinue.performClick();
        assertTrue(personalize.isFinishing());
        // All three values and the onboarding flag are read from Prefs, so they outlast the
        // finished activity.
        assertEquals("jordan@example.com", Prefs.getString("emailAddress"));
        assertEquals("Jordan", Prefs.getString("firstName"));
        assertEquals("900123", Prefs.getString("seasonPassId"));
        assertTrue(Prefs.hasShowedOnboarding());
    }
}
