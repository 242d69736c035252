/*
 * Maps numeric entitlement status ids to named states.
 */
package com.zalderex.app.model.api

enum class EntitlementProductStatus(val rawValue: Int) {
    NotApplicable(0),
    Active(1),
    Upcoming(2),
    Unavailable(3),
    Unknown(-1);

    companion object {
        /**
         * Ids with no matching rawValue fall back to Unknown instead of throwing.
         */
        fun fromId(statusId: Int): EntitlementProductStatus {
            return EntitlementProductStatus.entries.firstOrNull { it.rawValue == statusId } ?: Unknown
        }
    }
}
