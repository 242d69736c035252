/*
 * Lets content gate its visibility on filter rules. Only the first filter is evaluated, and a null
 * or empty filter list always passes.
 */
package com.zalderex.app.model

import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager
import com.zalderex.app.service.UserSessionState

interface Filterable {

    val filter: List<ContentFilter>?

    fun meetsFilterCriteria(

        info: Info,
        position: PositionManager,
        user: UserSessionState,

        ): Boolean {

        filter?.firstOrNull()?.let {
            return it.meetsFilterCriteria(
                info = info, position = position, user = user
            )
        } ?: return true
    }
}
