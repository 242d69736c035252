/*
 * Draws a small rounded light-blue badge in white text. A row holds the wait number next to an
 * uppercase minutes label, and an uppercase wait label sits below it. A preview shows the badge
 * with a value of 20.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.captionSize13
import app.media.captionSize6
import com.zalderex.app.R

@Composable
fun WaitTimeBadge(wait: Int) {
    // Clip comes before background, so the fill takes the 3 dp rounded corners. The padding sits
    // inside the fill, and widthIn then keeps the content at least 50 dp wide, which makes the
    // badge at least 54 dp even for a one-digit number.
    Column(                modifier = Modifier
                    .clip(shape = RoundedCornerShape(3.dp))
                    .background(color = colorResource(id = R.color.very_light_blue))
                    .padding(2.dp)
                    .widthIn(min = 50.dp)               ,                horizontalAlignment = Alignment.CenterHorizontally
            ) {
        // Both texts use alignByBaseline, which overrides the row's bottom alignment, so the
        // larger number and the small label share a baseline rather than their bottom edges.
        Row(                horizontalArrangement = Arrangement.spacedBy(space = 1.dp),
                verticalAlignment = Alignment.Bottom
            ) {
            Text(                text = wait.toString(),
                    style = MaterialTheme.typography.captionSize13(),
                    color = Color.White,
                    modifier = Modifier.alignByBaseline()
                )
            // The text is uppercased at display time with Kotlin's locale-invariant uppercase(),
            // so the resource text itself does not need to be in capitals.
            Text(                text = stringResource(id = R.string.waiting_time_min).uppercase(),                style = MaterialTheme.typography.captionSize6(),                color = Color.White,                modifier = Modifier.alignByBaseline()               )
        }
        Text(                text = stringResource(id = R.string.waiting_time_wait).uppercase(),                style = MaterialTheme.typography.captionSize6(),                color = Color.White               )
    }
}

@Preview
@Composable
private fun WaitTimeBadgePreview() {
    WaitTimeBadge(wait = 20)
}
