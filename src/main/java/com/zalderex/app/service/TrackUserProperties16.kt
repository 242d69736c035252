/*
 * Publishes list totals to Firebase Analytics as two user properties, both converted to strings.
 */
package com.zalderex.app.service

private object TrackUserProperties16 {
    suspend operator fun invoke(l: Long) {
        AnalyticsService.firebaseAnalytics.apply {
            // The activitiesInLists value sums every list's count, so counts 3 and 4 give "7".
            setUserProperty(
                "activitiesInLists",
                MyListsManager.getAllLists().map { it.count }.sum().toString()
            )
            setUserProperty("customLists", MyListsManager.listsState.customLists.size.toString())
        }
    }
}
