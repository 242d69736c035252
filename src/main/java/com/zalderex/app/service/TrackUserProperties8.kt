/*
 * Reports ticket analytics through AnalyticsService.trackTickets() whenever invoked with a ticket
 * list.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.Ticket

private object TrackUserProperties8 {
    suspend operator fun invoke(list: List<Ticket>) {
        AnalyticsService.trackTickets()
    }
}
