/*
 * Shows one row with a calendar icon next to the activity's seasonal start date, formatted by the
 * hfeConcertDateOrDateTime extension. When seasonalStartDate is null, nothing is emitted, so no
 * empty row or padding is left behind.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import app.media.bodySize14
import com.zalderex.app.R
import com.zalderex.app.extensions.hfeConcertDateOrDateTime
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity


@Composable
fun ConcertDateView(poi: HFEActivity) {
    // The theme typography is read once here and used below for the date text style.
    val typography = MaterialTheme.typography

    // Null seasonalStartDate skips the whole row.
    poi.seasonalStartDate?.let { seasonalStartDate ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.screenPaddingHorizontal))
        ) {
            // The icon is 16dp and tinted with the pageHeaderTitle color resource, with a 4dp gap
            // before the text.
            FontIcon(
                icon = FontAwesomeRegularC.Icon.calendar,
                size = 16.dp,
                tint = colorResource(R.color.pageHeaderTitle)
            )
            // The extension property decides whether a date or a date-time string is shown.
            Text(
                text = seasonalStartDate.hfeConcertDateOrDateTime,
                style = typography.bodySize14()
            )
        }
    }
}
