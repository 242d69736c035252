/*
 * Draws a one-row segmented tab bar for any labelled tab type and reports taps back to the caller.
 * The caller owns the selection: the row only compares each option with `selected` to style it. On
 * a tap it calls `setSelected` and then logs a screen view through AnalyticsService. The
 * composition locals read at the top exist only to be passed to that tracking call.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.captionSize12
import app.media.headerSize12
import com.zalderex.app.R
import com.zalderex.app.composables.views.tickets.TicketsTabLabel
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalUser

@Composable
fun <T : TicketsTabLabel> TopTabBarView(
    options: List<T>,
    selected: T,
    setSelected: (T) -> Unit,
) {
    // These locals are read during composition because `.current` can't be read inside the click
    // lambda, so the lambda captures them for the analytics call.
    val context = LocalContext.current
    val user = LocalUser.current
    val info = LocalInfo.current
    val commerceManager = LocalCommerceManager.current
    // Modifier order matters here. The bottom divider and outer padding sit outside the clip, so
    // only the inner area gets the rounded card background. The last 3 dp padding insets the tabs
    // inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, setOf(Edge.Bottom), colorResource(R.color.divider))
            .padding(horizontal = dimensionResource(R.dimen.edge_margin))
            .padding(top = 15.dp, bottom = 9.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.cards))
            .padding(3.dp),
        horizontalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        options.forEach { option ->
            val isSelected = option == selected

            // Each tab gets an equal share of the width through weight 1. The selected tab gets a
            // shadow, the foreground background and gray caption text. A null title shows as an
            // empty label.
            Text(
                text = option.title() ?: "",
                style = if (isSelected) MaterialTheme.typography.captionSize12() else MaterialTheme.typography.headerSize12(),
                color = if (isSelected) Color.Gray else colorResource(R.color.labels),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .weight(1f, fill = true)
                    .drawShadow(
                        alpha = 0.3f,
                        borderRadius = 4.dp,
                        offsetY = 1.dp,
                        blurRadius = 1.dp,
                        enabled = isSelected,
                    )
                    .clip(RoundedCornerShape(4.dp))
                    .background(if (isSelected) colorResource(R.color.foreground) else Color.Transparent)
                    .padding(vertical = 5.dp)
                    .noRippleClickable {
                        // The tab only redraws as selected once the caller passes the new value
                        // back in as `selected`.
                        setSelected(option)
                        // An event is tracked only when a last screen has been recorded. Otherwise
                        // the tap just changes the selection.
                        AnalyticsService.tab.let { tab ->
                            AnalyticsService.lastScreen?.let { screen ->
                                AnalyticsService.trackScreen(
                                    screen,
                                    tab,
                                    option,
                                    info,
                                    context,
                                    commerceManager,
                                    user,
                                )
                            }
                        }
                    },
            )
        }
    }
}
