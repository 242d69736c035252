/*
 * Names POI card modules for analytics, e.g. MobileFood reports "POI Card - Mobile Food".
 */
package com.zalderex.app.service

enum class POICardFakeModules : AnalyticsNameProvider {
    MobileFood,
    ;

    private val subNameForAnalytics: String
        get() = when (this) {
            MobileFood -> "Mobile Food"
        }

    override val nameForAnalytics: String
        get() = "POI Card - $subNameForAnalytics"
}
