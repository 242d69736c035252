/*
 * Wraps a one-element list holding the shipping method built from the delivery data.
 */
package com.dalvino.parkguide.model.api

class SetShippingMethodsInputModel(deliveryData: DeliveryData) {
    var shippingMethods: List<ShippingMethod>? = listOf(deliveryData.toShippingMethod())
}
