/*
 * Carries one flag that defaults to including unavailable entitlements.
 */
package com.zalderex.app.model.api.requestresponse

class EntitlementRequest(
    var includeUnavailable: Boolean = true
)
