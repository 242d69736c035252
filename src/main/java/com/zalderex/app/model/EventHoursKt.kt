/*
 * Picks the earliest start time that is still after the park's current time.
 */
package com.zalderex.app.model

import com.zalderex.app.extensions.nowInPark

import java.time.ZonedDateTime

fun List<EventHours>.getFirstOpenTimeInTheFuture(): ZonedDateTime? = mapNotNull { it.from }.sorted().firstOrNull { it > nowInPark() }
