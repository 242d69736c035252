/*
 * Wraps any content in a Box and draws a fixed label over its centre, marking the area as a
 * placeholder. The label is tilted by -10 degrees and drawn at 0.8 alpha, so the content
 * underneath stays partly visible.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.media.bodyStyle

@Composable
public fun Placeholder(content: @Composable () -> Unit): Unit {
            // A Box draws its children in the order they are emitted, so the label, emitted after
            // the content, appears on top.
            Box(modifier = Modifier) {
                // In the label's modifier chain, clip comes before background, so the white fill
                // gets 6dp rounded corners. Padding comes after background, so the fill extends
                // 10dp sideways and 4dp vertically around the text.
                content()

                // Tilted, semi-transparent label drawn over the content
                Text(
                    text = "This is a placeholder",
                    modifier = Modifier.rotate(-10f).align(Alignment.Center).clip(RoundedCornerShape(6.dp)).alpha(0.8f)
                        .background(Color.White, RectangleShape).padding(horizontal = 10.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.bodyStyle(),
                )
            }
}
