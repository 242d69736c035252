package com.zalderex.app.composables.views.components

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalderex.app.R

enum class HFEButtonStyle {
    Primary,
    Secondary,
    Tertiary;

    /**
     * Only Secondary has a visible border; Primary and Tertiary use zero width.
     */
    val borderWidth: Dp
        get() = when(this) {
            Primary -> 0.dp
            Secondary -> 1.dp
            Tertiary -> 0.dp
        }

    /**
     * Tertiary is drawn flat; every other style gets a shadow.
     */
    val shadow: Boolean
        get() = this != Tertiary

    @Composable
    fun backgroundColor(disabled: Boolean): Color {
        return when(this) {
            Primary -> colorResource(if (disabled) R.color.primaryButtonBackgroundDisabled else R.color.primaryButtonBackground)
            Secondary, Tertiary -> colorResource(if (disabled) R.color.secondaryButtonBackgroundDisabled else R.color.secondaryButtonBackground)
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
            // Tertiary shares Secondary's fill and content colours but its border is transparent,
            // matching its zero width.
            Tertiary -> Color.Transparent
        }
    }

    @Composable
    fun colors(disabled: Boolean = false): ButtonColors {
        // Arguments are background, content, disabled background, disabled content. The disabled
        // slots always take the disabled colours, so passing disabled = true makes even an enabled
        // button look disabled.
        return when(this) {
            Primary -> ButtonDefaults.buttonColors(
                backgroundColor(disabled),
                contentColor(disabled),
                backgroundColor(true),
                contentColor(true)
            )
            Secondary, Tertiary -> ButtonDefaults.buttonColors(
                backgroundColor(disabled),
                contentColor(disabled),
                backgroundColor(true),
                contentColor(true)
            )
        }
    }

    @Composable
    fun contentColor(disabled: Boolean): Color {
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
        }
    }
}
