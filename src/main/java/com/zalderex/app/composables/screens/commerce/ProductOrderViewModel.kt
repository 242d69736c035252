/*
 * Holds the order screen's state for one product or entitlement as Compose state, and loads the
 * data it needs. The init block picks the item from the saved "type" and "productId" arguments.
 * fetchDataForMonth fills performanceDatesByDate one month at a time through the two fetch
 * handlers. For entitlements, didSelectDate and didSelectTime then load the performances and
 * variants of the selection. The quantity maps feed totalPrice. The companion turns the current
 * selection into cart items and analytics entries for the two add-to-cart actions, and those
 * actions clear isSubmitting when they finish.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.zalderex.app.composables.views.components.ErrorStateHolder
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.asUsDate
import com.zalderex.app.model.api.EntitlementProduct
import com.zalderex.app.model.api.EntitlementProductEntitlement
import com.zalderex.app.model.api.PerformanceCapacity
import com.zalderex.app.model.api.PerformanceDetailRequest
import com.zalderex.app.model.api.PerformanceProductDatePerformanceRequest
import com.zalderex.app.model.api.Product
import com.zalderex.app.model.api.ProductOrEntitlement
import com.zalderex.app.model.api.ProductOrPerformanceVariant
import com.zalderex.app.model.api.ProductPerformance
import com.zalderex.app.model.api.ProductPerformanceDate
import com.zalderex.app.model.api.actualPrice
import com.zalderex.app.model.api.analyticsProduct
import com.zalderex.app.model.api.isEntitlement
import com.zalderex.app.model.api.PerformanceProductDateRequest
import com.zalderex.app.model.api.requestresponse.AddToCartRequestItem
import com.zalderex.app.model.api.requestresponse.DynamicPricingRequest
import com.zalderex.app.service.APIClient
import com.zalderex.app.service.APIClientPerformanceDynamic1
import com.zalderex.app.service.APIClientPerformanceProductDate1
import com.zalderex.app.service.GenericApiEndpointI
import com.zalderex.app.service.APIError
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.Info
import com.zalderex.app.service.Result2
import com.zalderex.app.service.UserManager
import com.zalderex.app.service.CommerceManager

import java.time.ZonedDateTime

class ProductOrderViewModel(
    info: Info, user: UserManager, commerce: CommerceManager, savedStateHandle: SavedStateHandle
) : ViewModel(), ErrorStateHolder {
    /**
     * Set once in init. It is null when the type is unknown or no item matches, which makes
     * entitlements, variants and totalPrice empty or zero.
     */
    val productOrEntitlement: ProductOrEntitlement?

    val performanceDatesByDate = mutableStateMapOf<String, ProductPerformanceDate>()
    /**
     * Only the year and month of these entries are compared, so any day stands for its whole
     * month.
     */
    val fetchedMonths = mutableStateListOf<ZonedDateTime>()
    val selectedTime: MutableState<ZonedDateTime?> = mutableStateOf(null)
    val isLoadingPerformance: MutableState<Boolean> = mutableStateOf(false)
    val selectedPerformance: MutableState<ProductPerformance?> = mutableStateOf(null)
    val isTimeLoading: MutableState<Boolean> = mutableStateOf(false)
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)
    val isSubmitting: MutableState<Boolean> = mutableStateOf(false)
    val showTimeOptions: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Keyed by variant id; a variant with a null id is read under the empty key.
     */
    val variantQuantities = mutableStateMapOf<String, Int>()
    val errorState: MutableState<APIError?> = mutableStateOf(null)

    /**
     * Backed by errorState, so the add actions can report a failure by plain assignment.
     */
    override var error: APIError?
        get() = errorState.value
        set(value) {
            errorState.value = value
        }

    val selectedTimeValue: ZonedDateTime?
        get() = selectedTime.value

    val entitlements: List<EntitlementProductEntitlement>
        get() {
            // Only an EntitlementProduct has entitlements; any other item, or a null list, gives
            // an empty list.
            val product = productOrEntitlement as? EntitlementProduct ?: return emptyList()
            return product.entitlements ?: emptyList()
        }
    val entitlementQuantities = mutableStateMapOf<String, Int>()
    fun getEntitlementQuantity(entitlement: EntitlementProductEntitlement): Int {
        // A null id falls back to the empty key, so all entitlements without an id share one
        // quantity.
        return entitlementQuantities[entitlement.id ?: ""] ?: 0
    }

    fun getVariantQuantity(variant: ProductOrPerformanceVariant): Int {
        return variantQuantities[variant.id ?: ""] ?: 0
    }

    val hasPerformances: Boolean
        get() = productOrEntitlement?.hasPerformances ?: false
    /**
     * This checks only the cached date of the selected time. It is true if that date holds more
     * than one performance.
     */
    val hasMultiplePerformancesOnSelectedDate: Boolean
        get() = (selectedTimeValue?.let { performanceDatesByDate[it.asUsDate] }?.let { selectedDate ->
            selectedDate.datePerformances?.size
        } ?: 0) > 1
    val selectedPerformanceValue: ProductPerformance?
        get() = selectedPerformance.value

    /**
     * For an entitlement, every entitlement is priced at the product's basePrice times its own
     * quantity. Otherwise each variant's actualPrice is multiplied by its quantity. Example:
     * basePrice 12.5 with quantities 2 and 1 gives 12.5*2 + 12.5*1 = 37.5.
     */
    val totalPrice: Double
        get() {
            var total = 0.0
            if (productOrEntitlement?.isEntitlement == true) {
                for (entitlement in entitlements) {
                    total += (productOrEntitlement?.basePrice
                        ?: 0.0) * getEntitlementQuantity(entitlement)
                }
            } else {
                for (variant in variants) {
                    total += variant.actualPrice * getVariantQuantity(variant)
                }
            }
            return total
        }
    /**
     * Empty when the item has performances but none is selected, which also makes totalPrice zero
     * and the ticket cart empty.
     */
    val variants: List<ProductOrPerformanceVariant>
        get() {
            // Without performances, reference the realized variants.
            if (!hasPerformances) {
                val product = productOrEntitlement as? Product
                return product?.variants ?: emptyList()
            }
            // With performances, use the variants of the currently-selected performance.
            val performance = selectedPerformanceValue
            return performance?.performanceVariants ?: emptyList()
        }

    // MARK: - Helper Functions
    suspend fun didSelectDate() {
        // For entitlements, the chosen date's performances are loaded first. When the date holds
        // at most one performance, that one is preselected and, for entitlements, its variants are
        // loaded. With two or more, the selection is cleared and left to the time picker.
        if (productOrEntitlement?.isEntitlement == true) {
            refreshEntitlementPerformancesForDateAsNeeded()
        }
        isLoadingPerformance.value = false
        val time = selectedTimeValue
        // With exactly one performance, it becomes the selection. With none, or with no selected
        // time, firstOrNull yields null.
        selectedPerformance.value =
            if (hasMultiplePerformancesOnSelectedDate) null else (if (time == null) emptyList() else performanceDatesByDate[time.asUsDate]
                ?.datePerformances ?: emptyList()).firstOrNull()
        // This is skipped when several performances exist, because the selection was just set to
        // null.
        if (productOrEntitlement?.isEntitlement == true && !hasMultiplePerformancesOnSelectedDate) {
            refreshEntitlementPerformanceVariantsForDateAsNeeded()
        }
    }

    suspend fun didSelectTime() {
        // Reload performance variants for the newly-selected time slot, if applicable.
        if (productOrEntitlement?.isEntitlement == true) {
            refreshEntitlementPerformanceVariantsForDateAsNeeded()
        }
        isTimeLoading.value = false
        // Every quantity is reset after a time change, so totalPrice drops to zero until new
        // counts are entered.
        variantQuantities.clear()
    }

    suspend fun refreshEntitlementPerformanceVariantsForDateAsNeeded() {
        val performance = selectedPerformanceValue ?: return
        // No request is made once haveVariants is true for this performance.
        if (performance.haveVariants) {
            return
        }
        setRefreshing(true)
        val endpoint = APIClient.Performance.PerformanceDetail(
            PerformanceDetailRequest(
                productOrEntitlement?.id,
                listOf(performance.id ?: "")
            ),
            APISessionType.Entitlements
        )
        val result = endpoint.callAsync()
        // The refresh flag is cleared before the result is checked; a failure leaves the
        // performance's variants unchanged.
        setRefreshing(false)
        when (result) {
            is Result2.Success -> {
                // The variants are written onto the performance that was requested, even if the
                // selection changed during the call.
                performance.performanceVariants = result.value?.productVariants
            }
            is Result2.Failure -> {}
        }
    }

    suspend fun refreshEntitlementPerformancesForDateAsNeeded() {
        val time = selectedTimeValue
        if (time == null) return
        // The request is skipped only when the cached date already reports its performances. A
        // date absent from the cache still triggers the call.
        if (performanceDatesByDate[time.asUsDate]?.havePerformances == true) return
        setRefreshing(true)
        val endpoint = APIClient.Performance.ProductDatePerformance(
            PerformanceProductDatePerformanceRequest(
                productOrEntitlement?.id,
                null,
                time
            ),
            APISessionType.Entitlements
        )
        val result = endpoint.callAsync()
        setRefreshing(false)
        when (result) {
            is Result2.Success -> {
                (performanceDatesByDate[time.asUsDate])?.let { date ->
                    date.datePerformances = result.value
                }
            }
            is Result2.Failure -> {}
        }
    }

    companion object {
        /**
         * Creates one item for each entitlement whose quantity is positive. Every item carries the
         * product's own productVariantId and the selected performance. A non-entitlement item
         * yields an empty list.
         */
        fun buildEntitlementCartItems(model: ProductOrderViewModel): List<AddToCartRequestItem> {
            val items = mutableListOf<AddToCartRequestItem>()
            val product = model.productOrEntitlement as? EntitlementProduct ?: return items
            for (entitlement in model.entitlements) {
                val qty = model.getEntitlementQuantity(entitlement)
                if (qty > 0) {
                    items.add(
                        AddToCartRequestItem(
                            productVariantId = product.productVariantId,
                            productId = product.id,
                            quantity = qty,
                            entitlementId = entitlement.id,
                            performances = AddToCartRequestItem.fromDynamicPricingPerformance(model.selectedPerformance.value)
                        )
                    )
                }
            }
            return items
        }

        /**
         * Creates one item for each variant whose quantity is positive. Example: quantities A=2,
         * B=0, C=1 give two items, for A and C, each carrying the selected performance.
         */
        fun buildTicketCartItems(model: ProductOrderViewModel): List<AddToCartRequestItem> {
            val items = mutableListOf<AddToCartRequestItem>()
            for (variant in model.variants) {
                val qty = model.getVariantQuantity(variant)
                if (qty > 0) {
                    items.add(
                        AddToCartRequestItem(
                            productVariantId = variant.id,
                            productId = model.productOrEntitlement?.id,
                            quantity = qty,
                            performances = AddToCartRequestItem.fromDynamicPricingPerformance(model.selectedPerformance.value)
                        )
                    )
                }
            }
            return items
        }

        /**
         * Built only from variant quantities. A null productOrEntitlement gives an empty list.
         */
        fun analyticsProducts(model: ProductOrderViewModel) =
            model.productOrEntitlement?.let {
                model.variants.flatMap { variant ->
                    val qty = model.getVariantQuantity(variant)
                    if (qty > 0) {
                        listOf(variant.analyticsProduct(it, qty))
                    } else {
                        emptyList()
                    }
                }
            } ?: emptyList()

        /**
         * Returns the capacities whose showsInLegend is true, but only when Config enables dynamic
         * pricing.
         */
        @Composable
        fun legendCapacities(): List<PerformanceCapacity> =
            if (Config.Commerce.showsDynamicPricing) {
                PerformanceCapacity.entries.filter { it.showsInLegend() }
            } else {
                emptyList()
            }
    }

    /**
     * Loads a shown month's dates once: dynamic prices with their performances for a product, the
     * dates that have performances for an entitlement.
     */
    suspend fun fetchDataForMonth(month: ZonedDateTime) {
        val product = productOrEntitlement ?: return
        // Returns early for an item without performances, or for a month already recorded.
        // Example: with 2 March recorded, a call for 20 March stops here.
        if (!product.hasPerformances || fetchedMonths.any { it.year == month.year && it.month == month.month }) return
        setRefreshing(true)
        // Entitlements fetch the month's performance dates and products fetch dynamic pricing.
        // Each handler clears isRefreshing, and records the month only on success.
        if (product.isEntitlement) {
            FetchPerformanceDatesHandler(this, month)(GenericApiEndpointI(PerformanceProductDateRequest.forEntitlements(product, month),
                "performance/product-date", APIClientPerformanceProductDate1(), APISessionType.Entitlements).callAsync())
        } else {
            FetchDynamicPricingHandler(this, month)(GenericApiEndpointI(DynamicPricingRequest.forTickets(product.id.orEmpty(), month),
                "performance/dynamic", APIClientPerformanceDynamic1(), APISessionType.Tickets).callAsync())
        }
    }

    fun setSubmitting(value: Boolean) {
        isSubmitting.value = value
    }
    fun setRefreshing(value: Boolean) {
        isRefreshing.value = value
    }

    init {
        // The type argument chooses the lookup: ticket products through CommerceManager by
        // productId, entitlements among the user's entitlement products. Any other type leaves the
        // item null.
        val apiSessionType = APISessionType.fromId(savedStateHandle["type"])
        productOrEntitlement = when (apiSessionType) {
            APISessionType.Tickets -> CommerceManager.findProduct(
                savedStateHandle["productId"] ?: ""
            )

            // The first match wins. A missing productId argument matches only entries whose
            // productId is null.
            APISessionType.Entitlements -> user.entitlementProducts.firstOrNull { product ->
                product.productId == savedStateHandle.get<String>("productId")
            }

            else -> null
        }
    }
}
