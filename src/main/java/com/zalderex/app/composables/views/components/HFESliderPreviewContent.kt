/*
 * Shows one sample HFESlider for each style (Standard, AudioPlayer and AudioPlayerThemeDpe)
 * stacked in a white column with 10dp padding. Each slider is fixed at 0.5 of the default 0..1
 * range with 10 steps and a no-op callback. Because of that, the value never changes and only the
 * styling can be compared.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun HFESliderPreview() {
    Column(
        modifier = Modifier
            .background(color = Color.White)
            .padding(10.dp)
    ) {
        // Slider Standard
        HFESlider(
            value = 0.5f,
            onValueChange = NoOpValueChange,
            steps = 10
        )

        // Slider Estilo Audio Player
        HFESlider(
            value = 0.5f,
            onValueChange = NoOpValueChangeAudioPlayer,
            style = SliderStyle.AudioPlayer,
            steps = 10
        )

        // Slider Estilo Audio Player
        HFESlider(
            value = 0.5f,
            onValueChange = NoOpValueChangeAudioPlayerThemeDpe,
            style = SliderStyle.AudioPlayerThemeDpe,
            steps = 10
        )
    }
}
