/*
 * Names POI detail modules for analytics by joining "POI Details - " with a per-constant label;
 * e.g. ViewFullSchedule reports "POI Details - View Full Schedule". The exhaustive when requires a
 * label for every new constant.
 */
package com.zalderex.app.service

enum class POIDetailsFakeModules : AnalyticsNameProvider {
    CtaModule,
    PrimaryPromo,
    Catalog,
    ViewFullSchedule,
    Links,
    PresentedBy,
    MobileFood
    ;

    private val subNameForAnalytics: String
        get() = when (this) {
            CtaModule -> "CTA"
            PrimaryPromo -> "Primary Promo"
            Catalog -> "Catalog"
            ViewFullSchedule -> "View Full Schedule"
            Links -> "Links"
            PresentedBy -> "Presented By"
            MobileFood -> "Mobile Food"
        }

    override val nameForAnalytics: String
        get() = "POI Details - $subNameForAnalytics"
}
