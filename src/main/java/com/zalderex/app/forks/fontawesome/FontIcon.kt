/*
 * Draws a Font Awesome icon as a Compose Image. The icon comes from an explicit Icon, then a
 * lookup by code, then a fallback, and is wrapped in a remembered IconPainter. The caller's
 * modifier gets the size appended, and an optional color is applied as a tint filter.
 */
package com.zalderex.app.forks.fontawesome

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.icons.Icon
import app.icons.config.IconConfig
import app.icons.config.IconPainter

/**
 * Tint defaults to color, so passing only color tints the icon, while leaving both null draws it
 * untinted.
 */
@Composable
fun FontIcon(
    icon: Icon? = null,
    code: String? = null,
    size: Dp = 16.dp,
    contentDescription: String? = null,
    @StringRes descriptionResource: Int = 0,
    modifier: Modifier = Modifier,
    iconicsConfig: IconConfig = IconConfig(222, 2),
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    color: Color? = null,
    tint: Color? = color
) {
    // An explicit icon wins over code. A null or unknown code falls back to the space icon, so
    // the image is never missing.
    val icon = icon ?: IconLookup.findIcon(code) ?: FontAwesomeRegularS.Icon.space

    // Keyed on both icon and config, so a new painter is built only when either changes, not on
    // every recomposition.
    val painter = remember(icon, iconicsConfig) {
        IconPainter(icon, iconicsConfig)
    }

    Image(
        painter = painter,
        contentDescription = contentDescription ?: if (descriptionResource != 0) stringResource(id = descriptionResource) else "",
        modifier = modifier.size(size),
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = if (tint != null) ColorFilter.tint(tint) else null
    )
}

@Preview(showBackground = true)
@Composable
private fun FontIconPreview() {
    // If the lookup finds no icon for this code, the preview shows the space fallback.
    FontIcon(code = "twitter", contentDescription = "An icon")
}
