/*
 * Maps numeric capacity codes onto levels and derives from each level its availability, day
 * progress bar, bar fill fraction, and legend color and title. Only Limited and AlmostFull get a
 * color and a title, so they are the only levels that appear in the legend.
 */
package com.zalderex.app.model.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R

enum class PerformanceCapacity(val rawValue: Int) {
    Available(1),
    Limited(2),
    AlmostFull(3),
    Full(4),
    DataUnavailable(98),
    Unavailable(99);

    companion object {
        /**
         * Returns null for any code not listed, such as 5, while 98 gives DataUnavailable.
         */
        operator fun invoke(rawValue: Int) = entries.find { it.rawValue == rawValue }
    }

    val isAvailable: Boolean
        get() = when(this) {
            Available -> true
            Limited -> true
            AlmostFull -> true
            Full -> false
            DataUnavailable -> false
            Unavailable -> false
        }

    val showsProgressBarForDay: Boolean
        get() = when (this) {
            Available -> false
            Limited -> true
            AlmostFull -> true
            Full -> true
            DataUnavailable -> false
            Unavailable -> false
        }

    /**
     * Fill fraction from 0.0 to 1.0, with Available and both unavailable levels left at zero.
     */
    val barPercentage: Double
        get() = when (this) {
            Limited -> 0.45
            AlmostFull -> 0.8
            Full -> 1.0
            else -> 0.0
        }

    @Composable
    fun showsInLegend(): Boolean {
        // Follows backgroundColor, so giving another level a color also puts it in the legend.
        return backgroundColor() != null
    }

    @Composable
    fun backgroundColor(): Color? {
        return when (this) {
            Limited -> colorResource(id = R.color.white4)
            AlmostFull -> colorResource(id = R.color.darkYellow)
            else -> null
        }
    }

    @Composable
    fun title(): String {
        return when (this) {
            Limited -> stringResource(id = R.string.limited)
            AlmostFull -> stringResource(id = R.string.almostFull)
            else -> ""
        }
    }
}
