/*
 * Supplies the account's food orders held by UserManager as a no-argument function.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.OrderSummary

private object TrackUserProperties11 : Function0<List<OrderSummary>> {
    override fun invoke() = UserManager.accountFoodOrders
}
