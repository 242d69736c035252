/*
 * Lists the routing methods, each keyed by a raw string and given an icon and a speed.
 * fromRawValue matches the raw string exactly, including case, and returns null when nothing
 * matches.
 */
package com.zalderex.app.config

import com.zalderex.app.forks.fontawesome.FontAwesomeRegularP
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularW
import app.icons.Icon

enum class RoutingMethod(
    val rawValue: String
) {
    accessible("accessible"),

    walking("walking"),

    biking("biking");

    val icon: Icon
        get() = when (this) {
            accessible -> FontAwesomeRegularW.Icon.wheelchair
            walking -> FontAwesomeRegularP.Icon.personWalking
            biking -> FontAwesomeRegularP.Icon.personBiking
        }

    /**
     * Speeds are relative to each other, so biking is 3.5 times the accessible speed.
     */
    val speed: Double
        get() = when (this) {
            accessible -> 1.0
            walking -> 1.4
            biking -> 3.5
        }

    companion object {
        fun fromRawValue(rawValue: String): RoutingMethod? =
            RoutingMethod.entries.find {
                it.rawValue == rawValue
            }
    }
}
