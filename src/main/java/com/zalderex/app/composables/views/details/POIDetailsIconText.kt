package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.Arrangement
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
import app.icons.Icon
import app.media.bodySize14
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity

/**
 * icon based text with icon on the left and text at the right
 *
 * @param icon The application icon that has to be displayed
 * @param value - a string that gives the information next to the icon
 */
@Composable
fun showIconText(value: String?, icon: Icon) {
    // A null value renders nothing, so callers can pass optional fields straight through.
    value?.also { stringValue ->
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            modifier =
                Modifier.padding(
                    dimensionResource(2131165426),
                )
        ) {
            // Unlike the height row, the icon is centred vertically because only a single text
            // line sits beside it.
            FontIcon(
                icon = icon,
                tint = colorResource(2131099777),
            )
            Text(stringValue, style = MaterialTheme.typography.bodySize14())
        }
    }
}

@Composable
fun showFestivalDates(poi: HFEActivity) {
    // Both must hold, non-null seasonal dates and isFestival, or nothing is drawn.
    poi.seasonalDates?.also { seasonalDates ->
        // we display festival dates only if festival
        if (poi.isFestival) {
            showIconText(value = seasonalDates, icon = FontAwesomeRegularC.Icon.calendar)
        }
    }
}
