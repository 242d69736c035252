/*
 * Pairs a shipping method ID with its display name, both set at construction.
 */
package com.dalvino.parkguide.model.api

class ShippingMethod(id: String, name: String) {
    var shippingMethodID: String? = id
    var shippingMethodName: String? = name
}
