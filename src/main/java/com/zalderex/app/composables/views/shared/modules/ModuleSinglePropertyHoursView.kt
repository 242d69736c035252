/*
 * Shows today's open or closed status for the destination's first property, followed by a link to
 * the schedule. It reads the shared info from LocalInfo and picks the first destination property.
 * It then asks today's show day for that property's hours and draws a status row (icon,
 * open/closed label, hours text) above an ActionLink carrying a Schedule action. If any of these
 * lookups yields null, the composable returns early and draws nothing.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import app.media.captionStyle
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC.Icon
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.Action
import com.zalderex.app.model.Action.ActionType
import com.zalderex.app.model.ContentModule
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.todayShowDay

@Composable
fun ModuleSinglePropertyHoursView(module: ContentModule) {
    val info = LocalInfo.current
    // Only the first destination property counts; a null index, a null list or an empty list ends
    // the composable with no UI.
    val property = info.index?.destinationProperties?.firstOrNull() ?: return

    // Null when there is no show day for today or no hours for this property; either case also
    // draws nothing.
    val hours = info.todayShowDay?.let { it.hoursForProperty(property) } ?: return

    Column(
        modifier =
            Modifier.padding(
                dimensionResource(R.dimen.standard_padding_half),
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Row showing if venue is open today or not
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Check icon when open, xmark when closed; the icon and the label both use
            // color(true), so they share one status color.
            FontIcon(
                icon = if (hours.isOpen) Icon.circleCheck else Icon.circleXmark,
                color = hours.color(true),
                size = 16.dp,
            )

            Text(
                text = hours.textOpenClosedToday().uppercase(),
                style = MaterialTheme.typography.bodyStyle(),
                color = hours.color(true),
            )

            // Takes up the leftover row width, which pushes the hours text to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            Text(text = hours.hoursOrBlank(), style = MaterialTheme.typography.captionStyle())
        }

        ActionLink(
            action = Action(ActionType.Schedule),
            module = module,
        ) {
            // Whatever ActionLink passes to its content lambda is forwarded unchanged to
            // singlePropertyHoursButton.
            ComposableSingletonsModuleSinglePropertyHoursViewKt.singlePropertyHoursButton(it)
        }
    }
}
