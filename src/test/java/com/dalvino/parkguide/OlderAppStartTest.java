package com.dalvino.parkguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalvino.parkguide.activities.OnboardingActivity;
import com.dalvino.parkguide.activities.SplashActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.service.Info;
import com.zalderex.stub.ParkServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/**
 * The older app's start as its host runs it, against the stand-in server: with the server out of
 * reach the splash shows its error panel, and its retry syncs once the server is back and opens
 * onboarding on a first run; skipping onboarding leads to the tabs, each tab opens, and a second
 * start goes straight to the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderAppStartTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    /** Runs the main looper while the sync runs on OkHttp's threads, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void startsThroughErrorPanelAndOnboardingToTabsThenStraightToTabs() throws Exception {
        // An index that an earlier test of this JVM loaded would spare the splash its error panel.
        Info.index = null;
        // The server is out of reach: the app is pointed at a local port that nothing listens on
        // (stopping the shared server would let another run's server take its port).
        String baseUrl = Config.apiBaseUrl;
        try (ServerSocket closed = new ServerSocket(0)) {
            Config.apiBaseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/older/";
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, splash.error.getVisibility());

        Config.apiBaseUrl = baseUrl;
        splash.errorButton.performClick();
        Intent onboarding = nextStarted(splash);
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());

        OnboardingActivity onboardingActivity = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        onboardingActivity.skipButton.performClick();
        Intent tabs = nextStarted(onboardingActivity);
        assertEquals(TabsActivity.class.getName(), tabs.getComponent().getClassName());

        TabsActivity tabsActivity = Robolectric.buildActivity(TabsActivity.class, tabs).setup().get();
        for (int id : new int[]{R.id.navigation_shows, R.id.navigation_mylists, R.id.navigation_maps, R.id.navigation_information, R.id.navigation_home}) {
            tabsActivity.setSelectedTab(id);
            shadowOf(Looper.getMainLooper()).idle();
            // The tab's fragment is the one shown in the content holder.
            assertEquals(1, tabsActivity.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden() && f.getView() != null).count());
        }

        SplashActivity secondSplash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(TabsActivity.class.getName(), nextStarted(secondSplash).getComponent().getClassName());
    }
}
