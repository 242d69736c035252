/*
 * Maps each button style to how it is drawn: corner radius, border width, whether a shadow is
 * shown, and background, border and content colors read from color resources for the enabled or
 * disabled state. colors() combines backgroundColor and contentColor into Material 3 ButtonColors,
 * and colorsWithOverride does the same with a background chosen by the caller. The color functions
 * are composable because colorResource can only be read during composition.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalderex.app.R

/**
 * Declaration order matters: cornerRadius compares ordinals, and PrimaryDestructive is ordinal 3,
 * so the first four styles get 4.dp and CustomDpePrize (4) onward get 50.dp; a new constant's
 * radius depends on where it is inserted.
 */
enum class HFEButtonStyle {
    Primary,
    Secondary,
    Tertiary,
    PrimaryDestructive,
    CustomDpePrize,
    CustomDpeItemDetails,
    POIThemeDpeFloatingButton,
    POIThemeDpePrimary,
    POIThemeDpeSecondary,
    POIThemeDpeTertiary;

    /**
     * The themed styles (POITheme.buttonFullRoundCorners) are drawn fully rounded.
     */
    val cornerRadius: Dp
        get() = if (ordinal > PrimaryDestructive.ordinal) 50.dp else 4.dp

    val borderWidth: Dp
        get() = when(this) {
            // Primary gets zero width even though borderColor still defines a border color for it.
            Primary, Tertiary, PrimaryDestructive, POIThemeDpePrimary, POIThemeDpeTertiary -> 0.dp
            else -> 1.dp
        }

    /**
     * Only the two tertiary styles are drawn without a shadow.
     */
    val shadow: Boolean
        get() = this != Tertiary && this != POIThemeDpeTertiary

    @Composable
    fun backgroundColor(disabled: Boolean): Color {
        // The when has no else branch, so adding a style fails to compile until it gets a color
        // here; the Custom and POITheme styles ignore disabled.
        return when(this) {
            Primary -> colorResource(if (disabled) R.color.primaryButtonBackgroundDisabled else R.color.primaryButtonBackground)
            Secondary, Tertiary -> colorResource(if (disabled) R.color.secondaryButtonBackgroundDisabled else R.color.secondaryButtonBackground)
            // When disabled, the destructive style reuses the primary disabled background instead
            // of red.
            PrimaryDestructive -> colorResource(if (disabled) R.color.primaryButtonBackgroundDisabled else R.color.red)
            CustomDpePrize, CustomDpeItemDetails -> colorResource(R.color.dpe_cta_background)
            POIThemeDpeFloatingButton -> colorResource(R.color.dpe_floating_button_bg)
            POIThemeDpePrimary -> colorResource(R.color.dpe_accent)
            POIThemeDpeSecondary, POIThemeDpeTertiary -> colorResource(R.color.dpe_white)
        }
    }

    @Composable
    fun borderColor(disabled: Boolean): Color {
        return when(this) {
            Primary -> if (disabled) {
                colorResource(R.color.primaryButtonBorderDisabled)
            } else {
                colorResource(R.color.primaryButtonBorder)
            }
            Secondary -> if (disabled) {
                colorResource(R.color.secondaryButtonBorderDisabled)
            } else {
                colorResource(R.color.secondaryButtonBorder)
            }
            Tertiary, PrimaryDestructive, POIThemeDpePrimary, POIThemeDpeTertiary -> Color.Transparent
            CustomDpePrize, CustomDpeItemDetails -> colorResource(R.color.dpe_cta_border)
            POIThemeDpeFloatingButton -> colorResource(R.color.dpe_floating_button_border)
            POIThemeDpeSecondary -> colorResource(R.color.dpe_accent)
        }
    }

    /**
     * Arguments go in Material 3 order: container, content, disabled container, disabled content;
     * the disabled slots always take the disabled colors, so disabled = true puts disabled colors
     * in the enabled slots too.
     */
    @Composable
    fun colors(disabled: Boolean = false): ButtonColors {
        return when(this) {
            Primary -> ButtonDefaults.buttonColors(
                backgroundColor(disabled),
                contentColor(disabled),
                backgroundColor(true),
                contentColor(true)
            )
            else -> ButtonDefaults.buttonColors(
                backgroundColor(disabled),
                contentColor(disabled),
                backgroundColor(true),
                contentColor(true)
            )
        }
    }

    @Composable
    fun contentColor(disabled: Boolean): Color {
        // Every style is listed, so adding a style forces a branch here as well.
        return when(this) {
            Primary -> if (disabled) {
                colorResource(R.color.primaryButtonContentDisabled)
            } else {
                colorResource(R.color.primaryButtonContent)
            }
            Secondary, Tertiary -> if (disabled) {
                colorResource(R.color.secondaryButtonContentDisabled)
            } else {
                colorResource(R.color.secondaryButtonContent)
            }
            // These styles show white text when enabled and share the primary disabled content
            // color.
            PrimaryDestructive, CustomDpePrize, CustomDpeItemDetails, POIThemeDpeFloatingButton, POIThemeDpePrimary ->
                colorResource(if (disabled) R.color.primaryButtonContentDisabled else R.color.dpe_white)
            // These two styles keep the accent color whether disabled or not.
            POIThemeDpeSecondary, POIThemeDpeTertiary -> colorResource(R.color.dpe_accent)
        }
    }

    /**
     * colors(), with the background replaced by the given one.
     */
    @Composable
    fun colorsWithOverride(background: Color): ButtonColors =
        ButtonDefaults.buttonColors(background, contentColor(false), backgroundColor(true), contentColor(true))
}
