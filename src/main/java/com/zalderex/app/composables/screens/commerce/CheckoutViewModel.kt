/*
 * Keeps the checkout form as Compose state and places the order for one session type. initialize
 * raises isLoading, waits in a coroutineScope for everything CheckoutViewModelInitialize2.load
 * starts, then runs two more setup steps in order. The suspend placeOrder saves cart settings,
 * submits, fetches order details, records the order and refreshes the cart, and it stops at the
 * first failure through orderFailed. The cached payment and delivery method ids go into the
 * settings request as null when they have not been loaded.
 */
package com.zalderex.app.composables.screens.commerce

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.ErrorStateHolder
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.Country
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.ShoppingCart
import com.zalderex.app.model.api.StateOrProvince
import com.zalderex.app.model.api.freedompay.FreedomPayCard
import com.zalderex.app.model.api.requestresponse.CartSettingsUpdateRequest
import com.zalderex.app.model.api.requestresponse.DeliveryMethodResponse
import com.zalderex.app.model.api.requestresponse.PaymentMethodResponse
import com.zalderex.app.model.api.requestresponse.StoredPaymentMethodResponse
import com.zalderex.app.model.api.requestresponse.SubmitOrderRequest
import com.zalderex.app.model.api.requestresponse.SubmitOrderResponse
import com.zalderex.app.model.api.requestresponse.SubmitSavedPaymentOrderRequest
import com.zalderex.app.service.APIClientCartSettings1
import com.zalderex.app.service.APIClientOrderDetails1
import com.zalderex.app.service.APIClientOrderSubmit1
import com.zalderex.app.service.APIClientOrderSubmitSavedPayment1
import com.zalderex.app.service.APIError
import com.zalderex.app.service.APIMethod
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.CartSettingsUpdateEndpoint
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.DeliveryMethodListEndpoint
import com.zalderex.app.service.GenericApiEndpointI
import com.zalderex.app.service.Info
import com.zalderex.app.service.OrderDetailsEndpoint
import com.zalderex.app.service.PaymentMethodListEndpoint
import com.zalderex.app.service.Result2
import com.zalderex.app.service.SubmitOrderEndpoint
import com.zalderex.app.service.SubmitSavedPaymentOrderEndpoint
import com.zalderex.app.service.UserManager
import com.zalderex.app.service.addAccountFoodOrder
import com.zalderex.app.service.addOrderTickets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Checkout of the cart of one session type ("type" argument): the buyer's details (from the
 * account when signed in), the billing address, the tip, the card (the account's stored one or one
 * added through AddCardView), then the order: cart settings, submit, order details, and the
 * success modal. A failed step leaves its error in [error] for the error sheet.
 */
class CheckoutViewModel(
    val info: Info,
    val user: UserManager,
    val commerce: CommerceManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ErrorStateHolder {
    /**
     * Read once from the route's {type} argument; every endpoint call here and the cart lookup use
     * this session type.
     */
    val sessionType = APISessionType.fromId(savedStateHandle["type"])

    /**
     * Compose state, so setting it in orderFailed recomposes the error sheet that reads it through
     * ErrorStateHolder.
     */
    override var error: APIError? by mutableStateOf(null)

    /**
     * A getter, not a stored value, so each read returns the cart CommerceManager holds at that
     * moment, including after updateCart.
     */
    val cart: ShoppingCart? get() = commerce.cartFor(sessionType)
    fun currentCart() = cart

    val isLoading = mutableStateOf(false)
    /**
     * isFormEnabled is this same State object, so both names read one value; placeOrder clears it
     * after success and orderFailed after a failure.
     */
    val isPlacingOrder = mutableStateOf(false)
    /** The form's loading flag: true while the order is being placed. */
    val isFormEnabled = isPlacingOrder
    /** True once the order is placed, so the emptied cart raises no expiry alert. */
    val isCheckoutReady = mutableStateOf(false)
    val isFormValid = mutableStateOf(false)
    /** The terms-agreement box. */
    val isNewCardSelected = mutableStateOf(false)

    /**
     * These four are sent only for fields the signed-in account has no value for; see placeOrder.
     */
    val firstName = mutableStateOf("")
    val lastName = mutableStateOf("")
    val phoneNumber = mutableStateOf("")
    val emailAddress = mutableStateOf("")
    /**
     * Kept as text and sent as toIntOrNull, so an empty or non-numeric value goes as null;
     * stateProvinceId is handled the same way.
     */
    var countryId by mutableStateOf("")
    val address1 = mutableStateOf("")
    val address2 = mutableStateOf("")
    val city = mutableStateOf("")
    val stateProvinceId = mutableStateOf("")
    val otherStateProvince = mutableStateOf("")
    val zipCode = mutableStateOf("")
    val countries = mutableStateListOf<Country>()
    val states = mutableStateListOf<StateOrProvince>()

    val storedCard = mutableStateOf<FreedomPayCard?>(null)
    /** True while storedCard is the account's stored card, which is paid with its security code. */
    val hasStoredPaymentMethod = mutableStateOf(false)
    val saveCardForLater = mutableStateOf(false)
    val securityCode = mutableStateOf("")
    /**
     * Set only together with storedCard and hasStoredPaymentMethod; without it submit cannot use
     * the saved-payment endpoint.
     */
    private var storedPaymentId: String? = null
    private var paymentMethodId: String? = null
    private var deliveryMethodId: String? = null

    val tipPercentage = mutableStateOf<Double?>(null)
    val tipAmount = mutableStateOf<Double?>(null)
    /** The tip the order carries, which the custom-tip sheet starts from. */
    val orderTotal: Double? get() = tipAmount.value
    fun additionalTotal(): Double? = tipAmount.value

    /**
     * A null cart or tip counts as 0. A cart total of 0 with a tip of 2.0 gives true, so a card is
     * needed; a cart total of 0 with no tip gives false.
     */
    val hasPositiveTotal: Boolean
        get() = (cart?.cartTotals?.cartTotal ?: 0.0) + (tipAmount.value ?: 0.0) > 0.0

    suspend fun initialize() {
        isLoading.value = true
        coroutineScope {
            // Inside coroutineScope a bare this is the CoroutineScope, hence the labelled this.
            // coroutineScope returns only after every coroutine started on it finishes, so the two
            // steps below see the loaded data.
            with(CheckoutViewModelInitialize2(this@CheckoutViewModel)) { load() }
        }
        CheckoutViewModelInitialize31(this).invoke()
        CheckoutViewModelInitialize32(this).invoke()
        isLoading.value = false
    }

    /** The account's stored card, if it has one; guests add a card. */
    suspend fun getSavedPaymentMethod() {
        // A guest returns at once and hasStoredPaymentMethod stays false, so submit uses a new
        // card instead.
        if (!user.isLoggedIn) return
        val result = GenericApiEndpointI(EmptyInput(), "profile/stored-payment-method",
            object : TypeReference<APIResponse<StoredPaymentMethodResponse>>() {}, sessionType, APIMethod.Get).callAsync()
        // A failed call, a missing value or a card that cannot be built returns before any field
        // changes, so the id, card and flag are set together or not at all.
        val stored = (result as? Result2.Success)?.value ?: return
        val card = FreedomPayCard.fromStoredPayment(stored) ?: return
        storedPaymentId = stored.id
        storedCard.value = card
        hasStoredPaymentMethod.value = true
    }

    /** Fills the billing address from the account's first one. */
    suspend fun getSavedAddress() {
        val address = user.account?.billingAddresses?.firstOrNull() ?: return
        // countryId changes only when the address has one, while the other fields are overwritten,
        // with null becoming an empty string.
        address.countryId?.let { countryId = it.toString() }
        address1.value = address.address1.orEmpty()
        address2.value = address.address2.orEmpty()
        city.value = address.city.orEmpty()
        stateProvinceId.value = address.stateProvinceId?.toString().orEmpty()
        otherStateProvince.value = address.otherStateProvinceId.orEmpty()
        zipCode.value = address.zip.orEmpty()
    }

    suspend fun getPaymentMethodId(force: Boolean) {
        // With force false a cached id returns at once; with force true the list is always fetched
        // again.
        if (paymentMethodId != null && !force) return
        val result = PaymentMethodListEndpoint(EmptyInput(), "cart/payment-method",
            object : TypeReference<APIResponse<List<PaymentMethodResponse>>>() {}, sessionType).callAsync()
        // Takes the first method listed; a failure or an empty list sets null, which drops any id
        // cached before a forced call.
        paymentMethodId = (result as? Result2.Success)?.value?.firstOrNull()?.id
    }

    suspend fun getDeliveryMethodId(force: Boolean) {
        if (deliveryMethodId != null && !force) return
        val result = DeliveryMethodListEndpoint(EmptyInput(), "cart/delivery-method",
            object : TypeReference<APIResponse<List<DeliveryMethodResponse>>>() {}, sessionType).callAsync()
        deliveryMethodId = (result as? Result2.Success)?.value?.firstOrNull()?.id
    }

    fun placeOrder(scope: CoroutineScope, nav: HFENav, context: Context) = CheckoutViewOpenAction(scope, this, nav, context)()

    suspend fun placeOrder(context: Context) {
        // takeIf drops the account for a guest, so a guest's form values are used even if an
        // account object is still held.
        val account = user.account.takeIf { user.isLoggedIn }
        // Each contact field takes the account's value and falls back to the form only when that
        // value is null, so an empty account value still wins. acceptTerms comes from the terms
        // box.
        val settings = CartSettingsUpdateRequest(
            firstName = account?.firstName ?: firstName.value,
            lastName = account?.lastName ?: lastName.value,
            phoneNumber = account?.phoneNumber ?: phoneNumber.value,
            emailAddress = account?.emailAddress ?: emailAddress.value,
            countryId = countryId.toIntOrNull(),
            address1 = address1.value,
            address2 = address2.value,
            city = city.value,
            stateProvinceId = stateProvinceId.value.toIntOrNull(),
            otherStateProvince = otherStateProvince.value,
            zipCode = zipCode.value,
            deliveryMethodId = deliveryMethodId,
            paymentMethodId = paymentMethodId,
            acceptTerms = isNewCardSelected.value,
        )
        // Settings are saved before the order is submitted. If saving fails, submit is never
        // called, and the failure is rewrapped in the submit result's types so both paths meet in
        // one value.
        val submitted = when (val result = CartSettingsUpdateEndpoint(settings, "cart/settings", APIClientCartSettings1(), sessionType).callAsync()) {
            is Result2.Failure -> Result2.Failure<SubmitOrderResponse?, APIError>(result.failure)
            is Result2.Success -> submit()
        }
        // Each failed step returns through orderFailed, which clears the placing flag and exposes
        // the error.
        val response = when (submitted) {
            is Result2.Failure -> return orderFailed(submitted.failure)
            is Result2.Success -> submitted.value
        }
        // Details are fetched only after a successful submit; a success that carries no details
        // also ends in orderFailed.
        val details = when (val result = OrderDetailsEndpoint(EmptyInput(), "order/details", APIClientOrderDetails1(), sessionType).callAsync()) {
            is Result2.Failure -> return orderFailed(result.failure)
            is Result2.Success -> result.value ?: return orderFailed(null)
        }
        // Attaches the submit response so PurchaseSuccessLambda receives both in one object.
        details.submitOrderResponse = response
        // Tracked before updateCart, so the event reads the cart that was bought rather than the
        // refreshed one.
        AnalyticsService.trackEvent(AnalyticsEvent.CommercePurchase(cart, sessionType))
        // A signed-in user's order comes with the account's history (the refresh below); a guest's is kept here.
        if (!user.isLoggedIn && sessionType == APISessionType.Food) {
            user.addAccountFoodOrder(details)
        } else if (!user.isLoggedIn) {
            user.addOrderTickets(details)
        }
        // A signed-in user's account is reloaded instead of the order being added locally.
        if (user.isLoggedIn) user.refresh()
        isCheckoutReady.value = true
        commerce.updateCart(sessionType)
        isPlacingOrder.value = false
        PurchaseSuccessLambda(context, details, this)()
    }

    /**
     * Picks a stored card paid with its security code when there is something to pay and a stored
     * id exists, otherwise a new card's token and name, and with nothing to pay sends no payment
     * details. Example: a cart total of 0 with no tip submits SubmitOrderRequest(tip = null) even
     * when a card is stored.
     */
    private suspend fun submit(): Result2<SubmitOrderResponse?, APIError> {
        val tip = tipAmount.value
        val card = storedCard.value
        val storedId = storedPaymentId
        return if (hasPositiveTotal && hasStoredPaymentMethod.value && storedId != null) {
            SubmitSavedPaymentOrderEndpoint(SubmitSavedPaymentOrderRequest(storedId, securityCode.value, tip),
                "order/submit-saved-payment", APIClientOrderSubmitSavedPayment1(), sessionType).callAsync()
        } else {
            val request = if (hasPositiveTotal && card != null) {
                SubmitOrderRequest(paymentKey = card.token, cardholderName = card.nameOnCard, savePaymentToAccount = saveCardForLater.value, tip = tip)
            } else {
                SubmitOrderRequest(tip = tip)
            }
            SubmitOrderEndpoint(request, "order/submit", APIClientOrderSubmit1(), sessionType).callAsync()
        }
    }

    private fun orderFailed(failure: APIError?) {
        isPlacingOrder.value = false
        error = failure
    }
}
