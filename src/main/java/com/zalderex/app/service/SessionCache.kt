/*
 * Keeps API session data per session type in memory; getSession returns a stored session only
 * while its expiration is in the future, and null when it has expired or is absent.
 */
package com.zalderex.app.service

import com.zalderex.app.extensions.isInFuture
import java.util.LinkedHashMap

object SessionCache {
    val sessions = LinkedHashMap<APISessionType, APISessionData>()
    val pendingSessions = LinkedHashMap<APISessionType, Boolean>()
    var loaded = false
    fun getSession(type: APISessionType): APISessionData? {
        val session = sessions[type]
        if (session != null && session.expiration.isInFuture()) {
            return session
        } else {
            return null
        }
    }
}
