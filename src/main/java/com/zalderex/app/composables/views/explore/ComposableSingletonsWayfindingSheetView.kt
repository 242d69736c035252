/*
 * Provides the text pieces of a wayfinding destination sheet: title and close labels, a place
 * line, a street line and an accessibility row. Each piece reads its own string resource.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.bodySize15
import com.zalderex.app.R
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularW
import com.zalderex.app.forks.fontawesome.FontIcon

/**
 * The RowScope receiver lets this be passed into a row slot, though the body does not use the
 * scope.
 */
val wayfindingTitleLambda: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(R.string.wayfinding_YourDestination_Title))
    }

/**
 * Same shape as the title lambda, for the close label.
 */
val wayfindingCloseLambda: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(R.string.general_Close))
    }

/**
 * String.format puts the name resource into the text resource's format specifier, so a pattern
 * "%s" with name N yields N. A pattern with more specifiers than the one argument throws at
 * composition.
 */
val wayfindingFormattedLambda: @Composable () -> Unit =
    {
        Text(
            String.format(
                stringResource(R.string.wayfinding_HamiltonParkingGaragePlace_Text),
                stringResource(R.string.wayfinding_HamiltonParkingGaragePlace_Name),
            ),
        )
    }

/**
 * The street line is plain text with no formatting.
 */
val wayfindingTextLambda: @Composable () -> Unit =
    {
        Text(stringResource(R.string.wayfinding_HamiltonParkingGarageStreet_Text))
    }

/**
 * spacedBy puts 12dp between the icon and the header, and CenterVertically centers the 20dp icon
 * against the line of text.
 */
val wayfindingWheelchairLambda: @Composable () -> Unit =
    {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description, so only the header text carries the meaning.
            FontIcon(
                FontAwesomeRegularW.Icon.wheelchair,
                size = 20.dp,
                tint = colorResource(R.color.textGreen),
            )
            // Reuses the accessibility header from the activity detail strings.
            Text(stringResource(R.string.detailActivity_Accessibility_Header), style = MaterialTheme.typography.bodySize15())
        }
    }
