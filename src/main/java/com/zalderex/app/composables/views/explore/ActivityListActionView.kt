/*
 * Shows a full-width secondary button with a calendar icon and the schedule title. The button
 * takes its click from ActionLink, which carries the Schedule action and the ScheduleLinkOnExplore
 * analytics source.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.model.Action
import com.zalderex.app.service.AnalyticsSource

/**
 * Heads a list of shows with a link to the Schedule tab, which lists them by time.
 */
@Composable
fun ActivityListActionView(modifier: Modifier = Modifier) {
    // The button's onClick is the handler ActionLink passes in, so a tap goes through the link and
    // is attributed to its source. fillMaxWidth is chained after the caller's modifier.
    ActionLink(Action(Action.ActionType.Schedule), AnalyticsSource.ScheduleLinkOnExplore) { onClick ->
        HFEButton(
            title = stringResource(R.string.schedule_title),
            modifier = modifier.fillMaxWidth(),
            leftIcon = FontAwesomeRegularC.Icon.calendar,
            style = HFEButtonStyle.Secondary,
            size = HFEButtonSize.Standard,
            onClick = onClick
        )
    }
}
