/*
 * Draws a bottom-sheet grip: a full-width strip, whose height comes from a dimension resource,
 * calls toggleBottomSheet when tapped with no ripple, and holds a small light-gray bar with fully
 * rounded ends at its center.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalderex.app.extensions.noRippleClickable

@Composable
fun BottomSheetHandle(
    modifier: Modifier = Modifier,
    toggleBottomSheet: () -> Unit
) {
    // The whole strip takes the tap, not just the 48 by 5 dp bar, so the touch target is larger
    // than the visible grip.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable(toggleBottomSheet)
            .height(dimensionResource(2131165267))
    ) {
        // The visible grip, centered in the full-width touch area
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(5.dp)
                .background(Color.LightGray, RoundedCornerShape(50))
                .align(Alignment.Center)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun BottomSheetHandlePreview() {
    // The trailing lambda becomes toggleBottomSheet, so tapping the preview does nothing.
    BottomSheetHandle {
    }
}
