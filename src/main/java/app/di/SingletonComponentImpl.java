package app.di;

import builders.RetainedComponentBuilder;
import modules.ApplicationModule;
import util.Checks;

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

/**
 * Holds one provider per service. The number given to each SwitchingProvider selects its case in
 * SwitchingProvider.get, so the numbers and cases must stay matched.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
  public final SingletonComponentImpl self = this;

  public final ApplicationModule applicationModule;

  public final com.google.firebase.sessions.settings.a_2 serviceModule;

  public final n6.a_2<Preferences> preferencesProvider;

  public final n6.a_2<Info> infoProvider;

  public final n6.a_2<PositionManager> positionManagerProvider;

  public final n6.a_2<UserManager> userManagerProvider;

  public final n6.a_2<WaitTimeAlertManager> waitTimeAlertManagerProvider;

  public final n6.a_2<ScheduleAlertManager> scheduleAlertManagerProvider;

  /**
   * Despite the field name, this supplies SharedStateHolder.
   */
  public final n6.a_2<SharedStateHolder> sessionManagerProvider;

  /**
   * Despite the field name, this supplies CommerceManager, which getStore() returns.
   */
  public final n6.a_2<CommerceManager> contextsManagerProvider;

  public final n6.a_2<ScavengerHuntManager> scavengerHuntManagerProvider;

  public final n6.a_2<MyListsManager> myListsManagerProvider;

  public SingletonComponentImpl(
      final ApplicationModule applicationModule,
      final com.google.firebase.sessions.settings.a_2 serviceModule) {
    this.applicationModule = applicationModule;
    this.serviceModule = serviceModule;
    // Providers receive self while later fields are still unassigned. This works because
    // SwitchingProvider reads the component's fields only inside get(), never in its constructor.
    this.preferencesProvider = dagger.internal.a_2.a(new SwitchingProvider<>(self, 0));
    this.infoProvider = dagger.internal.a_2.a(new SwitchingProvider<>(self, 1));
    this.positionManagerProvider = dagger.internal.a_2.a(new SwitchingProvider<>(self, 2));
    this.userManagerProvider = dagger.internal.a_2.a(new SwitchingProvider<>(self, 3));
    this.waitTimeAlertManagerProvider = dagger.internal.a_2.a(new SwitchingProvider<>(self, 4));
    this.scheduleAlertManagerProvider = dagger.internal.a_2.a(new SwitchingProvider<>(self, 5));
    this.sessionManagerProvider = dagger.internal.a_2.a(new SwitchingProvider<>(self, 6));
    this.contextsManagerProvider = dagger.internal.a_2.a(new SwitchingProvider<>(self, 7));
    this.scavengerHuntManagerProvider = dagger.internal.a_2.a(new SwitchingProvider<>(self, 8));
    this.myListsManagerProvider = dagger.internal.a_2.a(new SwitchingProvider<>(self, 9));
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

  @Override
  public CommerceManager getStore() {
    return contextsManagerProvider.get();
  }

  @Override
  public PositionManager getPosition() {
    return positionManagerProvider.get();
  }

  @Override
  public RetainedComponentBuilder e() {
    return new RetainedComponentBuilder(self);
  }

  /**
   * An id outside 0 to 9 is accepted here and fails only when get() is called, with
   * AssertionError.
   */
  public static final class SwitchingProvider<T> implements n6.a_2<T> {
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
          // serviceModule.a must be an ApplicationBase, or the cast throws ClassCastException. The
          // result is passed through Checks.checkNotNull before use.
          ApplicationBase application = (ApplicationBase) singletonComponent.serviceModule.a;
          Checks.checkNotNull(application);
          return (T) new Preferences(application);
        }

        case 1: { // Info
          ApplicationModule module = singletonComponent.applicationModule;
          // Cases 0 to 2 construct a new object on each call to this get(). Cases 3 to 9 return
          // the same INSTANCE every time.
          return (T) new Info();
        }

        case 2: { // PositionManager
          ApplicationModule module = singletonComponent.applicationModule;
          ApplicationBase application = (ApplicationBase) singletonComponent.serviceModule.a;
          Checks.checkNotNull(application);
          return (T) new PositionManager(application);
        }

        case 3: { // UserManager
          ApplicationModule module = singletonComponent.applicationModule;
          // The provider only hands out the class's existing INSTANCE and creates nothing.
          UserManager userManager = UserManager.INSTANCE;
          Checks.checkNotNull(userManager);
          return (T) userManager;
        }

        case 4: { // WaitTimeAlertManager
          ApplicationModule module = singletonComponent.applicationModule;
          WaitTimeAlertManager waitTimeAlertManager = WaitTimeAlertManager.INSTANCE;
          Checks.checkNotNull(waitTimeAlertManager);
          return (T) waitTimeAlertManager;
        }

        case 5: { // ScheduleAlertManager
          ApplicationModule module = singletonComponent.applicationModule;
          ScheduleAlertManager scheduleAlertManager = ScheduleAlertManager.INSTANCE;
          Checks.checkNotNull(scheduleAlertManager);
          return (T) scheduleAlertManager;
        }

        case 6: { // SharedStateHolder
          ApplicationModule module = singletonComponent.applicationModule;
          SharedStateHolder sharedStateHolder = SharedStateHolder.INSTANCE;
          Checks.checkNotNull(sharedStateHolder);
          return (T) sharedStateHolder;
        }

        case 7: { // CommerceManager
          ApplicationModule module = singletonComponent.applicationModule;
          CommerceManager commerceManager = CommerceManager.INSTANCE;
          Checks.checkNotNull(commerceManager);
          return (T) commerceManager;
        }

        case 8: { // ScavengerHuntManager
          ApplicationModule module = singletonComponent.applicationModule;
          ScavengerHuntManager scavengerHuntManager = ScavengerHuntManager.INSTANCE;
          Checks.checkNotNull(scavengerHuntManager);
          return (T) scavengerHuntManager;
        }

        case 9: { // MyListsManager
          ApplicationModule module = singletonComponent.applicationModule;
          MyListsManager myListsManager = MyListsManager.INSTANCE;
          Checks.checkNotNull(myListsManager);
          return (T) myListsManager;
        }

        default: throw new AssertionError(id);
      }
    }
  }
}
