/*
 * Shows a splash screen while Info syncs app data, and starts a sync on every resume. The sync
 * callback records a "splash_screen_load" analytics event with its success flag. On success it
 * opens onboarding or the tabs screen and finishes. On failure it shows an error view whose button
 * starts the sync again.
 */
package com.dalvino.parkguide.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.service.Prefs;
import com.dalvino.parkguide.R;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.splashScreenError) public View error;
    @BindView(R.id.splashScreenErrorButton) public Button errorButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        error.setVisibility(View.GONE);
        // The method reference fits View.OnClickListener because onRetryClicked takes the clicked
        // View.
        errorButton.setOnClickListener(this::onRetryClicked);
    }

    @Override public void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "SplashScreen");

        // Runs on each resume, so returning to this screen syncs again.
        fetchInfo();
    }

    /**
     * Receives the result of syncAll and sends one analytics event for either outcome before
     * acting on it.
     */
    private void reportLoadResult(boolean success) {
        if (success) {
            Analytics.Builder builder = Analytics.Builder.forEvent("splash_screen_load");
            builder.withBoolean("success", true);
            builder.send();
            openNextScreen();
        } else {
            Analytics.Builder builder = Analytics.Builder.forEvent("splash_screen_load");
            builder.withBoolean("success", false);
            builder.send();
            error.setVisibility(View.VISIBLE);
        }
    }

    public final void fetchInfo() {
        // Hides any earlier error before each attempt.
        error.setVisibility(View.GONE);
        Info.getInstance().syncAll(this::reportLoadResult);
    }

    public final void openNextScreen() {
        Class nextScreen = TabsActivity.class;
        // Onboarding is shown until Prefs records that it has been shown, and the tabs screen is
        // opened after that.
        if (!Prefs.hasShowedOnboarding()) {
            nextScreen = OnboardingActivity.class;
        }
        Intent intent = new Intent(this, nextScreen);
        // Launches the next screen with CLEAR_TOP and NEW_TASK, and the finish below keeps back
        // navigation from returning to the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    // region Utils ----------------------------------------------------------------------------------------------------

    public final void onRetryClicked(View view) {
        fetchInfo();
    }

    // endregion
}
