package com.zalderex.app.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import java.util.Date

/**
 * Jackson reads and writes the private fields directly, so progress persists without accessors.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class ScavengerHuntStatus(val code: String) {
    /**
     * Epoch milliseconds, set when the status is created.
     */
    private var started: Long = Date().time
    private var completed: Long? = null
    private var itemsFound: MutableSet<String> = mutableSetOf()
    var showedOnboarding: Boolean = false
    var optedOut: Boolean = false
    // Reward given once game has been completed.
    var reward: ContentObject? = null

    fun setFound(sh: ScavengerHunt, item: ScavengerHuntItem) {
        // If ID already in collection, nothing is changed.
        itemsFound.add(item.id)

        // Log found.
        AnalyticsService.trackEvent(AnalyticsEvent.FoundScavengerHuntItem(sh, item))

        // Runs once, on the find that completes the hunt; a null or empty rewards list leaves
        // reward null.
        if (completed == null && isComplete(sh)) {
            completed = Date().time
            // Randomly pick a reward from list.
            reward = sh.rewards?.randomOrNull()
            logCompletedToAcoustic(sh)
            // Log completed.
            AnalyticsService.trackEvent(AnalyticsEvent.CompletedScavengerHunt(sh, item))
        }
    }

    fun isComplete(sh: ScavengerHunt): Boolean {
        // Compares counts only; a hunt with no items is complete at once.
        return numberOfCompletedItems == sh.items.size
    }

    fun hasFound(item: ScavengerHuntItem): Boolean {
        return itemsFound.contains(item.id)
    }

    val numberOfCompletedItems: Int get() = itemsFound.size

    // True once the reset period (in seconds) has passed.
    fun isExpired(sh: ScavengerHunt): Boolean {
        // When a game is completed we don't use the first started milliseconds
        // but rather the number of seconds after game has been completed.
        completed?.let {
            // A resetCompletedAfter of 3600 expires one hour after completion.
            return Date().time - it > sh.resetCompletedAfter.toDouble() * 1000
        } ?: run {
            val milli = sh.resetStartedAfter.toDouble() * 1000
            return Date().time - started > milli
        }
    }

    // Only reads the acoustic flag; no event is sent.
    private fun logCompletedToAcoustic(sh: ScavengerHunt) {
        sh.acousticFlag
    }
}
