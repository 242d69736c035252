/*
 * Status values of a pass, parsed from text.
 */
package com.dalvino.parkguide.model.api

enum class PassStatus {
    active,
    blocked,
    inactive;

    companion object {
        fun fromString(value: String): PassStatus? {
            // Input is lowercased before matching, so "Active" gives active; unknown text gives
            // null.
            return values().find { it.name == value.lowercase() }
        }
    }
}
