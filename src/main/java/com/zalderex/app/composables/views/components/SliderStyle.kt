/*
 * Maps each slider variant to its thumb size, thumb and border colors, border width, margin and
 * Material3 SliderColors, all read from color resources during composition. Standard and
 * AudioPlayer use fixed resources. Any entry with a theme takes its primary and secondary colors
 * from that POITheme, and falls back to the AudioPlayer resources when the theme is null. colors()
 * reuses thumbBgColor() for the thumb, while the size, border and margin values are returned
 * separately for the caller.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalderex.app.R
import com.zalderex.app.themes.POITheme

/**
 * Only AudioPlayerThemeDpe sets theme, and the else branches below are the only places that read
 * it.
 */
enum class SliderStyle(val theme: POITheme? = null) {
    Standard(),
    AudioPlayer(),
    AudioPlayerThemeDpe(POITheme.Dpe);

    @Composable
    fun thumbSize(): Dp {
        // Only Standard gets the large 24dp thumb; both audio-player variants share 8dp.
        return when (this) {
            Standard -> 24.dp
            else -> 8.dp
        }
    }

    @Composable
    fun thumbBgColor() : Color {
        return when (this) {
            Standard -> colorResource(R.color.customThumbColor)
            AudioPlayer -> colorResource(R.color.blue)
            else -> theme?.audioPlayerSliderPrimaryColor() ?: colorResource(R.color.blue)
        }
    }

    @Composable
    fun thumbBorderColor() : Color {
        return when (this) {
            Standard, AudioPlayer -> colorResource(R.color.blue)
            else -> theme?.audioPlayerSliderPrimaryColor() ?: colorResource(R.color.blue)
        }
    }

    @Composable
    fun thumbBorderWidth() : Dp {
        return when (this) {
            Standard -> 2.dp
            else -> 0.dp
        }
    }

    @Composable
    fun colors(): SliderColors {
        // Active section of track and its tick marks
        val activeColor = when (this) {
            // Active track and active ticks share one color, so a filled tick matches the filled
            // track.
            Standard, AudioPlayer ->
                colorResource(R.color.blue)
            else ->
                theme?.audioPlayerSliderPrimaryColor() ?: colorResource(R.color.blue)
        }

        // Inactive section of track and its tick marks
        val inactiveColor = when (this) {
            Standard -> colorResource(R.color.customInactiveTrackColor)
            AudioPlayer -> colorResource(R.color.opaque_lightblue_10)
            else -> theme?.audioPlayerSliderSecondaryColor() ?: colorResource(R.color.opaque_lightblue_10)
        }

        return SliderDefaults.colors(
            // Current thumb
            thumbColor = thumbBgColor(),
            activeTrackColor = activeColor,
            activeTickColor = activeColor,
            inactiveTrackColor = inactiveColor,
            inactiveTickColor = inactiveColor
        )
    }

    @Composable
    fun margin(): Dp {
        return when (this) {
            Standard -> 0.dp
            else -> 6.dp
        }
    }

}
