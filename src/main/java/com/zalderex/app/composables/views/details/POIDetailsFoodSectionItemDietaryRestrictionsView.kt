/*
 * Draws a row of small gray uppercase badges for a menu item's dietary restrictions, followed by
 * one line that lists its restriction values through a formatted string resource. The row is drawn
 * only when at least one of the two sources has entries, and its children sit 4 dp apart.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.captionStyle
import app.media.headerSize10
import com.zalderex.app.R
import com.zalderex.app.model.OfflineMenuItem

@Composable
fun POIDetailsFoodSectionItemDietaryRestrictionsView(
    item: OfflineMenuItem, modifier: Modifier = Modifier
) {
    // Either source alone is enough, so no restrictions but values ["nuts"] gives a row holding
    // only the excluding text.
    if ((!item.restrictionValues.isNullOrEmpty()) || (item.dietaryRestrictions.isNotEmpty())) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Each badge shows the option's icon in uppercase, and a null icon becomes an empty
            // label that still draws a gray chip.
            item.dietaryRestrictions.forEach { option ->
                val label = option.icon?.uppercase() ?: ""

                // The caption style is overridden to 7 sp so the text fits the small badge.
                Text(
                    text = label,
                    modifier = Modifier
                        .background(
                            color = Color.Gray,
                            shape = RoundedCornerShape(3)
                        )
                        .padding(horizontal = 2.dp)
                        .padding(vertical = 2.5.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.captionStyle().copy(fontSize = 7.sp)
                )
            }

            // The check is repeated here because the row may exist only because of
            // dietaryRestrictions. Values are joined with a comma and a space, so "a" and "b"
            // become "a, b" before being put into the resource text.
            item.restrictionValues?.takeIf { it.isNotEmpty() }?.let { values ->
                Text(
                    text = String.format(
                        stringResource(R.string.restriction_values_excluding), values.joinToString(", ")
                    ), style = MaterialTheme.typography.headerSize10()
                )
            }
        }
    }
}
