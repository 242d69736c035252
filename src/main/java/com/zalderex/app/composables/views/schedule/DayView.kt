/*
 * Draws one day as a tappable tile, with the day-of-month number above the upper-cased weekday
 * label, centred in a column. The isSelected flag switches on a shadow and a white fill, and taps
 * go to onClick. The preview shows a selected tile for the current moment.
 */
package com.zalderex.app.composables.views.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.captionSize8
import app.media.captionStyle
import com.zalderex.app.extensions.conditional
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.dayOfWeekAsString
import com.zalderex.app.extensions.noRippleClickable
import java.time.ZonedDateTime

@Composable
fun DayView(day: ZonedDateTime,
            isSelected: Boolean,
            modifier: Modifier = Modifier,
            fixedWidth: Boolean = true,
            onClick: () -> Unit) {
    // This shape is used only by clip. The background below uses RectangleShape, so the white fill
    // gets its rounded corners from the clip.
    val shape = RoundedCornerShape(4.dp)
    // With the fixed 52×48 dp size applied, the padding after it sits inside that box, so the
    // visible tile is 48×41 dp. drawShadow comes before clip, so what it draws is not cut by the
    // rounded clip that later modifiers use.
    Column(modifier = modifier
        .conditional(fixedWidth) { size(52.dp, 48.dp) }
        .padding(start = 2.dp, top = 3.dp, end = 2.dp, bottom = 4.dp)
        .drawShadow(
            borderRadius = 4.dp,
            offsetX = 1.dp,
            offsetY = 1.dp,
            alpha = 0.3f,
            enabled = isSelected)
        .clip(shape)
        .background(
            shape = RectangleShape,
            color = if (isSelected) Color.White else Color.Transparent)
        .noRippleClickable(onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // The number has no leading zero: the 5th shows as "5", not "05".
        Text(day.dayOfMonth.toString(), style = MaterialTheme.typography.captionStyle())
        Text(day.dayOfWeekAsString.uppercase(), style = MaterialTheme.typography.captionSize8())
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable 
fun DayViewPreview() {
    // Because it uses now(), the preview changes with the date. true shows the selected look, and
    // the empty trailing lambda is onClick.
    DayView(ZonedDateTime.now(), true) {}
}
