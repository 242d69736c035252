/*
 * Shows a tappable card that lets the user turn a wait-time alert for a point of interest on or
 * off. Nothing is emitted unless the activity reports that the alert option applies for the
 * current info and position. WaitTimeAlertModifyingView supplies the current enabled state and a
 * toggle callback, and the whole card is wired to that callback. The state picks the heading, the
 * message (filled with the minimum alert value) and a solid or regular bell icon, and the icon is
 * tinted with the activity's accent colour when one exists.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.FullWidthCard
import com.zalderex.app.composables.views.shared.WaitTimeAlertModifyingView
import com.zalderex.app.composables.views.shared.WaitTimeBadge
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularB
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidB
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview
import com.zalderex.app.service.Info
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.PositionManager

@Composable
fun showWaitTimeAlerts(poi: HFEActivity) {
    // Both locals are read once at the top, so the same instances feed the visibility check, the
    // wait-time lookup and the minimum-value lookup below.
    val info: Info = LocalInfo.current
    val position: PositionManager = LocalPositionManager.current

    // Returning early emits no card and no spacing at all.
    if (!poi.shouldShowWaitTimeAlertOption(info, position)) return

    WaitTimeAlertModifyingView(poi = poi) { isEnabled, enableOrDisable ->
        FullWidthCard(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.spacing_default))
                .padding(bottom = dimensionResource(R.dimen.spacing_default))
                .clickable(onClick = enableOrDisable)
        ) {
            poi.getWaitTime(info, position)?.let { minutes ->
                WaitTimeBadge(wait = minutes)
            }
            // The minimum depends only on info, not on the user's position.
            val minTime = poi.waitTimeAlertMinValue(info)
            Column(
                modifier = Modifier.weight(1f, fill = true),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(if (isEnabled) {
                    stringResource(R.string.waitTimeAlertModifyingView_enabled)
                } else {
                    stringResource(R.string.waitTimeAlertModifyingView_disabled)
                }, style = MaterialTheme.typography.headerStyle())
                // String.format inserts minTime into the chosen message; a message without a
                // format specifier simply ignores the extra argument.
                Text(if (isEnabled) {
                    stringResource(R.string.waitTimeAlertModifyingView_messageEnabled)
                } else {
                    stringResource(R.string.waitTimeAlertModifyingView_messageDisabled)
                }.format(minTime), style = MaterialTheme.typography.headerStyle())
            }
            // The solid bell marks an enabled alert and the regular-weight bell a disabled one.
            val icon = if (isEnabled) {
                FontAwesomeSolidB.Icon.bell
            } else {
                FontAwesomeRegularB.Icon.bell
            }

            // The card aligns its children to the top, but the icon overrides that to sit
            // vertically centred beside the two text lines.
            FontIcon(
                modifier = Modifier.align(Alignment.CenterVertically),
                icon = icon,
                size = 22.dp,
                tint = poi.poiTheme?.accentColor() ?: colorResource(R.color.foregroundPlaceholderMedium)
            )
        }
    }
}


@Preview(showBackground = true)
@Composable
private fun POIDetailsWaitTimeAlertsPreview() {
    // The preview builds its sample activity with a search string passed to forPreview.
    showWaitTimeAlerts(HFEActivity.forPreview(search = "Wild Eagle ®"))
}
