/*
 * Submits an order for one item in two asynchronous steps: finding a delivery method for the
 * item's product, then posting the order with payment and contact details. The delivery data list
 * is held in the companion object and shared by all instances. A cached list is checked first, and
 * a network fetch happens only when there is no cache or the cache has no method for this product.
 * A failure in any step reaches onFailure through genericErrorCallback.
 */
package com.dalvino.parkguide.service

import com.dalvino.parkguide.model.api.CardInformation
import com.dalvino.parkguide.model.api.ContactInfoInputModel
import com.dalvino.parkguide.model.api.DeliveryData
import com.dalvino.parkguide.model.api.OrderConfirmation
import com.dalvino.parkguide.model.api.OrderItem
import com.dalvino.parkguide.model.api.SubmitOrderPostObject
import com.dalvino.parkguide.model.api.getDeliveryMethodForProduct
import com.dalvino.parkguide.utils.Errors
import com.dalvino.parkguide.utils.logError
import com.dalvino.parkguide.utils.logInfo

class APIClientSubmitOrder(
    var item: OrderItem,
    var card: CardInformation,
    var contactInfo: ContactInfoInputModel?,
    var onSuccess: (orderConfirmation: OrderConfirmation) -> Unit,
    var onFailure: (title: String, message: String) -> Unit,
) {

    companion object {
        /**
         * This is set only after a fetch that yielded a method for the product being ordered.
         */
        private var cachedDeliveryData: List<DeliveryData>? = null

        fun cacheDeliveryData(deliveryData: List<DeliveryData>) {
            cachedDeliveryData = deliveryData
        }
    }

    val genericErrorCallback: (error: APIError) -> Unit = {
        logError("API Call failed…", it.message)
        onFailure(it.title ?: "", it.message)
    }

    fun startOrder() {
        fetchDeliveryData()
    }

    private fun fetchDeliveryData() {
        logInfo("1.", "Getting delivery data…")
        // If we have a cached copy, use that instead
        val cachedDeliveryDataCopy = cachedDeliveryData
        // When a cache exists but has no method for this product, execution falls through to a
        // fresh fetch.
        if (cachedDeliveryDataCopy!=null) {
            cachedDeliveryDataCopy.getDeliveryMethodForProduct(
                item.product
            )
                ?.let {
                    logInfo("Got delivery data from cache")
                    submitOrder(it)
                    // This returns from fetchDeliveryData itself, so the network fetch is skipped.
                    return
                }
        }

        APIClient.instance.getDeliveryData(
            success = {
                val deliveryData = it.toList()

                deliveryData.getDeliveryMethodForProduct(
                    item.product
                )
                    ?.let {
                        logInfo("Got delivery data, caching")
                        cacheDeliveryData(deliveryData)
                        submitOrder(it)
                    } ?: run {
                    logInfo("Couldn't find a suitable delivery method")
                    // When no method is found, the user sees the generic error title and text,
                    // because fromException sets both.
                    genericErrorCallback(APIError.fromException(Errors.API.NoSuitableDeliveryMethodFound()))
                }
            },
            failure = genericErrorCallback
        )
    }

    fun submitOrder(deliveryData: DeliveryData) {
        logInfo("2.", "Submitting order…")
        // The email comes from the given contact info first, then the signed-in account, and is
        // otherwise empty.
        val email = this.contactInfo?.email ?: UserManager.getAccount()?.email ?: ""
        // The contact info follows the same order of preference, and can be null if neither the
        // contact info nor the account is present.
        val postObject = SubmitOrderPostObject(
            deliveryData = deliveryData,
            paymentInputModel = this.card.toPaymentInputModel(email),
            contactInfoInputModel = contactInfo ?: UserManager.getAccount()?.toContactInfoInputModel(),
        )
        APIClient.instance.submitOrder(
            obj = postObject,
            success = {
                logInfo("Successfully placed order")
                onSuccess(it)
            },
            failure = genericErrorCallback
        )
    }
}
