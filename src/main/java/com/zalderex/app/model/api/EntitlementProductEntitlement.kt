/*
 * Describes one product entitlement and derives a selectable quantity range from zero up to the
 * remaining quantity, a display name and a typed status.
 */
package com.zalderex.app.model.api

data class EntitlementProductEntitlement(
    var id: String? = null,
    var remainingQuantity: Int,
    var totalQuantity: Int,
    var accountFirstName: String? = null,
    var accountLastName: String? = null,
    var available: Boolean,
    var notAvailableMessage: String? = null,
    var validityStartDate: String? = null,
    var validityEndDate: String? = null,
    var groupingKey: String? = null,
    var sortKey: String? = null,
    var userAccountEntitlementStatusId: Int
) {

    val maxQuantity: Int
        get() = remainingQuantity

    val minQuantity: Int
        get() = 0
    /**
     * Null or empty parts are dropped, so a first name alone gives no trailing space.
     */
    val name: String
        get() = listOf(accountFirstName, accountLastName)
            .filter { !it.isNullOrEmpty() }
            .filterNotNull()
            .joinToString(" ")

    val status: EntitlementProductStatus
        get() = EntitlementProductStatus.fromId(userAccountEntitlementStatusId)
}
