package app.di;

import android.app.Application;

import com.zalderex.app.application.HFEApp;

public abstract class ApplicationBase extends Application implements j6.b_2 {
  public boolean injected = false;

  public final h6.d_2 componentManager = new h6.d_2(new Object() {
  });

  @Override
  public final Object a() {
    return componentManager.a();
  }

  @Override
  public void onCreate() {
    // The flag makes repeated onCreate calls skip the lookup, while super.onCreate still runs on
    // every call.
    if (!injected) {
      injected = true;
      // The lookup happens before super.onCreate.
      AppInjector injector = (AppInjector) componentManager.a();
      // This cast throws ClassCastException unless the running application is an HFEApp.
      HFEApp app = (HFEApp) this;
      // Nothing is injected into the application; the injector is only checked for null.
      injector.getClass();
    }
    super.onCreate();
  }
}
