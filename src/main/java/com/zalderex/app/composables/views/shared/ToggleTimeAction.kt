/*
 * Binds one time to a toggle callback, giving a no-argument click handler.
 */
package com.zalderex.app.composables.views.shared

import java.time.ZonedDateTime

internal class ToggleTimeAction(
    private val toggleTime: (ZonedDateTime) -> Unit,
    private val time: ZonedDateTime
) : () -> Unit {
    override fun invoke() {
        toggleTime(time)
    }
}
