/*
 * Renders an activity's feedback entries as separate cards. Each card keeps its own rating, sent
 * flag and skipped flag in rememberSaveable state. Send and skip each record an analytics event.
 * The card moves from the question to an answer header once sent, and disappears once skipped.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.TertiaryButton
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.composables.views.shared.modules.HFERadioButton
import com.zalderex.app.model.FeedbackObject
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService

/**
 * The activity's feedback questions, one after the other.
 */
@Composable
fun POIDetailsFeedbackViews(poi: HFEActivity) {
    // key(feedback.id) ties each card's saved state to its question. If the list changes order,
    // one question's rating does not move to another.
    poi.feedback?.forEach { feedback -> key(feedback.id) { POIDetailsFeedbackView(poi, feedback) } }
}

/**
 * Asks the question on the same 0 to 10 scale as the home feedback module. Once sent, a rating at
 * or above the threshold shows the positive answer and a lower one the negative answer, each its
 * own header (which may link on, e.g. to a survey); skipping hides the question.
 */
@Composable
private fun POIDetailsFeedbackView(poi: HFEActivity, feedback: FeedbackObject) {
    // rememberSaveable keeps the rating and both flags across configuration changes. Nothing is
    // saved beyond that.
    var rating by rememberSaveable { mutableStateOf<Int?>(null) }
    var sent by rememberSaveable { mutableStateOf(false) }
    var skipped by rememberSaveable { mutableStateOf(false) }
    // Only the first question entry is asked. With an empty question list, the card draws nothing.
    val question = feedback.question.firstOrNull()
    // Once skipped is set, the card stays hidden for as long as that saved state lives.
    if (skipped || question == null) return

    Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.spacing_default)),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The delegated rating can't be smart-cast, so this local copy is what the null checks and
        // the threshold comparison use.
        val answer = rating
        // With a threshold of 7, a rating of 7 shows the first positive header and a rating of 6
        // the first negative one. If the chosen list is null or empty, the sent card is left
        // blank.
        if (sent && answer != null) {
            (if (answer >= feedback.threshold) feedback.positive else feedback.negative)?.firstOrNull()?.let {
                ModuleHeader(header = it, poiTheme = poi.poiTheme)
            }
        } else {
            ModuleHeader(header = question, poiTheme = poi.poiTheme)
            Row(modifier = Modifier.fillMaxWidth()) {
                // Eleven buttons, 0 through 10, share the row in equal weights. A tap replaces the
                // rating, and only the button equal to it is selected.
                for (value in 0..10) {
                    HFERadioButton(selected = rating == value, onClick = { rating = value }, modifier = Modifier.weight(1f), poiTheme = poi.poiTheme)
                }
            }
            // Falls back to the OK string when the question has no cta. The button stays disabled
            // until a rating is chosen, and a tap marks the card sent and tracks the chosen value.
            HFEButton(
                title = question.cta ?: stringResource(R.string.ok),
                modifier = Modifier.fillMaxWidth(),
                disabled = answer == null,
                onClick = {
                    sent = true
                    answer?.let { AnalyticsService.trackEvent(AnalyticsEvent.PoiFeedback(feedback, poi, it)) }
                }
            )
            // Skipping needs no rating. It hides the card and records the ignore event for this
            // feedback and activity.
            TertiaryButton(title = stringResource(R.string.button_skip), onClick = {
                skipped = true
                AnalyticsService.trackEvent(AnalyticsEvent.PoiFeedbackIgnore(feedback, poi))
            })
        }
    }
}
