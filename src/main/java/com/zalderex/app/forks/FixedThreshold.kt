package com.zalderex.app.forks

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.zalderex.app.forks.bottomsheet.ThresholdConfig
import kotlin.math.sign

/**
 * Threshold lying a fixed distance from the start value, towards the target value.
 */
data class FixedThreshold(val offset: Dp) : ThresholdConfig {
    /**
     * With 56dp at density 2 (112px), 0→500 gives 112 and 500→0 gives 388; equal values give
     * fromValue.
     */
    override fun Density.computeThreshold(
        fromValue: Float,
        toValue: Float
    ): Float {
        return fromValue + this@FixedThreshold.offset.toPx() *
            sign(toValue - fromValue)
    }
}
