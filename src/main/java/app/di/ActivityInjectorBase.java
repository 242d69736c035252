package app.di;

import com.zalderex.app.activities.ActivityEntryMarker;
import com.zalderex.app.activities.ActivityInjectorMarker;
import com.zalderex.app.activities.BiometricSetupActivityInjector;
import com.zalderex.app.activities.CreateOrRenameListActivityInjector;
import com.zalderex.app.activities.MainActivityInjector;
import com.zalderex.app.activities.ModalActivityInjector;
import com.zalderex.app.activities.OnboardingActivityInjector;
import com.zalderex.app.activities.SlideshowActivityInjector;
import com.zalderex.app.activities.SplashActivityInjector;

/**
 * Declares no members of its own. It gathers all seven per-activity injector interfaces so that
 * one class, ViewModelActivityInjector, supplies every inject method.
 */
public abstract class ActivityInjectorBase implements BiometricSetupActivityInjector, OnboardingActivityInjector,
    MainActivityInjector, SlideshowActivityInjector, CreateOrRenameListActivityInjector, ModalActivityInjector,
    SplashActivityInjector, ActivityInjectorMarker, ActivityEntryMarker, g6.a_2.a_3, g6.d_2, j6.a_2 {
}
