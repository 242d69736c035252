package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import java.time.Instant
import java.time.temporal.TemporalAmount

import kotlinx.coroutines.delay

/**
 * Periodically redraws its content at a regular interval.
 * The content receives the current time, which advances by [every]
 * after each wait, so time-dependent content updates on its own.
 *
 * @param every    How long to wait between updates.
 * @param content  Closure receiving the current time.
 */

@Composable fun TimelineView(
    every: TemporalAmount,
    content: @Composable (Instant) -> Unit,
) {
    var time by remember { mutableStateOf(Instant.now()) }

    content(time)

    // Relaunched on every change of time, so each run waits one interval.
    LaunchedEffect(time) {
        val next = time.plus(every)
        // Waits exactly one interval; a 30-second amount gives 30000 ms. Instant.plus throws for
        // month or year amounts.
        delay(next.toEpochMilli() - time.toEpochMilli())
        // The new time is the old time plus every, not a fresh clock reading.
        time = next
    }
}
