/*
 * Describes what a user session exposes: auth and loading flags, account, tickets, entitlements
 * and food orders. Implementers supply this state. The interface itself derives login status from
 * auth, linked passes from ticket types, and the split entitlement groups from tickets and
 * entitlement products.
 */
package com.zalderex.app.service

import com.zalderex.app.model.Entitlement
import com.zalderex.app.model.api.APIAuth
import com.zalderex.app.model.api.Account
import com.zalderex.app.model.api.EntitlementProduct
import com.zalderex.app.model.api.FoodOrderSummary
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.TicketType
import com.zalderex.app.model.getEntitlementsForModule
import com.zalderex.app.model.getTicketEntitlementsForModule

interface UserSessionState {
    val count: Int
    val isReady: Boolean
    val isLoading: Boolean
    val hasTickets: Boolean
    val account: Account?
    val state: Unit
    val entitlements: List<List<Entitlement>>?
    val entitlementProducts: List<EntitlementProduct>?
    val hasEntitlements: Boolean
    val isPremium: Boolean
    val isEligible: Boolean
    val foodOrders: List<FoodOrderSummary>?
    val tickets: List<Ticket>?
    val pendingTickets: List<Ticket>?
    val isGuest: Boolean
    val auth: APIAuth?
    val isDirty: Boolean
    /**
     * Depends on auth alone, so it does not consult isGuest.
     */
    val isLoggedIn: Boolean get() = auth != null

    /** Whether a season pass is linked to the account. */
    fun hasLinkedPasses(): Boolean = tickets.orEmpty().any { it.type == TicketType.Pass }

    /** The current and upcoming entitlements, of tickets and of entitlement products, one group each. */
    fun entitlementsSplit(): List<List<Entitlement>> =
        tickets.orEmpty().getTicketEntitlementsForModule() + entitlementProducts.orEmpty().getEntitlementsForModule()

    /**
     * Nullable, unlike entitlementsSplit, so callers must handle a missing cache.
     */
    fun getCachedEntitlements(): List<List<Entitlement>>?

    fun setFlag(value: Boolean)

    fun refresh()
}
