/*
 * Draws a labeled toggle: a row whose label fills the free width, with a 40 by 20 dp pill track
 * and a 20 dp round thumb at its end. The thumb's horizontal position is an animated bias from -1
 * (start) to 1 (end), made by animateAlignmentAsState and passed to the track box as its content
 * alignment. HFESwitchRow holds no on/off state; it only reflects isOn and forwards the requested
 * value, so the caller must store it and recompose.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zalderex.app.R
import com.zalderex.app.extensions.innerShadow

/**
 * The thumb only moves when the caller passes a new isOn. When enabled, a tap anywhere on the row reports !isOn,
 * and a null callback makes taps do nothing.
 */
@Composable
fun HFESwitchRow(
    isOn: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    text: @Composable () -> Unit
) {

    // Thumb is aligned to the end when on and to the start when off
    val alignment by animateAlignmentAsState(if (isOn) 1f else -1f)


    // indication = null draws no ripple on press, while the given interactionSource still receives
    // the press events.
    Row(modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
    ) { onCheckedChange?.invoke(!isOn) }) {
        // weight(1f) gives the label all the width left over after the fixed-size switch, which
        // keeps the switch at the row's end.
        Box(
            modifier = Modifier
                .weight(1f)
        ) {
            text()
        }
        // With a 40dp track and a 20dp thumb, bias -1 puts the thumb at x = 0 and bias 1 puts it
        // at x = 20dp, so the animation travels 20dp.
        Box(
            modifier = Modifier
                .size(40.dp, 20.dp),
            contentAlignment = alignment
        ) {
            // One width serves as the track's shadow spread, the track border and the thumb
            // border, so all three stay in step.
            val borderWidth = 2.dp
            // Corners of 100 percent are capped at half the shorter side, which gives a pill on
            // the track and a circle on the square thumb.
            val shape = RoundedCornerShape(100)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape)
                    .innerShadow(
                        color = Color.Gray.copy(alpha = 0.3f),
                        spread = borderWidth,
                        blur = 4.dp,
                        offsetY = 3.dp
                    )
                    .background(
                        colorResource(if (isOn) R.color.blue else R.color.customInactiveTrackColor)
                    )
                    .border(
                        borderWidth,
                        colorResource(R.color.blue),
                        shape = shape
                    )
            )
            // Declared after the track, so the thumb is drawn on top of it.
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .background(colorResource(R.color.customThumbColor), CircleShape)
                    .border(borderWidth, colorResource(R.color.blue), shape)
            )
        }
    }
}

@Composable
private fun animateAlignmentAsState(targetBiasValue: Float): State<BiasAlignment> {
    // animateFloatAsState eases toward each new target, so flipping isOn mid-animation continues
    // from the current bias.
    val bias by animateFloatAsState(targetBiasValue)
    return derivedStateOf { BiasAlignment(bias, 0f) }
}

@Composable
private fun HFESwitchPreview() {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        HFESwitchRow(
            isOn = false,
            onCheckedChange = {},
            text = {
                Text("Switch Off")
            }
        )

        HFESwitchRow(
            isOn = true,
            onCheckedChange = {},
            text = {
                Text("Switch On")
            }
        )
    }
}
