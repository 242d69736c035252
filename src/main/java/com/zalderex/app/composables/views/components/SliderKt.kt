/*
 * Wraps the Material 3 Slider so callers pick a SliderStyle instead of passing raw colours and
 * thumb geometry. HFESlider passes value, range, steps and callbacks straight through and takes
 * the track colours from style.colors(). It replaces the default thumb with a circular Spacer
 * whose margin, size, fill and border all come from the same style. One interaction source is
 * shared by the slider and by the thumb's ripple and hover modifiers.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor

/**
 * The caller owns the state: value is drawn as given and changes only if onValueChange feeds a new
 * value back. The default interactionSource is remembered, so press and hover state survives
 * recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HFESlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    style: SliderStyle = SliderStyle.Standard,
    enabled: Boolean = true,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val sliderColors = style.colors()

    // Because the Slider and the thumb share interactionSource, drags and presses handled by the
    // Slider also trigger the thumb's unbounded ripple. That ripple's radius equals the thumb
    // size, so it can spread past the thumb's edge.
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        onValueChangeFinished = onValueChangeFinished,
        colors = sliderColors,
        interactionSource = interactionSource,
        steps = steps,
        valueRange = valueRange,
        thumb = {
            // Circular, bordered thumb with ripple and hover feedback
            val thumbModifier = Modifier
                .padding(style.margin())
                .size(style.thumbSize())
                .indication(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = style.thumbSize())
                )
                .hoverable(interactionSource = interactionSource)
                .background(
                    color = style.thumbBgColor(),
                    shape = CircleShape
                )
                .border(
                    width = style.thumbBorderWidth(),
                    brush = SolidColor(style.thumbBorderColor()),
                    shape = CircleShape
                )

            Spacer(modifier = thumbModifier)
        }
    )
}
