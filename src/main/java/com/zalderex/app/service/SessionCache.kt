package com.zalderex.app.service

import com.zalderex.app.extensions.isInFuture
import java.util.LinkedHashMap

object SessionCache {
    val sessions = SessionMap<APISessionType, SessionData>(0)
    val pendingSessions = LinkedHashMap<APISessionType, SessionData>()
    var loaded = false
    /**
     * Expired sessions read as null but stay in the map.
     */
    fun getSession(type: APISessionType): SessionData? {
        val session = sessions.map[type]
        if (session != null && session.expiration.isInFuture()) {
            return session
        } else {
            return null
        }
    }
}
