package com.zalderex.app.extensions

import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi

/**
 * Expands the bottom sheet if it is collapsed, otherwise collapses it.
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun BottomSheetState.toggle() {
    // Any value other than Collapsed collapses the sheet.
    if (currentValue == BottomSheetValue.Collapsed) {
        expand()
    } else {
        collapse()
    }
}
