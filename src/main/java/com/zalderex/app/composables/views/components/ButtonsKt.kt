/*
 * Renders a Material 3 button whose look comes from an HFEButtonSize and an HFEButtonStyle, plus a
 * preview that shows these combinations on a dark background. The size supplies height, padding,
 * icon size, font and shadow metrics. The style supplies corner radius, border, colors and whether
 * a shadow is drawn. A caller passes a title, which is shown uppercased, or a content slot that
 * replaces the text and also drops the fixed height and the shadow. Clicks are blocked only by
 * disabled, while fakeDisabled only changes the colors.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalderex.app.extensions.conditional
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.forks.fontawesome.FontIcon
import app.icons.Icon

@Composable
fun HFEButton(
    title: String,
    content: @Composable (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    fakeDisabled: Boolean = false,
    rightIcon: Icon? = null,
    leftIcon: Icon? = null,
    size: HFEButtonSize = HFEButtonSize.Small,
    style: HFEButtonStyle = HFEButtonStyle.Primary,
    extraHPadding: Dp = 0.dp,
    underline: Boolean = false,
    bgColorOverride: Color? = null,
    onClick: () -> Unit,
) {
    // This combined flag drives only the visual cues (border and content tint). Enabled reads
    // disabled alone, so a fakeDisabled button still fires onClick while looking disabled.
    val isDisabled = disabled || fakeDisabled

    // The shadow alpha is zero when the style has no shadow or a content slot is used, and the
    // vertical offset is taken from the second component of the size's pair. Horizontal padding
    // adds extraHPadding to the size padding, so a size padding of 8dp with 4dp extra gives 12dp
    // sides and 8dp top and bottom. A non-null bgColorOverride replaces style.colors entirely, so
    // fakeDisabled then has no effect on the colors.
    Button(
        onClick = onClick,
        modifier = modifier
            .drawShadow(
                alpha = if (style.shadow && content == null) size.shadowAlpha else 0f,
                offsetY = size.shadowOffSet.second,
                borderRadius = style.cornerRadius,
                blurRadius = size.shadowRadius
            )
            // The fixed height only applies to the default title layout
            .conditional(content == null) {
                // The height depends on the style as well as the size, which is why both are
                // passed in.
                height(size.height(style))
            },
        enabled = !disabled,
        shape = RoundedCornerShape(style.cornerRadius),
        contentPadding = PaddingValues(
            vertical = size.padding,
            horizontal = size.padding + extraHPadding
        ),
        border = BorderStroke(style.borderWidth, style.borderColor(isDisabled)),
        colors = if (bgColorOverride != null) style.colorsWithOverride(bgColorOverride)
        else style.colors(fakeDisabled)
    ) {
        // The left icon uses the same tint rule as the text, and its 6dp end padding separates it
        // from the label or the content slot.
        leftIcon?.let {
            FontIcon(
                icon = it,
                contentDescription = "",
                size = size.iconSize,
                tint = style.contentColor(isDisabled),
                modifier = Modifier.padding(end = 6.dp)
            )
        }
        // A custom content slot replaces the title entirely, so the title and underline arguments
        // are then ignored.
        if (content != null) {
            content()
        } else {
            // Only this text path is uppercased and underlined, and its font comes from the size
            // applied to the theme.
            Text(
                text = title.uppercase(),
                color = style.contentColor(isDisabled),
                style = size.font(MaterialTheme).copy(
                    textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None
                )
            )
        }
        // The right icon mirrors the left one, with 6dp start padding instead.
        rightIcon?.let {
            FontIcon(
                icon = it,
                contentDescription = "",
                size = size.iconSize,
                tint = style.contentColor(isDisabled),
                modifier = Modifier.padding(start = 6.dp)
            )
        }
    }
}

/**
 * Stacks enabled and disabled pairs for each size and style on black, spaced 10dp apart, so the
 * colors and shadows can be compared.
 */
@Preview
@Composable
private fun HFEButtonPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        modifier = Modifier
            .background(Color.Black)
            .padding(16.dp)
    ) {
        // Standard size with the default Primary style.
        HFEButton("Button", size = HFEButtonSize.Standard, onClick = {})
        HFEButton("Button", disabled = true, size = HFEButtonSize.Standard, onClick = {})
        HFEButton(
            title = "Button",
            size = HFEButtonSize.Standard,
            style = HFEButtonStyle.Secondary,
            onClick = {}
        )
        HFEButton(
            title = "Button",
            size = HFEButtonSize.Standard,
            style = HFEButtonStyle.Secondary,
            disabled = true,
            onClick = {}
        )
        // A destructive variant is shown only in its enabled state.
        HFEButton(
            title = "Destructive",
            size = HFEButtonSize.Standard,
            style = HFEButtonStyle.PrimaryDestructive,
            onClick = {}
        )
        HFEButton(
            title = "Tertiary",
            size = HFEButtonSize.Standard,
            style = HFEButtonStyle.Tertiary,
            onClick = {}
        )
        // Default size and style, which are Small and Primary.
        HFEButton("Button", onClick = {})
        HFEButton("Button", disabled = true, onClick = {})
        HFEButton(
            title = "Medium",
            size = HFEButtonSize.Medium,
            style = HFEButtonStyle.Secondary,
            onClick = {}
        )
        HFEButton(
            title = "Button",
            style = HFEButtonStyle.Secondary,
            onClick = {}
        )
        HFEButton(
            title = "Button",
            style = HFEButtonStyle.Secondary,
            disabled = true,
            onClick = {}
        )
        // XSmall rows repeat the Primary and Secondary pairs at the smallest size.
        HFEButton(
            title = "Button",
            size = HFEButtonSize.XSmall,
            onClick = {}
        )
        HFEButton(
            title = "Button",
            size = HFEButtonSize.XSmall,
            disabled = true,
            onClick = {}
        )
        HFEButton(
            title = "Button",
            size = HFEButtonSize.XSmall,
            style = HFEButtonStyle.Secondary,
            onClick = {}
        )
        HFEButton(
            title = "Button",
            size = HFEButtonSize.XSmall,
            style = HFEButtonStyle.Secondary,
            disabled = true,
            onClick = {}
        )
        // The custom style is shown at Standard size, both enabled and disabled.
        HFEButton(
            title = "Button",
            size = HFEButtonSize.Standard,
            style = HFEButtonStyle.CustomDpePrize,
            onClick = {}
        )
        HFEButton(
            title = "Button",
            size = HFEButtonSize.Standard,
            style = HFEButtonStyle.CustomDpePrize,
            disabled = true,
            onClick = {}
        )
    }
}
