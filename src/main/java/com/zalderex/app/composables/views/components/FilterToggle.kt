/*
 * Renders a compact toggle button with an uppercased label. When on it uses the Primary style's
 * border and colors, and when off it uses the Secondary style's. The disabled flag is passed to
 * the border lookup and also turns the button off, so a disabled toggle keeps its on or off look.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.captionSize10

@Composable
public fun FilterToggle(
    title: String,
    on: Boolean,
    disabled: Boolean = false,
    onClick: () -> Unit,
): Unit {
    val fonts = MaterialTheme.typography
    val buttonContentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp)
    // The border colour also depends on the disabled flag, so an off, disabled toggle gets
    // Secondary's disabled border.
    val borderColor = if (on) {
            HFEButtonStyle.Primary.borderColor(disabled)
        } else {
            HFEButtonStyle.Secondary.borderColor(disabled)
        }

    val buttonBorderStroke = BorderStroke(width = 1.dp, color = borderColor)
    val colorPalette = if (on) {
            HFEButtonStyle.Primary.colors()
        } else {
            HFEButtonStyle.Secondary.colors()
        }

    // The fixed 22dp height matches HFEButtonSize.XSmall, and 6dp horizontal by 4dp vertical
    // padding keeps the content inside it.
    Button(
        onClick = onClick,
        // Lifts the button's default minimum size so the fixed height applies
        modifier = Modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp).height(22.dp),
        enabled = !disabled,
        shape = RoundedCornerShape(size = 4.dp),
        border = buttonBorderStroke,
        colors = colorPalette,
        contentPadding = buttonContentPadding,
    ) {
        // The title is uppercased here, so callers can pass it in any case.
        Text(
            text = title.uppercase(),
            style = fonts.captionSize10(),
        )
    }
}
