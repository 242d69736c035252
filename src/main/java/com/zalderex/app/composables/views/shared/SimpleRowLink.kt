/*
 * Draws a full-width tappable row with a title on the left, a right-pointing chevron on the right
 * and a divider along the bottom edge. When a POITheme is passed, the chevron takes its accent
 * colour.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.clickable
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
import app.media.bodySize15
import com.zalderex.app.R
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.themes.POITheme

@Composable
fun SimpleRowLink(title: String, poiTheme: POITheme? = null, onClick: () -> Unit) {
    // Clickable is applied before padding, so the padded area is also part of the touch target.
    Row(
        modifier = Modifier
            .border(width = 1.dp, edges = listOf(Edge.Bottom), color = colorResource(id = R.color.iconBorder))
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp, horizontal = dimensionResource(R.dimen.spacingLarge)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Weight 1 gives the title all the width the fixed-size icon leaves, which keeps the
        // chevron pinned to the end.
        Text(modifier= Modifier.weight(1f), text = title, style = MaterialTheme.typography.bodySize15())
        FontIcon(FontAwesomeRegularC.Icon.chevronRight, tint = poiTheme?.accentColor() ?: colorResource(id = R.color.textSecondary), size = 16.dp)
    }
}
