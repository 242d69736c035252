/*
 * Supplies the guest tickets held by UserManager as a no-argument function.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.Ticket

private object TrackUserProperties9 : Function0<List<Ticket>> {
    override fun invoke() = UserManager.guestTickets
}
