/*
 * Sets the loggedIn user property from UserManager.hasEntitlements(), converted with asBoolString,
 * instead of reading the passed auth.
 */
package com.zalderex.app.service

import com.zalderex.app.extensions.asBoolString
import com.zalderex.app.model.api.APIAuth

private object TrackUserProperties2 {
    suspend operator fun invoke(auth: APIAuth) {
        AnalyticsService.firebaseAnalytics.setUserProperty("loggedIn", UserManager.hasEntitlements().asBoolString)
    }
}
