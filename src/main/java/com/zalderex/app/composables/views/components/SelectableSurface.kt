/*
 * Wraps content in a centred, clickable box with 4dp rounded corners. When selected, the box fills
 * with the guavaPink01 colour and turns on the drawShadow modifier.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zalderex.app.R
import com.zalderex.app.extensions.drawShadow

@Composable
fun SelectableSurface(
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Order matters here. drawShadow comes before clip, so the rounded shape does not cut it off.
    // clickable and background come after clip, so the click ripple and the fill stay inside the
    // 4dp corners.
    Box(
        modifier = modifier
            .drawShadow(
                offsetY = 4.dp,
                alpha = 0.3f,
                blurRadius = 1.dp,
                borderRadius = 1.dp,
                enabled = isSelected
            )
            .clip(shape = RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .background(color = if (isSelected) colorResource(R.color.guavaPink01) else Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
