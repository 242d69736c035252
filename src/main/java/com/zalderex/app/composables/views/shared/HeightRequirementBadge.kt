/*
 * Draws a small coloured badge for a height requirement: the requirement's value text above a
 * localized uppercase unit label. Text colour is derived from the requirement's own colour.
 * Nothing is drawn when the requirement is null or has neither a minimum nor a maximum height. A
 * preview loads mock index data and stacks one badge per activity flagged to show it.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodySize8
import app.media.captionSize6
import com.zalderex.app.R
import com.zalderex.app.extensions.contrastingColor
import com.zalderex.app.model.HeightRequirement
import com.zalderex.app.model.Index
import com.zalderex.app.model.mock.mock
import java.util.Locale

/**
 * A rectangular badge showing the height requirement
 */

@Composable
fun HeightRequirementBadge(requirement: HeightRequirement?) {
    if (requirement != null) {
        // Either bound alone is enough to draw the badge; only when both are null is nothing
        // emitted.
        if (requirement.minHeight != null || requirement.maxHeight != null) {
            val composeColor = requirement.composeColor()
            // The text colour is computed from the background colour so both labels stay readable
            // whatever colour the requirement maps to.
            val contrastingColor = requirement.composeColor().contrastingColor()
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(3.dp))
                    .background(composeColor, RectangleShape)
                    .padding(2.dp)
                    .widthIn(min = 50.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = requirement.singleOrRange,
                    style = MaterialTheme.typography.bodySize8(),
                    color = contrastingColor
                )
                Text(
                    text = stringResource(R.string.`in`).uppercase(Locale.ROOT),
                    style = MaterialTheme.typography.captionSize6(),
                    color = contrastingColor
                )
            }
        }
    }
}

@Preview
@Composable
private fun HeightRequirementBadgePreview() {
    val context = LocalContext.current
    // The !! throws if the mock index has no activities list, which fails the preview rather than
    // rendering it empty.
    val activities = Index.mock(context).activities!!
    // Only flagged activities are kept, then reduced to their requirement. Any that still lack
    // usable bounds render nothing in the column.
    val activitiesWithBaddge = activities.filter { it.hasHeightRequirementBadge }
        .map { it.heightRequirement }
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        for (it in activitiesWithBaddge) {
            HeightRequirementBadge(it)
        }
    }
}
