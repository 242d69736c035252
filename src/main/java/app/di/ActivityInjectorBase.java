/*
 * Gathers the seven per-activity injector interfaces, two marker interfaces, the Hilt view model
 * factory entry points and ActivityComponent into one abstract type. It declares no members of its
 * own. ViewModelActivityInjector, its concrete subclass in this package, supplies every inject
 * method and factory method these interfaces require, and NodeTreeWalker.build() returns that
 * subclass as the activity component.
 */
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
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityInjectorBase implements BiometricSetupActivityInjector, OnboardingActivityInjector,
    MainActivityInjector, SlideshowActivityInjector, CreateOrRenameListActivityInjector, ModalActivityInjector,
    SplashActivityInjector, ActivityInjectorMarker, ActivityEntryMarker, DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent, ActivityComponent {
}
