/*
 * Shows a fixed, centred error screen with a large title above a centred body message, both read
 * from string resources, plus a preview for the design tool.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodySize14
import app.media.displaySize25
import com.zalderex.app.R

@Composable
fun UnexpectedErrorView() {
    // Padding comes before fillMaxWidth, so the column fills the width it is given while its
    // content stays 15 dp in from each side; Arrangement.Center only has an effect if the parent
    // gives more height than the content needs.
    Column(
        modifier = Modifier.padding(15.dp).fillMaxWidth(fraction = 1.0f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The bottom padding is what puts 15 dp between the title and the message.
        Text(                text = stringResource(id = R.string.error_screen_title),                modifier = Modifier.padding(bottom = 15.dp),                style = MaterialTheme.typography.displaySize25()               )
        Text(
                text = stringResource(id = R.string.error_screen_message),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySize14()
            )
    }
}

@Preview
@Composable
internal fun UnexpectedErrorViewPreview() {
    UnexpectedErrorView()
}
