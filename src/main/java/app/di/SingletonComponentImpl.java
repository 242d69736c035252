/*
 * Application-wide component that creates ten services on demand and keeps each one for its own
 * lifetime. The constructor wraps one SwitchingProvider per service in DoubleCheck, so a service
 * is built on the first get() and cached after that. The getters, the activity injector and the
 * view model providers all read these same provider fields. Services that need the application get
 * it from the ApplicationContextModule; the rest come from static INSTANCE fields.
 */
package app.di;

import builders.RetainedComponentBuilder;
import modules.ApplicationModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.zalderex.app.service.Info;
import com.zalderex.app.service.MyListsManager;
import com.zalderex.app.service.PositionManager;
import com.zalderex.app.service.Preferences;
import com.zalderex.app.service.ScavengerHuntManager;
import com.zalderex.app.service.ScheduleAlertManager;
import com.zalderex.app.service.UserManager;
import com.zalderex.app.service.WaitTimeAlertManager;
import com.zalderex.app.service.CommerceManager;
import com.zalderex.app.service.SharedStateHolder;

public final class SingletonComponentImpl extends SingletonComponentBase {
  /**
   * Its initializer runs before the constructor body, so the SwitchingProviders below receive a
   * non-null component.
   */
  public final SingletonComponentImpl self = this;

  public final ApplicationModule applicationModule;

  /**
   * Supplies the application object that cases 0 and 2 of SwitchingProvider.get() pass to
   * Preferences and PositionManager.
   */
  public final ApplicationContextModule serviceModule;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<Info> infoProvider;

  public final Provider<PositionManager> positionManagerProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<WaitTimeAlertManager> waitTimeAlertManagerProvider;

  public final Provider<ScheduleAlertManager> scheduleAlertManagerProvider;

  /**
   * Despite its name, this provider yields the SharedStateHolder, and among the view models only
   * DeeplinksViewModel reads it.
   */
  public final Provider<SharedStateHolder> sessionManagerProvider;

  public final Provider<CommerceManager> contextsManagerProvider;

  public final Provider<ScavengerHuntManager> scavengerHuntManagerProvider;

  public final Provider<MyListsManager> myListsManagerProvider;

  public SingletonComponentImpl(
      final ApplicationModule applicationModule,
      final ApplicationContextModule serviceModule) {
    this.applicationModule = applicationModule;
    this.serviceModule = serviceModule;
    // Each id here must equal the case in SwitchingProvider.get() that builds that service. For
    // example, the first preferencesProvider.get() runs case 0 and constructs Preferences with the
    // application, and later calls return that same Preferences.
    this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 0));
    this.infoProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 1));
    this.positionManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 2));
    this.userManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 3));
    this.waitTimeAlertManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 4));
    this.scheduleAlertManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 5));
    this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 6));
    this.contextsManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 7));
    this.scavengerHuntManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 8));
    this.myListsManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 9));
  }

  @Override
  public UserManager getUserManager() {
    return userManagerProvider.get();
  }

  @Override
  public Preferences getPreferences() {
    return preferencesProvider.get();
  }

  @Override
  public Info getInfo() {
    return infoProvider.get();
  }

  /**
   * Returns the CommerceManager cached by contextsManagerProvider.
   */
  @Override
  public CommerceManager getStore() {
    return contextsManagerProvider.get();
  }

  @Override
  public PositionManager getPosition() {
    return positionManagerProvider.get();
  }

  /**
   * Each call makes a new builder bound to this component, so the singleton services stay shared
   * across all of them.
   */
  @Override
  public RetainedComponentBuilder retainedComponentBuilder() {
    return new RetainedComponentBuilder(self);
  }

  /**
   * A single Provider class that chooses what to build by its id. The unchecked cast to T is
   * correct only when the id matches the declared type of the provider field, as the pairs in the
   * constructor do.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonComponent;

    public final int id;

    public SwitchingProvider(final SingletonComponentImpl singletonComponent, final int id) {
      this.singletonComponent = singletonComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: { // Preferences
          ApplicationModule module = singletonComponent.applicationModule;
          // provideApplication returns the application held by ApplicationContextModule, and this
          // cast holds because ApplicationBase constructs that module with itself.
          ApplicationBase application = (ApplicationBase) ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.serviceModule);
          // Throws NullPointerException if the module yields null, rather than passing null to
          // Preferences.
          Preconditions.checkNotNullFromProvides(application);
          return (T) new Preferences(application);
        }

        case 1: { // Info
          ApplicationModule module = singletonComponent.applicationModule;
          // Info needs no dependencies, but DoubleCheck still keeps the first instance for all
          // callers.
          return (T) new Info();
        }

        case 2: { // PositionManager
          ApplicationModule module = singletonComponent.applicationModule;
          ApplicationBase application = (ApplicationBase) ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.serviceModule);
          Preconditions.checkNotNullFromProvides(application);
          return (T) new PositionManager(application);
        }

        case 3: { // UserManager
          ApplicationModule module = singletonComponent.applicationModule;
          // Cases 3 to 9 return an existing static INSTANCE instead of constructing one, so
          // DoubleCheck only caches a reference the class already holds.
          UserManager userManager = UserManager.INSTANCE;
          Preconditions.checkNotNullFromProvides(userManager);
          return (T) userManager;
        }

        case 4: { // WaitTimeAlertManager
          ApplicationModule module = singletonComponent.applicationModule;
          WaitTimeAlertManager waitTimeAlertManager = WaitTimeAlertManager.INSTANCE;
          Preconditions.checkNotNullFromProvides(waitTimeAlertManager);
          return (T) waitTimeAlertManager;
        }

        case 5: { // ScheduleAlertManager
          ApplicationModule module = singletonComponent.applicationModule;
          ScheduleAlertManager scheduleAlertManager = ScheduleAlertManager.INSTANCE;
          Preconditions.checkNotNullFromProvides(scheduleAlertManager);
          return (T) scheduleAlertManager;
        }

        case 6: { // SharedStateHolder
          ApplicationModule module = singletonComponent.applicationModule;
          SharedStateHolder sharedStateHolder = SharedStateHolder.INSTANCE;
          Preconditions.checkNotNullFromProvides(sharedStateHolder);
          return (T) sharedStateHolder;
        }

        case 7: { // CommerceManager
          ApplicationModule module = singletonComponent.applicationModule;
          CommerceManager commerceManager = CommerceManager.INSTANCE;
          Preconditions.checkNotNullFromProvides(commerceManager);
          return (T) commerceManager;
        }

        case 8: { // ScavengerHuntManager
          ApplicationModule module = singletonComponent.applicationModule;
          ScavengerHuntManager scavengerHuntManager = ScavengerHuntManager.INSTANCE;
          Preconditions.checkNotNullFromProvides(scavengerHuntManager);
          return (T) scavengerHuntManager;
        }

        case 9: { // MyListsManager
          ApplicationModule module = singletonComponent.applicationModule;
          MyListsManager myListsManager = MyListsManager.INSTANCE;
          Preconditions.checkNotNullFromProvides(myListsManager);
          return (T) myListsManager;
        }

        // Reached only for an id outside 0 to 9, which the constructor never passes.
        default: throw new AssertionError(id);
      }
    }
  }
}
