/*
 * Provides a row that fills the available width and is styled as a card. The caller's content sits
 * on a white background that is clipped to 4dp rounded corners. A gray drop shadow sits behind it,
 * and there is 10dp of inner padding. The caller can set the vertical alignment, the horizontal
 * arrangement and an outer modifier.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.zalderex.app.extensions.drawShadow

@Composable
fun FullWidthCard(
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {

    // Modifier order matters. The caller's modifier comes first, so any padding it adds stays
    // outside the shadow. The shadow comes before clip, so the rounded clip does not cut it. The
    // rectangular background comes after clip, so it gets the rounded corners. The padding comes
    // last, so it lies inside the background.
    Row(
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        modifier = modifier
            .fillMaxWidth()
            .drawShadow(
                color = Color.Gray,
                alpha = 0.5f,
                blurRadius = 4.dp,
                offsetX = 1.dp,
                offsetY = 2.dp,
            )
            .clip(RoundedCornerShape(4.dp))
            .background(
                color = Color.White,
                shape = RectangleShape,
            )
            .padding(10.dp),
        content = content,
    )
}
