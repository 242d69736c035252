/*
 * Pairs a start and an end time, both required and mutable.
 */
package com.zalderex.app.model.api

import java.time.ZonedDateTime

data class StartEndTimes (
    var start: ZonedDateTime,
    var end: ZonedDateTime
)
