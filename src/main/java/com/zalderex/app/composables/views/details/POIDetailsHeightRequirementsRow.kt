/*
 * Renders a height requirement as a row: a ruler icon on the left and a column of text on the
 * right. The primary sentence is shown upper-cased. The secondary sentence and the extra text each
 * appear only when their getter returns non-null, in smaller body styles. A null requirement
 * renders nothing.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.media.bodySize10
import app.media.bodySize14
import app.media.captionSize14
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularR
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HeightRequirement

/**
 * Displays the height requirement for a POI, its main sentence in upper case
 *
 * @param height The height requirement for an activity
 */
@Composable
fun showHeightRequirement(heightRequirement: HeightRequirement?) {
    // The lambda parameter shadows the nullable argument, so inside the block it is non-null. With
    // null input no row, padding or icon is emitted.
    heightRequirement?.also { heightRequirement ->
        val typography = MaterialTheme.typography
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            modifier =
                Modifier.padding(
                    horizontal = dimensionResource(2131165426),
                ).padding(bottom = dimensionResource(2131165426))
        ) {
            FontIcon(
                icon = FontAwesomeRegularR.Icon.rulerVertical,
                size = 16.dp,
                tint = colorResource(2131099777),
                modifier = Modifier.padding(top = 1.dp),
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    heightRequirement.primarySentence().uppercase(),
                    style = typography.captionSize14(),
                )

                // The secondary sentence and the extra text are each optional, so the column holds
                // one to three lines. The 4.dp spacing falls only between lines that are actually
                // emitted.
                heightRequirement.secondarySentence()?.also { value: String ->
                    Text(
                        value,
                        style = typography.bodySize14(),
                    )
                }
                heightRequirement.getExtraText()?.also { value: String ->
                    Text(
                        value,
                        style = typography.bodySize10(),
                    )
                }
            }
        }
    }
}
