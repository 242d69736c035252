/*
 * Lays out a time button's content: the upper-cased time, an optional price range, and, when
 * capacity is given, a thin track with a filled bar drawn over it. The column takes its widest
 * child's width, so the full-width track matches the text above it.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.displaySize32
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.extensions.dpToPx
import com.zalderex.app.model.api.PerformanceCapacity
import com.zalderex.app.model.api.ProductPerformance

internal fun ProductOrderTimeSelectionItemContent(
    performance: ProductPerformance,
    style: HFEButtonStyle,
    isDisabled: Boolean,
    size: HFEButtonSize,
    priceRange: String?,
    capacity: PerformanceCapacity?,
    isSelected: Boolean
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A missing time shows as an empty label instead of skipping the Text.
        val upperCase = performance.performanceTime?.uppercase() ?: ""
        Text(
            text = upperCase,
            color = style.contentColor(isDisabled),
            textAlign = TextAlign.Center,
            style = size.font(MaterialTheme)
        )

        // The caller passes a null price whenever dynamic pricing is off, so only the time appears
        // then.
        if (priceRange != null) {
            Text(
                text = priceRange,
                color = style.contentColor(isDisabled),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySize32()
            )
        }

        // The same 2 dp sets the track's height here and, once converted to pixels, the bar's
        // stroke width, so the bar and the track line up.
        val barHeight = 2.dp
        val barHeightPx = barHeight.dpToPx()
        val trackColor = colorResource(2131099818)
        val disabledFill = colorResource(2131099921)
        val accentFill = colorResource(2131099682)

        // Capacity bar under the time and price, only shown when capacity is known
        if (capacity != null) {
            // Keyed on every constructor input, so the draw object is rebuilt only when one of
            // them changes.
            val drawBar = remember(barHeightPx, isDisabled, disabledFill, isSelected, accentFill, capacity) {
                ProductOrderTimeSelectionBarDraw(
                    barHeightPx,
                    isDisabled,
                    disabledFill,
                    isSelected,
                    accentFill,
                    capacity
                )
            }
            // The track colour sits behind and is dimmed to 30% alpha when selected.
            // drawWithContent then paints the bar from the left edge; for example, a bar
            // percentage of 0.4 on a 100 px track fills 40 px.
            Box(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .background(if (isSelected) trackColor.copy(alpha = 0.3f) else trackColor, RectangleShape)
                    .height(barHeight)
                    .fillMaxWidth()
                    .drawWithContent(drawBar)
            )
        }
    }
}
