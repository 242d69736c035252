/*
 * Holds the shared commerce state (cached products keyed by tag string, venues, the persisted
 * delivery location and the food and ticket carts) and fetches products and carts from the API.
 * sync launches the tasks list on a background IO scope, where they run one after another and each
 * decides through updateIfNeeded whether its interval has passed. The cart and product tasks write
 * their results back into this object, so readers see the latest successful update. Uncaught
 * exceptions in the sync coroutine are only printed.
 */
package com.zalderex.app.service

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.config.Config.Commerce.commerceDefaultTags
import com.zalderex.app.config.Config.Commerce.commerceSaleFlowId
import com.zalderex.app.config.Config.Commerce.commerceSpecificPromotionTypeId
import com.zalderex.app.extensions.isToday
import com.zalderex.app.model.api.DeliveryLocation
import com.zalderex.app.model.api.Product
import com.zalderex.app.model.api.ShoppingCart
import com.zalderex.app.model.api.Venue
import com.zalderex.app.model.api.cartVenue
import com.zalderex.app.model.api.requestresponse.MultiProductRequest
import com.zalderex.app.model.api.requestresponse.MultiProductResponse
import com.zalderex.app.utils.Errors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zalderex.app.model.api.APIResponse

/** Produces shopping carts.
 *
 * Contains functionality common to food and ticket ordering.
 */
object CommerceManager {

    /**
     * Prints the stack trace of any uncaught exception from a coroutine launched in scope, instead
     * of passing it to the default handler.
     */
    private class PrintingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    private val scope: CoroutineScope = CoroutineScope(PrintingExceptionHandler() + Dispatchers.IO)

    /**
     * Returns the cached cart for Tickets or Food; Any and Entitlements have no cart and give
     * null.
     */
    fun cartFor(type: APISessionType): ShoppingCart? {
        return when (type) {
            APISessionType.Any      -> null
            APISessionType.Entitlements -> null
            APISessionType.Tickets  -> ticketCart
            APISessionType.Food     -> foodCart
        }
    }

    // Cache

    val productsByTags: MutableMap<String, List<Product>> = mutableMapOf()

    var venues: List<Venue> = emptyList()

    // Delivery location

    /** Persisted delivery location. */
    var deliveryLocation: DeliveryLocation? by PersistentValueDelegate(DeliveryLocation::class.java, "deliveryLocation")

    /** Returns the delivery location if it was created today; otherwise clears it and returns null. */
    fun getDeliveryLocation2(): DeliveryLocation? {
        // Reading a stale location also clears the persisted value, so a location without a
        // created date is dropped too.
        return deliveryLocation?.let {
            val created = it.created
            if (created != null && created.isToday()) {
                it
            } else {
                deliveryLocation = null
                null
            }
        }
    }

    // Shopping

    var ticketCart: ShoppingCart?  by mutableStateOf(null)
        /**
         * Only updateCart replaces the ticket cart, while foodCart stays publicly settable; both
         * are Compose state, so composition reading them recomposes on change.
         */
        private set
    var foodCart: ShoppingCart?  by mutableStateOf(null)

    /**
     * Gives null when there is no food cart, the cart has no venue, or no cached venue has its
     * venueId.
     */
    fun findCartVenue(): Venue? {
        return foodCart?.let { cart ->
            cart.cartVenue?.let { cartVenue ->
                venues.find { it.id == cartVenue.venueId }
            }
        }
    }

    /**
     * Searches every cached tag list, so a product cached under several tag strings returns its
     * first match in map order.
     */
    fun findProduct(productId: String): Product? {
        return productsByTags
            .flatMap { it.value }
            .find { it.id == productId }
    }

    /** Update the cached products for the given tags. */
    suspend fun fetchProducts(tags: String): Result2<List<Product>, APIError> {
        // The promotion type and sale flow ids come from config values converted with toInt, which
        // throws if one is not a number.
        val request = MultiProductRequest(
            commerceSpecificPromotionTypeId.toInt(),
            commerceSaleFlowId.toInt(),
            tags)
        val endpoint: APIEndpoint<MultiProductRequest, MultiProductResponse> =
            object : APIEndpoint<MultiProductRequest, MultiProductResponse>(
                request,
                "product/multi",
                object : TypeReference<APIResponse<MultiProductResponse>>() {},
                APISessionType.Tickets) {}
        val result = endpoint.callAsync()
        return when (result) {
            is Result2.Success -> {
                // A successful response with no body caches an empty list under tags, replacing
                // any earlier list.
                val products = result.value?.products ?: emptyList()
                productsByTags[tags] = products
                Result2.Success(products)
            }
            is Result2.Failure -> {
                // The original failure is replaced by a generic unexpected-response error.
                Result2.Failure(APIErrorSystem(Errors.API.UnexpectedResponse))
            }
        }
    }

    suspend fun List<String>.fetchProductsForTags(): Result2<List<Product>, APIError> {
        // Example: default tags [a] with receiver [b, a] give "a,b", which also becomes the cache
        // key.
        val combinedTags = (commerceDefaultTags + this).distinct().joinToString(",")
        return fetchProducts(combinedTags)
    }

    suspend fun updateCart(type: APISessionType): Boolean {
        // Returns false on failure and keeps the previous cart; for Entitlements or Any the
        // fetched cart is discarded.
        val result = GetCartEndpoint(type).callAsync()
        when (result) {
            is Result2.Success -> {
                val cart = result.value
                when (type) {
                    APISessionType.Tickets  -> ticketCart = cart
                    APISessionType.Food     -> foodCart = cart
                    APISessionType.Entitlements -> {}
                    APISessionType.Any      -> {}
                }
                return true
            }
            is Result2.Failure -> {
                return false
            }
        }
    }

    // Central update hook

    val tasks: List<UpdateTask> = listOf(
        ProductsUpdateTask(),
        CommerceFoodVenuesUpdateTask(),
        CartUpdateTask(),
        AccountFoodOrdersTask(),
        GuestFoodOrdersTask(),
    )

    /** Runs each task whose interval has passed, one after another, in the background. */
    fun sync() {
        // Each call launches a new run, so overlapping sync calls can run the same tasks at the
        // same time.
        scope.launch { tasks.forEach { it.updateIfNeeded(this@CommerceManager) } }
    }
}
