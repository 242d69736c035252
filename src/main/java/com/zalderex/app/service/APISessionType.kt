/*
 * Session categories attached to each endpoint, each mapping to a string id and back again. Any is
 * the fallback and has an empty id.
 */
package com.zalderex.app.service

enum class APISessionType {
    Tickets,
    Food,
    Entitlements,
    Any;

    fun getId(): String {
        return this.analyticsName
    }

    val analyticsName: String
        get() {
            return when(this) {
                Tickets -> "Tickets"
                Food -> "Food"
                Entitlements -> "Entitlements"
                Any -> ""
            }
        }

    companion object {
        /**
         * Null or unknown ids fall back to Any: fromId("Food") gives Food, while fromId(null) or
         * fromId("x") gives Any.
         */
        fun fromId(id: String?): APISessionType {
            return values().find {
                it.getId() == id
            } ?: Any
        }
    }
}
