package com.zalderex.app.forks

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.saveable.Saver
import com.zalderex.app.forks.bottomsheet.PreUpPostDownNestedScrollConnection
import com.zalderex.app.forks.bottomsheet.SwipeableState

/**
 * By default every state change is accepted.
 */
class BottomSheetState(
    initialValue: BottomSheetValue,
    animationSpec: AnimationSpec<Float>,
    confirmStateChange: (BottomSheetValue) -> Boolean = { true }
) : SwipeableState<BottomSheetValue>(initialValue, animationSpec, confirmStateChange) {
    /**
     * Whether the bottom sheet is expanded.
     */
    val isExpanded: Boolean
        get() = currentValue == BottomSheetValue.Expanded

    // Created once per state object, so every use of this property gets the same connection.
    val nestedScrollConnection = this.PreUpPostDownNestedScrollConnection

    /**
     * Animates the bottom sheet to [BottomSheetValue.Expanded].
     */
    internal suspend fun expand() {
        animateTo(BottomSheetValue.Expanded)
    }

    /**
     * Animates the bottom sheet to [BottomSheetValue.Collapsed].
     */
    internal suspend fun collapse() {
        animateTo(BottomSheetValue.Collapsed)
    }

    // Only the current value is saved; the animation spec and callback must be passed again on
    // restore.
    companion object {
        /**
         * Saves the current value and restores a state with the given animation spec and callback.
         */
        fun Saver(
            animationSpec: AnimationSpec<Float>,
            confirmStateChange: (BottomSheetValue) -> Boolean
        ): Saver<BottomSheetState, *> = Saver(
            save = { it.currentValue },
            restore = { BottomSheetState(it, animationSpec, confirmStateChange) }
        )
    }
}
