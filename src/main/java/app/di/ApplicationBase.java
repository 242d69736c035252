/*
 * Application base class that owns the singleton component and exposes it through
 * generatedComponent(). The component manager builds a SingletonComponentImpl from a new
 * ApplicationModule and an ApplicationContextModule that wraps this application. onCreate fetches
 * the component before the platform's own onCreate runs.
 */
package app.di;

import android.app.Application;

import com.zalderex.app.application.HFEApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import modules.ApplicationModule;

public abstract class ApplicationBase extends Application implements GeneratedComponentManager<Object> {
  /**
   * Set on the first onCreate, so a repeated call skips the component lookup and casts.
   */
  public boolean injected = false;

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> new SingletonComponentImpl(new ApplicationModule(), new ApplicationContextModule(this)));

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      AppInjector injector = (AppInjector) componentManager.generatedComponent();
      // Only an HFEApp subclass passes this cast; any other subclass throws ClassCastException
      // here.
      HFEApp app = (HFEApp) this;
      // Nothing is injected into the application; the injector is only checked for null.
      injector.getClass();
    }
    super.onCreate();
  }
}
