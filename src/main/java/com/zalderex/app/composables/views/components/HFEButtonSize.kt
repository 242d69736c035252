/*
 * Maps each of four button sizes to its metrics: height, padding, text style, icon size and shadow
 * settings. Most members use a when with a branch for every size, so adding a size makes them fail
 * to compile until it is handled. The shadow members fall back to an else branch instead. XSmall
 * is the only size with no shadow.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.captionSize10
import app.media.captionSize14
import app.media.captionSize15
import app.media.captionSize9

public enum class HFEButtonSize {
    Standard,
    Medium,
    Small,
    XSmall;

    /**
     * The height depends only on the size, and the style argument does not change it; for example,
     * XSmall gives 22dp for every style.
     */
    public fun height(style: HFEButtonStyle): Dp = when (this) {
            HFEButtonSize.Standard -> 40.dp
            HFEButtonSize.Medium -> 32.dp
            HFEButtonSize.Small -> 26.dp
            HFEButtonSize.XSmall -> 22.dp
        }


    /**
     * Padding shrinks from 10dp at Standard to 5dp at XSmall, and Medium and Small share 6dp.
     */
    public val padding: Dp
        get() = when (this) {
            HFEButtonSize.Standard -> 10.dp
            HFEButtonSize.Medium, HFEButtonSize.Small -> 6.dp
            HFEButtonSize.XSmall -> 5.dp
        }

    @Composable
    public fun font(theme: MaterialTheme): TextStyle = when (this) {
            HFEButtonSize.Standard -> MaterialTheme.typography.captionSize15()
            HFEButtonSize.Medium -> MaterialTheme.typography.captionSize14()
            HFEButtonSize.Small -> MaterialTheme.typography.captionSize10()
            HFEButtonSize.XSmall -> MaterialTheme.typography.captionSize9()
        }


    public val iconSize: Dp
        get() = when (this) {
            HFEButtonSize.Standard -> 16.dp
            HFEButtonSize.Medium -> 15.dp
            HFEButtonSize.Small -> 14.dp
            HFEButtonSize.XSmall -> 12.dp
        }


    /**
     * Every size except XSmall gets 1dp in the second component, and XSmall gets zero in both
     * components.
     */
    public val shadowOffSet: Pair<Dp, Dp>
        get() = when (this) {
            HFEButtonSize.XSmall -> Pair(0.dp, 0.dp)
            else -> Pair(0.dp, 1.dp)
        }


    /**
     * With a zero alpha, zero offset and zero radius, XSmall draws no visible shadow.
     */
    public val shadowAlpha: Float
        get() = when (this) {
            HFEButtonSize.XSmall -> 0f
            else -> 0.3f
        }


    public val shadowRadius: Dp
        get() = when (this) {
            HFEButtonSize.XSmall -> 0.dp
            else -> 1.dp
        }

}
