package com.zalderex.app.model.api.requestresponse

/**
 * Every include flag defaults to true, so a no-argument instance asks for all categories.
 * forceReload defaults to false, so a reload is forced only when set explicitly.
 */
data class AccountTicketRequest (
    /**
     * Gets or sets a value indicating whether to include passes linked to the account.
     */
    var includeLinkedPasses: Boolean = true,

    /**
     * Gets or sets a value indicating whether to include purchased passes for the account.
     */
    var includePurchasedPasses: Boolean = true,

    /**
     * Gets or sets a value indicating whether to include purchased entitlements for the account.
     */
    var includePurchasedEntitlements: Boolean = true,

    /**
     * Gets or sets a value indicating whether to include purchased tickets for the account.
     */
    var includePurchasedTickets: Boolean = true,

    /**
     * Gets or sets a value indicating whether to include unavailable tickets for the account.
     */
    var includeUnavailableTickets: Boolean = true,

    /**
     * Gets or sets a value indicating whether to force a data reload.
     */
    var forceReload: Boolean = false
)
