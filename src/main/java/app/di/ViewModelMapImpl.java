/*
 * Per-view-model component that maps each of 21 view model class names to a provider that
 * constructs that view model. Each provider is a SwitchingViewModelProvider that shares this
 * component and the singleton component. Its get() picks the constructor by id and pulls cached
 * services from the singleton component; for eleven view models it also passes the saved state
 * handle supplied by ObjectPair.build(). getHiltViewModelMap() builds a new immutable map on every
 * call, and Guava's builder rejects a repeated key with IllegalArgumentException when build()
 * runs.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;
import javax.inject.Provider;

import com.google.common.collect.ImmutableMap;
import com.zalderex.app.composables.screens.account.DeleteAccountConfirmationViewModel;
import com.zalderex.app.composables.screens.commerce.AddCardViewModel;
import com.zalderex.app.composables.screens.commerce.CartViewModel;
import com.zalderex.app.composables.screens.commerce.CheckoutViewModel;
import com.zalderex.app.composables.screens.commerce.ProductOrderViewModel;
import com.zalderex.app.composables.screens.commerce.ProductSelectionViewModel;
import com.zalderex.app.composables.screens.explore.ExploreViewModel;
import com.zalderex.app.composables.screens.food.FoodOrderViewModel;
import com.zalderex.app.composables.screens.food.PickupWindowSelectionViewModel;
import com.zalderex.app.composables.screens.food.RestaurantMenuItemDetailsViewModel;
import com.zalderex.app.composables.screens.food.RestaurantMenuViewModel;
import com.zalderex.app.composables.screens.lists.MyListMapAndListViewModel;
import com.zalderex.app.composables.screens.schedule.ScheduleViewModel;
import com.zalderex.app.composables.views.account.ChangePasswordViewModel;
import com.zalderex.app.composables.views.account.ForgotPasswordViewModel;
import com.zalderex.app.composables.views.account.LinkPassViewModel;
import com.zalderex.app.composables.views.account.LoginViewModel;
import com.zalderex.app.composables.views.account.SignUpViewModel;
import com.zalderex.app.composables.views.explore.ViewOnMapViewModel;
import com.zalderex.app.service.ContextsViewModel;
import com.zalderex.app.service.DeeplinksViewModel;

/**
 * Holds no view model instances itself; each lookup goes through a provider.
 */
public final class ViewModelMapImpl extends ViewModelComponentBase {
  /**
   * The SavedStateHandle handed in by ObjectPair.build(). Eleven view model constructors receive
   * it, and it is null if savedStateHandle() was never called on the pair.
   */
  public final SavedStateHandle storeOwner;

  /**
   * Each provider field below is created with a fixed id. The field, its id and the name it is
   * stored under in getHiltViewModelMap() must agree, or a lookup builds the wrong class.
   */
  public final SwitchingViewModelProvider addCard;

  public final SwitchingViewModelProvider cart;

  public final SwitchingViewModelProvider changePassword;

  public final SwitchingViewModelProvider checkout;

  public final SwitchingViewModelProvider contexts;

  public final SwitchingViewModelProvider deeplinks;

  public final SwitchingViewModelProvider deleteAccountConfirmation;

  public final SwitchingViewModelProvider explore;

  public final SwitchingViewModelProvider foodOrder;

  public final SwitchingViewModelProvider forgotPassword;

  public final SwitchingViewModelProvider linkPass;

  public final SwitchingViewModelProvider login;

  public final SwitchingViewModelProvider myListMapAndList;

  public final SwitchingViewModelProvider pickupWindowSelection;

  public final SwitchingViewModelProvider productOrder;

  public final SwitchingViewModelProvider productSelection;

  public final SwitchingViewModelProvider restaurantMenuItemDetails;

  public final SwitchingViewModelProvider restaurantMenu;

  public final SwitchingViewModelProvider schedule;

  public final SwitchingViewModelProvider signUp;

  public final SwitchingViewModelProvider viewOnMap;

  public ViewModelMapImpl(final SingletonComponentImpl singletonComponent,
      final RetainedComponentImpl retainedComponent, final SavedStateHandle storeOwnerParam) {
    this.storeOwner = storeOwnerParam;
    // Passing this from the constructor works because the provider only stores the reference and
    // reads storeOwner later, in get(). Ids follow the sorted simple class names, so addCard is 0
    // and viewOnMap is 20.
    this.addCard = new SwitchingViewModelProvider<>(singletonComponent, this, 0);
    this.cart = new SwitchingViewModelProvider<>(singletonComponent, this, 1);
    this.changePassword = new SwitchingViewModelProvider<>(singletonComponent, this, 2);
    this.checkout = new SwitchingViewModelProvider<>(singletonComponent, this, 3);
    this.contexts = new SwitchingViewModelProvider<>(singletonComponent, this, 4);
    this.deeplinks = new SwitchingViewModelProvider<>(singletonComponent, this, 5);
    this.deleteAccountConfirmation = new SwitchingViewModelProvider<>(singletonComponent, this, 6);
    this.explore = new SwitchingViewModelProvider<>(singletonComponent, this, 7);
    this.foodOrder = new SwitchingViewModelProvider<>(singletonComponent, this, 8);
    this.forgotPassword = new SwitchingViewModelProvider<>(singletonComponent, this, 9);
    this.linkPass = new SwitchingViewModelProvider<>(singletonComponent, this, 10);
    this.login = new SwitchingViewModelProvider<>(singletonComponent, this, 11);
    this.myListMapAndList = new SwitchingViewModelProvider<>(singletonComponent, this, 12);
    this.pickupWindowSelection = new SwitchingViewModelProvider<>(singletonComponent, this, 13);
    this.productOrder = new SwitchingViewModelProvider<>(singletonComponent, this, 14);
    this.productSelection = new SwitchingViewModelProvider<>(singletonComponent, this, 15);
    this.restaurantMenuItemDetails = new SwitchingViewModelProvider<>(singletonComponent, this, 16);
    this.restaurantMenu = new SwitchingViewModelProvider<>(singletonComponent, this, 17);
    this.schedule = new SwitchingViewModelProvider<>(singletonComponent, this, 18);
    this.signUp = new SwitchingViewModelProvider<>(singletonComponent, this, 19);
    this.viewOnMap = new SwitchingViewModelProvider<>(singletonComponent, this, 20);
  }

  // View model providers keyed by view model class name.
  @Override
  public Map getHiltViewModelMap() {
    // The expected size of 21 equals the number of entries put. The keys must match the names in
    // ViewModelActivityInjector.getViewModelKeys().
    return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(21)
        .put("com.zalderex.app.composables.screens.commerce.AddCardViewModel", addCard)
        .put("com.zalderex.app.composables.screens.commerce.CartViewModel", cart)
        .put("com.zalderex.app.composables.views.account.ChangePasswordViewModel", changePassword)
        .put("com.zalderex.app.composables.screens.commerce.CheckoutViewModel", checkout)
        .put("com.zalderex.app.service.ContextsViewModel", contexts)
        .put("com.zalderex.app.service.DeeplinksViewModel", deeplinks)
        .put("com.zalderex.app.composables.screens.account.DeleteAccountConfirmationViewModel", deleteAccountConfirmation)
        .put("com.zalderex.app.composables.screens.explore.ExploreViewModel", explore)
        .put("com.zalderex.app.composables.screens.food.FoodOrderViewModel", foodOrder)
        .put("com.zalderex.app.composables.views.account.ForgotPasswordViewModel", forgotPassword)
        .put("com.zalderex.app.composables.views.account.LinkPassViewModel", linkPass)
        .put("com.zalderex.app.composables.views.account.LoginViewModel", login)
        .put("com.zalderex.app.composables.screens.lists.MyListMapAndListViewModel", myListMapAndList)
        .put("com.zalderex.app.composables.screens.food.PickupWindowSelectionViewModel", pickupWindowSelection)
        .put("com.zalderex.app.composables.screens.commerce.ProductOrderViewModel", productOrder)
        .put("com.zalderex.app.composables.screens.commerce.ProductSelectionViewModel", productSelection)
        .put("com.zalderex.app.composables.screens.food.RestaurantMenuItemDetailsViewModel", restaurantMenuItemDetails)
        .put("com.zalderex.app.composables.screens.food.RestaurantMenuViewModel", restaurantMenu)
        .put("com.zalderex.app.composables.screens.schedule.ScheduleViewModel", schedule)
        .put("com.zalderex.app.composables.views.account.SignUpViewModel", signUp)
        .put("com.zalderex.app.composables.views.explore.ViewOnMapViewModel", viewOnMap).build());
  }

  /**
   * Always empty, so no view model here is built through an assisted factory; all 21 come from
   * getHiltViewModelMap().
   */
  @Override
  public Map getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }

  /**
   * Unlike SingletonComponentImpl.SwitchingProvider, these providers are not wrapped in
   * DoubleCheck, so get() constructs a new view model every time. For example, two cart.get()
   * calls return two CartViewModel objects that share one Info, UserManager and CommerceManager.
   */
  public static final class SwitchingViewModelProvider<T> implements Provider<T> {
    /**
     * Source of the cached services passed to each view model constructor.
     */
    public final SingletonComponentImpl singletonComponent;

    /**
     * Gives get() access to storeOwner; each provider holds the one ViewModelMapImpl that created
     * it.
     */
    public final ViewModelMapImpl viewModelComponent;

    /**
     * Selects the case in get(); valid values are 0 to 20.
     */
    public final int id;

    public SwitchingViewModelProvider(final SingletonComponentImpl singletonComponent,
        final ViewModelMapImpl viewModelComponent, final int id) {
      this.singletonComponent = singletonComponent;
      this.viewModelComponent = viewModelComponent;
      this.id = id;
    }

    /**
     * The cast to T is correct only when the caller treats the result as the class built for this
     * id, which getHiltViewModelMap() ensures by storing each provider under its own class name.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Arguments are evaluated left to right, so the first request for a service here constructs
      // it in that order and caches it in the singleton component.
      switch (id) {
        // Cases 0, 1, 3 and 13 to 17 take Info, UserManager, CommerceManager and the saved state
        // handle in that order; contextsManagerProvider is the provider that yields
        // CommerceManager.
        case 0: // AddCardViewModel
        return (T) new AddCardViewModel(singletonComponent.infoProvider.get(), singletonComponent.userManagerProvider.get(), singletonComponent.contextsManagerProvider.get(), viewModelComponent.storeOwner);

        case 1: // CartViewModel
        return (T) new CartViewModel(singletonComponent.infoProvider.get(), singletonComponent.userManagerProvider.get(), singletonComponent.contextsManagerProvider.get(), viewModelComponent.storeOwner);

        // ChangePasswordViewModel and LinkPassViewModel take UserManager before Info, the reverse
        // of every other case that takes both.
        case 2: // ChangePasswordViewModel
        return (T) new ChangePasswordViewModel(singletonComponent.userManagerProvider.get(), singletonComponent.infoProvider.get());

        case 3: // CheckoutViewModel
        return (T) new CheckoutViewModel(singletonComponent.infoProvider.get(), singletonComponent.userManagerProvider.get(), singletonComponent.contextsManagerProvider.get(), viewModelComponent.storeOwner);

        case 4: // ContextsViewModel
        // The only constructor given WaitTimeAlertManager, ScheduleAlertManager and
        // ScavengerHuntManager; it receives nine services and no saved state handle.
        return (T) new ContextsViewModel(singletonComponent.infoProvider.get(), singletonComponent.positionManagerProvider.get(), singletonComponent.userManagerProvider.get(), singletonComponent.preferencesProvider.get(), singletonComponent.waitTimeAlertManagerProvider.get(), singletonComponent.scheduleAlertManagerProvider.get(), singletonComponent.myListsManagerProvider.get(), singletonComponent.contextsManagerProvider.get(), singletonComponent.scavengerHuntManagerProvider.get());

        case 5: // DeeplinksViewModel
        // sessionManagerProvider yields the SharedStateHolder, and this is the only case that
        // reads it.
        return (T) new DeeplinksViewModel(singletonComponent.infoProvider.get(), singletonComponent.sessionManagerProvider.get());

        case 6: // DeleteAccountConfirmationViewModel
        // Takes Info, UserManager and CommerceManager, with no saved state handle.
        return (T) new DeleteAccountConfirmationViewModel(singletonComponent.infoProvider.get(), singletonComponent.userManagerProvider.get(), singletonComponent.contextsManagerProvider.get());

        case 7: // ExploreViewModel
        // Takes no UserManager and no saved state handle.
        return (T) new ExploreViewModel(singletonComponent.infoProvider.get(), singletonComponent.positionManagerProvider.get(), singletonComponent.preferencesProvider.get(), singletonComponent.contextsManagerProvider.get());

        case 8: // FoodOrderViewModel
        // PositionManager comes after CommerceManager here, unlike ExploreViewModel, where it
        // follows Info.
        return (T) new FoodOrderViewModel(singletonComponent.infoProvider.get(), singletonComponent.userManagerProvider.get(), singletonComponent.contextsManagerProvider.get(), singletonComponent.positionManagerProvider.get(), viewModelComponent.storeOwner);

        case 9: // ForgotPasswordViewModel
        // Takes no constructor arguments from this component.
        return (T) new ForgotPasswordViewModel();

        case 10: // LinkPassViewModel
        return (T) new LinkPassViewModel(singletonComponent.userManagerProvider.get(), singletonComponent.infoProvider.get());

        case 11: // LoginViewModel
        // LoginViewModel and SignUpViewModel receive only UserManager.
        return (T) new LoginViewModel(singletonComponent.userManagerProvider.get());

        case 12: // MyListMapAndListViewModel
        // Besides MyListMapAndListViewModel, ContextsViewModel is the only view model that
        // receives MyListsManager.
        return (T) new MyListMapAndListViewModel(singletonComponent.infoProvider.get(), singletonComponent.userManagerProvider.get(), singletonComponent.positionManagerProvider.get(), singletonComponent.preferencesProvider.get(), singletonComponent.myListsManagerProvider.get(), viewModelComponent.storeOwner);

        case 13: // PickupWindowSelectionViewModel
        return (T) new PickupWindowSelectionViewModel(singletonComponent.infoProvider.get(), singletonComponent.userManagerProvider.get(), singletonComponent.contextsManagerProvider.get(), viewModelComponent.storeOwner);

        case 14: // ProductOrderViewModel
        return (T) new ProductOrderViewModel(singletonComponent.infoProvider.get(), singletonComponent.userManagerProvider.get(), singletonComponent.contextsManagerProvider.get(), viewModelComponent.storeOwner);

        case 15: // ProductSelectionViewModel
        return (T) new ProductSelectionViewModel(singletonComponent.infoProvider.get(), singletonComponent.userManagerProvider.get(), singletonComponent.contextsManagerProvider.get(), viewModelComponent.storeOwner);

        case 16: // RestaurantMenuItemDetailsViewModel
        return (T) new RestaurantMenuItemDetailsViewModel(singletonComponent.infoProvider.get(), singletonComponent.userManagerProvider.get(), singletonComponent.contextsManagerProvider.get(), viewModelComponent.storeOwner);

        case 17: // RestaurantMenuViewModel
        // RestaurantMenuItemDetailsViewModel takes id 16 and RestaurantMenuViewModel id 17 because
        // ids follow the full simple names in sorted order, and ItemDetails sorts before
        // ViewModel.
        return (T) new RestaurantMenuViewModel(singletonComponent.infoProvider.get(), singletonComponent.userManagerProvider.get(), singletonComponent.contextsManagerProvider.get(), viewModelComponent.storeOwner);

        case 18: // ScheduleViewModel
        // Takes Info and PositionManager only, with no saved state handle.
        return (T) new ScheduleViewModel(singletonComponent.infoProvider.get(), singletonComponent.positionManagerProvider.get());

        case 19: // SignUpViewModel
        return (T) new SignUpViewModel(singletonComponent.userManagerProvider.get());

        case 20: // ViewOnMapViewModel
        // This is the last id, so a new view model needs id 21 together with a matching field,
        // constructor line and map entry.
        return (T) new ViewOnMapViewModel(singletonComponent.infoProvider.get(), singletonComponent.positionManagerProvider.get(), singletonComponent.preferencesProvider.get(), viewModelComponent.storeOwner);

        // Reached only for an id outside 0 to 20, which the ViewModelMapImpl constructor never
        // passes.
        default: throw new AssertionError(id);
      }
    }
  }
}
