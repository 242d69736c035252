/*
 * Applies a list of trim segments to a path, or runs a snap animation with a stored animation
 * spec; the constructor used decides which.
 */
package app.gestures

import android.graphics.Path

import animation.AnimationStates
import drawing.PathUtils

import kotlin.math.abs
import kotlin.math.sign

class SnapBehavior : androidx.compose.foundation.gestures.snapping.b_2 {
    /**
     * Each method casts this to its own type, so each method only works on an instance built with
     * the matching constructor.
     */
    @JvmField val holder: Any

    constructor() {
        holder = ArrayList<TrimPathSegment?>()
    }

    constructor(animationSpec: androidx.compose.animation.core.f_2) {
        holder = animationSpec
    }

    override suspend fun a(
        scope: androidx.compose.foundation.gestures.t_2,
        startPos: Float,
        velocity: Float,
        onRemainingScrollOffsetUpdate: (Float) -> Unit
    ): androidx.compose.foundation.gestures.snapping.a_2 {
        val animationState = AnimationStates.create(0f, velocity, 28)
        // Magnitude comes from startPos, direction from velocity: startPos -40 with velocity 500
        // gives 40, and zero velocity gives 0.
        val distance = abs(startPos)
        return androidx.compose.foundation.gestures.snapping.i_2.b(
            scope, sign(velocity) * distance, startPos, animationState,
            holder as androidx.compose.animation.core.f_2,
            onRemainingScrollOffsetUpdate
        )
    }

    fun drawPath(path: Path) {
        // Walks the segments from last to first, skipping null or hidden ones.
        for (i in (holder as ArrayList<TrimPathSegment?>).size - 1 downTo 0) {
            val customParams = (holder as ArrayList<TrimPathSegment?>)[i]

            if (customParams == null || customParams.hidden)
                continue

            // Start 25, end 75 and offset 90 become 0.25, 0.75 and 0.25.
            PathUtils.applyTrimPath(
                path, customParams.start.floatValue() / 100f, customParams.end.floatValue() / 100f,
                customParams.offset.floatValue() / 360f
            )
        }
    }
}
