/*
 * Builds the header block of a point-of-interest detail screen as one row with two columns. The
 * left column holds the title, an optional scientific name in parentheses and the type row. The
 * right column stacks the status badges: in-bloom, current wait time and height requirement. The
 * wait time is read through the info and position objects taken from composition locals, so this
 * composable only works under a composition that supplies them.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.HeightRequirementBadge
import com.zalderex.app.composables.views.shared.InBloomBadgeView
import com.zalderex.app.composables.views.shared.TypesWrappingRow
import com.zalderex.app.composables.views.shared.WaitTimeBadge
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager

@Composable
fun showTitleTypesWaitAndHeight(poi: HFEActivity) = Row(
    modifier = Modifier.padding(all = dimensionResource(R.dimen.spacing_default)),
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.Top
) {
    // The weight lets this column take whatever width the unweighted badge column leaves, so long
    // titles wrap instead of pushing the badges off screen.
    Column(
        modifier = Modifier.weight(1f, true),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        // Zero spacing keeps the scientific name directly under the title, while the outer 15.dp
        // gap still separates the pair from the type row.
        Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {
            Text(
                poi.title.orEmpty(),
                style = MaterialTheme.typography.headerStyle(),
                color = colorResource(R.color.textColor1)
            )
            // Shown only when the name is non-null and not blank; "Quercus robur" renders as
            // "(Quercus robur)", while "" or "  " emits nothing.
            poi.scientificName?.let { scientificName ->
                if (scientificName.isNotBlank()) {
                    Text(
                        text = "($scientificName)",
                        color = colorResource(R.color.textColor1),
                        style = MaterialTheme.typography.headerStyle()
                    )
                }
            }
        }
        TypesWrappingRow(poi)
    }
    // No weight here, so this column is measured at its badges' natural width and right-aligns
    // them.
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        if (poi.activityInBloom) {
            InBloomBadgeView()
        }
        // The wait badge appears only when getWaitTime returns a non-null minute count for the
        // current info and position.
        poi.getWaitTime(
            info = LocalInfo.current,
            position = LocalPositionManager.current
        )?.let { minutes ->
            WaitTimeBadge(wait = minutes)
        }
        // Called unconditionally; any hiding for a missing requirement would have to happen inside
        // the badge.
        HeightRequirementBadge(poi.heightRequirement)
    }
}

@Preview(showBackground = true)
@Composable
private fun POIDetailsTitleTypesWaitAndHeightPreview() {
    showTitleTypesWaitAndHeight(poi = HFEActivity.forPreview())
}
