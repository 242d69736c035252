/*
 * Shows an activity's labels as uppercase rounded chips that wrap across lines. Badges, types and
 * dietary restrictions are merged into one list, capped, and drawn only if any remain.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.labelStyle
import com.zalderex.app.R
import com.zalderex.app.extensions.contrastingColor
import com.zalderex.app.model.HFEActivity

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TypesWrappingRow(poi: HFEActivity, limit: Int? = null) {
    // The order decides which labels survive the cap: badge titles first (null titles dropped),
    // then types, then dietary restrictions. A missing list counts as empty.
    val types = (poi.typeBadges?.mapNotNull { it.title } ?: emptyList()) +
            (poi.type ?: emptyList()) +
            (poi.dietaryRestrictions?.map {
                // Each restriction title is inserted into the localized dietary_option_pref format
                // string.
                String.format(
                    stringResource(R.string.dietary_option_pref),
                    it.title
                )
            } ?: emptyList())
    // With no limit the cap is 10. For example, 6 badges, 5 types and 2 restrictions give the 6
    // badges plus 4 types, and no restriction is shown.
    val truncatedTypes = types.take(limit ?: 10)

    if (truncatedTypes.isNotEmpty()) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // The text color is derived from the todayCircle chip background so that it contrasts
            // with it.
            truncatedTypes.forEach { type ->
                Text(
                    text = type.uppercase(),
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(R.color.todayCircle))
                        .padding(horizontal = 4.dp),
                    style = MaterialTheme.typography.labelStyle(),
                    color = colorResource(R.color.todayCircle).contrastingColor()
                )
            }
        }
    }
}
