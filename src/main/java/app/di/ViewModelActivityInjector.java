/*
 * Activity component that fills the service fields of the seven activities and supplies what the
 * Hilt view model factory needs. Each inject method reads the DoubleCheck-wrapped providers of the
 * singleton component, so every activity receives the same Info, PositionManager, Preferences and
 * MyListsManager instances. For view models it pairs the singleton and retained components in an
 * ObjectPair, which builds a ViewModelMapImpl. It also reports the available view model classes
 * through a class-keyed map.
 */
package app.di;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;
import com.zalderex.app.activities.BiometricSetupActivity;
import com.zalderex.app.activities.CreateOrRenameListActivity;
import com.zalderex.app.activities.MainActivity;
import com.zalderex.app.activities.ModalActivity;
import com.zalderex.app.activities.OnboardingActivity;
import com.zalderex.app.activities.SlideshowActivity;
import com.zalderex.app.activities.SplashActivity;
import com.zalderex.app.service.Info;
import com.zalderex.app.service.MyListsManager;
import com.zalderex.app.service.PositionManager;
import com.zalderex.app.service.Preferences;

/**
 * Each inject method reads only singleton-component providers; the retained component is kept only
 * to be paired in getViewModelComponentBuilder() and getHiltInternalFactoryFactory().
 */
public final class ViewModelActivityInjector extends ActivityInjectorBase {
  public final SingletonComponentImpl singletonComponent;

  public final RetainedComponentImpl retainedComponent;

  public ViewModelActivityInjector(
      final SingletonComponentImpl singletonComponent,
      final RetainedComponentImpl retainedComponent) {
    this.singletonComponent = singletonComponent;
    this.retainedComponent = retainedComponent;
  }

  /**
   * CreateOrRenameListActivity is the only activity here that is given MyListsManager. All three
   * services are fetched before any field is set, so a provider that throws leaves the activity's
   * fields unassigned.
   */
  @Override
  public
  void injectCreateOrRenameListActivity(final CreateOrRenameListActivity createOrRenameListActivity) {
    Info info = singletonComponent.infoProvider.get();
    PositionManager positionManager = singletonComponent.positionManagerProvider.get();
    MyListsManager listManager = singletonComponent.myListsManagerProvider.get();
    createOrRenameListActivity.info = info;
    createOrRenameListActivity.positionManager = positionManager;
    createOrRenameListActivity.listManager = listManager;
  }

  /**
   * OnboardingActivity and SplashActivity receive the same three services: Info, PositionManager
   * and Preferences.
   */
  @Override
  public
  void injectOnboardingActivity(final OnboardingActivity onboardingActivity) {
    // This Preferences is built on its first request, using the application from the singleton
    // component's ApplicationContextModule, and is shared with every later caller.
    Info info = singletonComponent.infoProvider.get();
    PositionManager positionManager = singletonComponent.positionManagerProvider.get();
    Preferences preferences = singletonComponent.preferencesProvider.get();
    onboardingActivity.info = info;
    onboardingActivity.positionManager = positionManager;
    onboardingActivity.preferences = preferences;
  }

  @Override
  public
  void injectSplashActivity(final SplashActivity splashActivity) {
    Info info = singletonComponent.infoProvider.get();
    PositionManager positionManager = singletonComponent.positionManagerProvider.get();
    Preferences preferences = singletonComponent.preferencesProvider.get();
    splashActivity.info = info;
    splashActivity.positionManager = positionManager;
    splashActivity.preferences = preferences;
  }

  /**
   * ModalActivity, MainActivity and BiometricSetupActivity take only Info and PositionManager.
   */
  @Override
  public
  void injectModalActivity(final ModalActivity modalActivity) {
    Info info = singletonComponent.infoProvider.get();
    PositionManager positionManager = singletonComponent.positionManagerProvider.get();
    modalActivity.info = info;
    modalActivity.positionManager = positionManager;
  }

  @Override
  public
  void injectMainActivity(final MainActivity mainActivity) {
    Info info = singletonComponent.infoProvider.get();
    PositionManager positionManager = singletonComponent.positionManagerProvider.get();
    mainActivity.info = info;
    mainActivity.positionManager = positionManager;
  }

  /**
   * SlideshowActivity stores Info in a field named infoService rather than info.
   */
  @Override
  public
  void injectSlideshowActivity(final SlideshowActivity slideshowActivity) {
    Info info = singletonComponent.infoProvider.get();
    slideshowActivity.infoService = info;
  }

  @Override
  public
  void injectBiometricSetupActivity(final BiometricSetupActivity biometricSetupActivity) {
    Info info = singletonComponent.infoProvider.get();
    PositionManager positionManager = singletonComponent.positionManagerProvider.get();
    biometricSetupActivity.info = info;
    biometricSetupActivity.positionManager = positionManager;
  }

  /**
   * Builds a new pair on each call. ObjectPair.build() casts first to SingletonComponentImpl and
   * second to RetainedComponentImpl, so this argument order must be kept.
   */
  @Override
  public ObjectPair getViewModelComponentBuilder() {
    return new ObjectPair(singletonComponent, retainedComponent);
  }

  // Factory over the view model keys below and a view model component builder.
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The keys come from getViewModelKeys(), so a view model class name missing there is not among
    // the keys given to this factory.
    Map<Class<?>, Boolean> viewModelKeys = getViewModelKeys();
    // This ObjectPair is separate from any pair returned by getViewModelComponentBuilder(), but it
    // holds the same two components.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, new ObjectPair(singletonComponent, retainedComponent));
  }

  /**
   * Maps.toMap gives every name the value true, and LazyClassKeyMap turns the string-keyed map
   * into one looked up by Class. The order of the set follows the simple class names
   * alphabetically, which is the same order as ids 0 to 20 in
   * ViewModelMapImpl.SwitchingViewModelProvider.
   */
  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // These 21 class names are the same strings used as keys in ViewModelMapImpl.getHiltViewModelMap(). Keep both
    // lists in step when adding or renaming a view model. ImmutableSet.of drops a repeated name
    // silently.
    return LazyClassKeyMap.of(Maps.toMap(ImmutableSet.of("com.zalderex.app.composables.screens.commerce.AddCardViewModel","com.zalderex.app.composables.screens.commerce.CartViewModel","com.zalderex.app.composables.views.account.ChangePasswordViewModel","com.zalderex.app.composables.screens.commerce.CheckoutViewModel","com.zalderex.app.service.ContextsViewModel","com.zalderex.app.service.DeeplinksViewModel","com.zalderex.app.composables.screens.account.DeleteAccountConfirmationViewModel","com.zalderex.app.composables.screens.explore.ExploreViewModel","com.zalderex.app.composables.screens.food.FoodOrderViewModel","com.zalderex.app.composables.views.account.ForgotPasswordViewModel","com.zalderex.app.composables.views.account.LinkPassViewModel","com.zalderex.app.composables.views.account.LoginViewModel","com.zalderex.app.composables.screens.lists.MyListMapAndListViewModel","com.zalderex.app.composables.screens.food.PickupWindowSelectionViewModel","com.zalderex.app.composables.screens.commerce.ProductOrderViewModel","com.zalderex.app.composables.screens.commerce.ProductSelectionViewModel","com.zalderex.app.composables.screens.food.RestaurantMenuItemDetailsViewModel","com.zalderex.app.composables.screens.food.RestaurantMenuViewModel","com.zalderex.app.composables.screens.schedule.ScheduleViewModel","com.zalderex.app.composables.views.account.SignUpViewModel","com.zalderex.app.composables.views.explore.ViewOnMapViewModel"), name -> true));
  }
}
