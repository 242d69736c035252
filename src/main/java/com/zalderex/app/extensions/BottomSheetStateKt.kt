package com.zalderex.app.extensions

import com.zalderex.app.forks.BottomSheetState
import com.zalderex.app.forks.BottomSheetValue

/**
 * Expands the bottom sheet if it is collapsed, otherwise collapses it.
 */
suspend fun BottomSheetState.toggle() {
    // Any value other than Collapsed collapses the sheet.
    if (currentValueState.value == BottomSheetValue.Collapsed) {
        expand()
    } else {
        collapse()
    }
}
