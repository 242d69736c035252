/*
 * Supplies guest food orders from UserManager.getGuestFoodOrders() as a no-argument function.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.OrderDetails

private object TrackUserProperties13 : Function0<List<OrderDetails>> {
    override fun invoke() = UserManager.getGuestFoodOrders()
}
