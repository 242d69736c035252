/*
 * Returns the list's first entry; first() throws NoSuchElementException on an empty list.
 */
package com.dalvino.parkguide.model.api

fun List<DeliveryData>.getDeliveryMethodForProduct(product: Product): DeliveryData {
    return first()
}
