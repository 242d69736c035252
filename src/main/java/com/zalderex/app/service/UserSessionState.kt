package com.zalderex.app.service

import com.zalderex.app.model.Entitlement
import com.zalderex.app.model.api.APIAuth
import com.zalderex.app.model.api.Account
import com.zalderex.app.model.api.EntitlementProduct
import com.zalderex.app.model.api.FoodOrderSummary
import com.zalderex.app.model.api.Ticket

interface UserSessionState {
    val count: Int
    val isReady: Boolean
    val isLoading: Boolean
    val hasTickets: Boolean
    val account: Account?
    val state: Unit
    /**
     * Entitlements are grouped as a list of lists, the same shape updateEntitlements receives from
     * the entitlement endpoint.
     */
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

    fun getCachedEntitlements(): List<List<Entitlement>>?

    fun setFlag(value: Boolean)

    fun refresh()
}
