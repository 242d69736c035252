/*
 * Reports order analytics through AnalyticsService.trackOrders() whenever invoked with an order
 * summary list.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.OrderSummary

private object TrackUserProperties12 {
    suspend operator fun invoke(list: List<OrderSummary>) {
        AnalyticsService.trackOrders()
    }
}
