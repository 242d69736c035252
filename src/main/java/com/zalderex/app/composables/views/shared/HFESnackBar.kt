/*
 * Renders a custom snackbar as a rounded card holding an optional icon, the message, and an
 * optional uppercase call-to-action that triggers the snackbar's action. The composable reads all
 * of its content from HFESnackBarData visuals. The SnackbarHostState extension queues such data,
 * so a host whose snackbar slot uses HFESnackbar gets this layout.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.captionSize11
import app.media.subtitleSize15
import com.zalderex.app.R
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontIcon
import app.icons.Icon
import java.util.Locale

@Composable
fun HFESnackbar(snackbarData: SnackbarData) {
    // Only snackbars shown with HFESnackBarData visuals are rendered
    val data = snackbarData.visuals as? HFESnackBarData ?: return

    val containerColor = colorResource(R.color.contrast)
    val cardColors = CardDefaults.cardColors(containerColor = containerColor)
    Card(
        modifier = Modifier.padding(dimensionResource(R.dimen.side_margin)),
        shape = RoundedCornerShape(6.dp),
        colors = cardColors
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val icon = data.icon
            if (icon != null) {
                FontIcon(
                    icon = icon,
                    size = 24.dp,
                    tint = Color.White
                )
            }
            Text(
                text = data.text,
                modifier = Modifier.weight(1.0f, true),
                color = Color.White,
                style = MaterialTheme.typography.subtitleSize15()
            )
            val cta = data.cta
            if (cta != null) {
                // Locale.ROOT keeps the uppercasing the same on every device locale, for example
                // so the Turkish dotless-i rule does not apply.
                val asUpperCase = cta.uppercase(Locale.ROOT)
                val captionSize11 = MaterialTheme.typography.captionSize11()
                Text(
                    text = asUpperCase,
                    modifier = Modifier.noRippleClickable(snackbarData::performAction),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = captionSize11
                )
            }
        }
    }
}

@Preview
@Composable
private fun SnackbarPreview() {
    HFESnackbar(SampleCalloutProvider())
}

suspend fun SnackbarHostState.showSnackbar(icon: Icon? = null, message: String): SnackbarResult {
    // SnackbarHostState has its own member showSnackbar(message: String, ...), and members win
    // over extensions. A call that names only message therefore resolves to the member, so this
    // extension is reached when an icon argument is given. It suspends until the host finishes
    // showing the data and returns that result.
    return showSnackbar(HFESnackBarData(icon, message, null))
}
