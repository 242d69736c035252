/*
 * Renders text that shrinks itself until it fits. A remembered multiplier scales the style's font
 * size. Each layout that still overflows cuts the multiplier by 5%, which recomposes the text and
 * lays it out again.
 */
package com.zalderex.app.extensions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun AutosizeText(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE
) {
    // This is remembered without keys, so the reduced size carries over when the text changes.
    val multiplier = remember { mutableFloatStateOf(1f) }
    val baseFontSize = style.fontSize
    var calcedStyle =
        style.copy(fontSize = baseFontSize.times(multiplier.floatValue))
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = calcedStyle,
        textAlign = textAlign,
        overflow = TextOverflow.Visible,
        maxLines = maxLines,
        onTextLayout = {
            // Shrink the font by 5% on every layout that still overflows
            if (it.hasVisualOverflow) {
                // For example, after three overflowing layouts the factor is 0.95³ ≈ 0.857, so
                // 20sp becomes about 17.1sp.
                multiplier.floatValue *= 0.95f
            }
        }
    )
}
