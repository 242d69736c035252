/*
 * MockUser is a UserSessionState that never changes: it reports loading, not ready, no auth or
 * account, and empty collections. Refresh and flag updates do nothing. The companion holds one
 * shared instance and the empty lists its getters hand back.
 */
package com.zalderex.app.mock

import com.zalderex.app.model.Entitlement
import com.zalderex.app.model.api.APIAuth
import com.zalderex.app.model.api.Account
import com.zalderex.app.model.api.EntitlementProduct
import com.zalderex.app.model.api.FoodOrderSummary
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.service.UserSessionState

class MockUser: UserSessionState {
    override fun refresh() {}

    override fun setFlag(value: Boolean) {}

    /**
     * isLoading stays true while isReady stays false, so screens see a session that is loading and
     * never finishes.
     */
    override val isLoading: Boolean = true

    override val state: Unit = Unit

    override val isReady = false

    override val isDirty = false

    override val count: Int = 0
    override val isGuest: Boolean = false
    override val hasEntitlements: Boolean = false
    override val isPremium: Boolean = false
    override val hasTickets: Boolean = false
    override val isEligible: Boolean = false
    override val auth: APIAuth? = null
    override val account: Account? = null

    /**
     * These are getters, not stored values, because the companion builds emptyUser before it
     * assigns the empty lists; an initializer here would capture null.
     */
    override val entitlementProducts: List<EntitlementProduct>
        get() = emptyProducts
    override val tickets: List<Ticket>
        get() = emptyTickets
    override val entitlements: List<List<Entitlement>>
        get() = emptyEntitlements
    override val foodOrders: List<FoodOrderSummary>
        get() = emptyFoodOrders

    /**
     * pendingTickets is null, while tickets is an empty list.
     */
    override val pendingTickets: List<Ticket>? = null

    /**
     * This returns the same empty contents as entitlements, but from a separate companion field.
     */
    override fun getCachedEntitlements(): List<List<Entitlement>> {
        return emptyEntitlementGroups
    }

    companion object {
        val emptyUser = MockUser()
        val emptyTickets = emptyList<Ticket>()
        val emptyFoodOrders = emptyList<FoodOrderSummary>()
        val emptyProducts = emptyList<EntitlementProduct>()
        val emptyEntitlements = emptyList<List<Entitlement>>()
        val emptyEntitlementGroups = emptyList<List<Entitlement>>()
    }
}
