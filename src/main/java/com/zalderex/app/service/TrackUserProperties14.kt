/*
 * Reports order analytics through AnalyticsService.trackOrders() whenever invoked with an order
 * details list.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.OrderDetails

private object TrackUserProperties14 {
    suspend operator fun invoke(list: List<OrderDetails>) {
        AnalyticsService.trackOrders()
    }
}
