/*
 * Lists the call-to-action states of a scavenger hunt by location permission, progress and
 * geofence position, and maps each state to the first entry of the matching CTA content list on a
 * ScavengerHunt. Each state also gives an analytics name and whether it appears on the module.
 */
package com.zalderex.app.model

enum class ScavengerHuntCtaStatus {
    NoLocationPermission,
    NotStartedInsideGeo,
    NotStartedOutsideGeo,
    InProgressInsideGeo,
    InProgressOutsideGeo,
    CompletedInsideGeo,
    CompletedOutsideGeo,
    OptedOut;

    // Gets content from Scavenger Hunt for current status.
    fun content(sh: ScavengerHunt): ContentObject? = when(this) {
        // Not started.
        ScavengerHuntCtaStatus.NoLocationPermission -> sh.ctaNoLocationPermission?.firstOrNull()
        ScavengerHuntCtaStatus.NotStartedInsideGeo -> sh.ctaNotStartedInsideGeo?.firstOrNull()
        // For a geofenced hunt, a not-started player outside the area gets no content, even when
        // the outside list has entries.
        ScavengerHuntCtaStatus.NotStartedOutsideGeo -> if (sh.isGeofenced()) null else sh.ctaNotStartedOutsideGeo?.firstOrNull()
        // In Progress.
        ScavengerHuntCtaStatus.InProgressInsideGeo -> sh.ctaInProgressInsideGeo?.firstOrNull()
        ScavengerHuntCtaStatus.InProgressOutsideGeo -> sh.ctaInProgressOutsideGeo?.firstOrNull()
        // Completed.
        ScavengerHuntCtaStatus.CompletedInsideGeo -> sh.ctaCompleteInsideGeo?.firstOrNull()
        ScavengerHuntCtaStatus.CompletedOutsideGeo -> sh.ctaCompleteOutsideGeo?.firstOrNull()
        // Opted-out players get no CTA content at all.
        ScavengerHuntCtaStatus.OptedOut -> null
    }

    // Name used for analytics.
    val analyticsName: String get() = name.take(1).lowercase() + name.drop(1)

    // True if the game is in progress or completed.
    val showOnModule: Boolean get() = when (this) {
        InProgressInsideGeo,
        InProgressOutsideGeo,
        CompletedInsideGeo,
        CompletedOutsideGeo -> true
        else -> false
    }
}
