/*
 * Supplies pending tickets from UserManager.getPendingTickets() as a no-argument function.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.Ticket

private object TrackUserProperties7 : Function0<List<Ticket>> {
    override fun invoke() = UserManager.getPendingTickets()
}
