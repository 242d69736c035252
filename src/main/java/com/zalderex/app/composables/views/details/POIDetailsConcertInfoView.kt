/*
 * Shows the next upcoming concert for a point of interest as a small card under a date header, and
 * opens that concert's details when the card is tapped. The index and navigation come from the
 * LocalInfo and LocalNav composition locals. When the date is today, the header is a clock icon
 * with a "today" label. Otherwise it is a calendar icon with an upper-cased caption, followed by
 * the formatted date on its own line.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.media.bodySize14
import app.media.captionSize14
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.shared.POICardSmaller
import com.zalderex.app.extensions.hfeConcertDateOrDateTime
import com.zalderex.app.extensions.isToday
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.LocalInfo


import java.util.Locale

@Composable
fun showConcertInfo(
    poi: HFEActivity
) {
    // Each early return here and below emits no UI at all, so the section simply vanishes when
    // there is no index, no upcoming concert or no start date.
    val index = LocalInfo.current.index ?: return
    val nav = LocalNav.current
    // The next concert is resolved through the index, so it can only be found once the index has
    // loaded.
    val nextConcert = poi.nextUpcomingConcert(index) ?: return
    val nextConcertDate = nextConcert.seasonalStartDate ?: return

    Column(
        modifier = Modifier.padding(dimensionResource(2131165426)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(2131165426)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The single-line header is used for today's concert; any other date gets the two-line
        // caption-plus-date layout.
        if (nextConcertDate.isToday()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FontIcon(
                    icon = FontAwesomeRegularC.Icon.clock,
                    size = 16.dp,
                    color = colorResource(2131099777)
                )
                Text(
                    text = stringResource(R.string.today),
                    style = MaterialTheme.typography.bodySize14()
                )
            }
        } else {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The 16dp icon plus the 4dp row spacing make 20dp, which is why the date below is
                // padded by 16.dp + 4.dp to start under the caption.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FontIcon(
                        icon = FontAwesomeRegularC.Icon.calendar,
                        size = 16.dp,
                        color = colorResource(2131099777)
                    )
                    // Locale.ROOT keeps the upper-casing the same on every device locale, so a
                    // Turkish locale, for example, does not change how "i" is cased.
                    Text(
                        text = stringResource(R.string.npcc_next_concert).uppercase(Locale.ROOT),
                        style = MaterialTheme.typography.captionSize14()
                    )
                }
                // Indent the date so it lines up with the text after the icon
                Text(
                    text = nextConcertDate.hfeConcertDateOrDateTime,
                    style = MaterialTheme.typography.bodySize14(),
                    modifier = Modifier.padding(start = 16.dp + 4.dp)
                )
            }
        }
        POICardSmaller(
            poi = nextConcert,
            modifier = Modifier
                .clickable {
                    // The tap opens the concert shown in the card, not the poi this view was
                    // given.
                    nav.navigateToActivityDetails(nextConcert, null)
                }
        )
    }
}
