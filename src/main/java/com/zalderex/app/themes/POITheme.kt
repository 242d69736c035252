/*
 * Bundles the visual settings of a point-of-interest theme: slider, button and map pin styles, and
 * colors. Each member picks its value with a `when` over the theme. Composable functions read
 * colors from resources during composition. `mapPinColor` resolves its color through a `Context`
 * instead. `overrideForStyle` and `accentColorMuted` derive their results from other members
 * rather than from resources.
 */
package com.zalderex.app.themes

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.SliderStyle
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularS
import app.icons.Icon
import androidx.compose.ui.unit.Dp

enum class POITheme(val rawValue: String) {
    /**
     * Every `when` below lists entries without an `else`, so adding an entry makes each member
     * fail to compile until it handles the new theme.
     */
    Dpe("dpe");

    companion object {
        // Returns the theme with the given raw value, or null if none matches.
        fun findByRawValue(rawValue: String): POITheme? {
            // Matching is exact and case-sensitive, so "dpe" finds `Dpe` while "DPE" yields null.
            return entries.find { it.rawValue == rawValue }
        }
    }

    val audioPlayerSlider: SliderStyle
        get() = when (this) {
            Dpe -> SliderStyle.AudioPlayerThemeDpe
        }

    @Composable
    fun audioPlayerSliderPrimaryColor(): Color {
        return when (this) {
            Dpe -> colorResource(R.color.core_tool_blue)
        }
    }

    val floatingButtonStyle: HFEButtonStyle
        get() = when (this) {
            Dpe -> HFEButtonStyle.POIThemeDpeFloatingButton
        }

    @Composable
    fun audioPlayerSliderSecondaryColor(): Color {
        return when (this) {
            Dpe -> colorResource(R.color.neutral_15)
        }
    }

    @Composable
    fun accentColor(): Color {
        return when (this) {
            Dpe -> colorResource(R.color.dpe_accent)
        }
    }

    val buttonCornerRadius: Dp?
        get() = when (this) {
            // No fixed radius is given here; `Dpe` relies on `buttonFullRoundCorners` being true
            // instead.
            Dpe -> null
        }

    val buttonFullRoundCorners: Boolean
        get() = when (this) {
            Dpe -> true
        }

    val primaryButtonStyle: HFEButtonStyle
        get() = when (this) {
            Dpe -> HFEButtonStyle.POIThemeDpePrimary
        }

    val secondaryButtonStyle: HFEButtonStyle
        get() = when (this) {
            Dpe -> HFEButtonStyle.POIThemeDpeSecondary
        }

    val tertiaryButtonStyle: HFEButtonStyle
        get() = when (this) {
            Dpe -> HFEButtonStyle.POIThemeDpeTertiary
        }

    @Composable
    fun accentColorMuted(): Color {
        // `copy` sets alpha to exactly 0.5, replacing rather than scaling any alpha the accent
        // resource already has.
        return accentColor().copy(alpha = 0.5f)
    }

    // Maps the generic button styles to this theme's variants; other styles pass through.
    fun overrideForStyle(style: HFEButtonStyle): HFEButtonStyle = when (style) {
        // For example, `Primary` becomes `POIThemeDpePrimary`, while an already themed style such
        // as `POIThemeDpeFloatingButton` is returned unchanged.
        HFEButtonStyle.Primary -> primaryButtonStyle
        HFEButtonStyle.Secondary -> secondaryButtonStyle
        HFEButtonStyle.Tertiary -> tertiaryButtonStyle
        else -> style
    }

    val mapPinIcon: Icon
        get() = when (this) {
            Dpe -> FontAwesomeRegularS.Icon.star
        }

    /**
     * Not composable: it returns a packed ARGB `Int` from `Context.getColor`, usable outside
     * composition.
     */
    fun mapPinColor(context: Context): Int {
        return when (this) {
            Dpe -> context.getColor(R.color.core_tool_blue)
        }
    }

    @Composable
    fun lightHighlightedBackground(): Color? {
        return when (this) {
            Dpe -> colorResource(R.color.dpe_yellow_bg)
        }
    }

    @Composable
    fun highlightedTagColor(): Color? {
        return when (this) {
            Dpe -> colorResource(R.color.core_tool_blue)
        }
    }

    @Composable
    fun propertyBarColor(): Color? {
        return when (this) {
            Dpe -> colorResource(R.color.core_tool_blue)
        }
    }
}
