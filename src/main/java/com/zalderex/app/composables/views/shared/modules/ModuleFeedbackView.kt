/*
 * Shows a one-time feedback card that asks for a 0 to 10 rating, using a row of custom radio
 * buttons, a skip link and a call-to-action button. A stored preference and a local Compose state
 * flag hold whether the card was already handled, and setting both removes the card on the next
 * recomposition. When the button is pressed, a rating of 9 or 10 starts the Play in-app review
 * flow and shows a thanks snackbar. Lower ratings open a bottom sheet instead, and closing that
 * sheet hides the card after a short delay.
 */
package com.zalderex.app.composables.views.shared.modules

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodySize15
import app.media.captionSize11
import app.media.captionSize14
import app.media.captionSize15
import app.media.headerStyle
import com.google.android.play.core.review.ReviewManagerFactory
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.SheetAlert
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.showSnackbar
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularT
import com.zalderex.app.forks.fontawesome.IconLookup
import com.zalderex.app.model.ContentModule
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.model.Index
import com.zalderex.app.model.mock.mock
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.LocalPreferences
import com.zalderex.app.service.LocalSnackbarHostState
import com.zalderex.app.service.PreferencesKeys
import com.zalderex.app.themes.POITheme
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draws a 22dp white circle with a 2dp tinted ring, and a 10dp inner dot that is filled with the
 * tint only when selected. The whole box is the click target, without a ripple.
 */
@Composable
fun HFERadioButton(selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, poiTheme: POITheme? = null) {
    // A supplied theme's accent colour takes priority, so the control matches themed screens;
    // without one it falls back to the app orange.
    val toolTintColor = poiTheme?.accentColor() ?: colorResource(id = R.color.hfe_orange)
    Box(modifier = modifier.noRippleClickable(onClick), contentAlignment = Alignment.Center) {
        Box(modifier = Modifier.clip(CircleShape).size(22.dp)
                .border(width = 2.dp, color = toolTintColor, shape = CircleShape)
                .background(Color.White), contentAlignment = Alignment.Center) {
            Box(modifier = modifier.clip(CircleShape).size(10.dp)
                    .background(if (selected) toolTintColor else Color.Transparent))
        }
    }
}

@Composable
fun ModuleFeedbackView(module: ContentModule) {
    val typography = MaterialTheme.typography
    val padding = dimensionResource(id = R.dimen.spacing_xMedium)

    val nav = LocalNav.current
    val context = LocalContext.current
    val showSnackbar = LocalSnackbarHostState.current
    val preferences = LocalPreferences.current
    val scope = rememberCoroutineScope()

    // The preference is read only once, on first composition. After that the card follows this
    // local flag, which setShowedFeedbackModule keeps in step with the stored value.
    var showedFeedbackModule by remember { mutableStateOf(preferences.feedbackModuleShown.value) }
    // Null means nothing is selected, and the call-to-action button stays disabled while it is
    // null.
    var rating by remember { mutableStateOf<Int?>(null) }

    // apply() persists the flag asynchronously, while the local assignment hides the card at once.
    // The preference makes the card stay hidden on later visits, and the state change removes it
    // from the current screen.
    val setShowedFeedbackModule: () -> Unit = {
        preferences.editor.putBoolean(PreferencesKeys.FeedbackModulePreference.value, true).apply()
        showedFeedbackModule = true
    }

    // Marks the card as shown 300 ms after the call. It runs in this composable's scope, so the
    // job is cancelled if the view leaves composition first. The returned Job is not used by any
    // caller.
    val setShownAfterDelay: () -> Job = { scope.launch {
        delay(300)
        setShowedFeedbackModule()
    } }

    // Nothing is emitted once the card was handled, or when the module has no contents. Only the
    // first content entry supplies the title, subtitle, call-to-action text, icon and action.
    if (!showedFeedbackModule) {
        module.contents?.firstOrNull()?.let { content ->
            Column(modifier = Modifier.background(colorResource(R.color.module_background)).padding(padding)) {
                Row(modifier = Modifier.padding(bottom = 10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(modifier = Modifier.weight(1f).alignByBaseline(),
                            text = content.title ?: "",
                            style = typography.headerStyle())

                    // Locale.ROOT keeps the uppercasing independent of the device language, so
                    // letters such as a Turkish i map the same way everywhere.
                    Text(text = stringResource(id = R.string.button_skip).uppercase(
                            Locale.ROOT
                    ),
                            color = colorResource(R.color.hfe_orange),
                            style = typography.captionSize11(),
                            modifier = Modifier.alignByBaseline().noRippleClickable {
                                // This calls setShowedFeedbackModule, so both the preference and
                                // the local showedFeedbackModule state are changed here.
                                AnalyticsService.trackEvent(AnalyticsEvent.FeedbackIgnore)
                                setShowedFeedbackModule()
                            })
                }

                Text(text = content.subtitle ?: "", textAlign = TextAlign.Start, style = typography.bodySize15())
                Row(modifier = Modifier.fillMaxWidth().padding(top = padding), horizontalArrangement = Arrangement.Center) {
                    // Eleven buttons of equal weight stand for the scores 0 to 10. Tapping the
                    // selected score clears it, and tapping another replaces it: with rating 7,
                    // tapping 7 gives null and tapping 3 gives 3.
                    for (index in 0..10) {
                        HFERadioButton(selected = rating == index, onClick = { rating = if (rating == index) null else index }, modifier = Modifier.weight(1f))
                    }
                }
                Row(modifier = Modifier.fillMaxWidth().padding(bottom = padding)) {

                    // Only the ends and the middle of the scale are labelled
                    for (index in 0..10) {
                        // The cells use the same eleven equal weights as the buttons above, so
                        // each label sits under its button. The single space keeps unlabelled
                        // cells at text height.
                        Text(modifier = Modifier.weight(1f),
                                text = if (index == 0 || index == 5 || index == 10) index.toString() else " ",
                                textAlign = TextAlign.Center,
                                style = typography.captionSize14())
                    }
                }

                // A missing cta gives the button an empty title rather than failing.
                val ctaText = content.cta ?: ""
                HFEButton(title = ctaText,
                        modifier = Modifier.fillMaxWidth(),
                        leftIcon = IconLookup.findIcon(content.icon),
                        disabled = rating == null,
                        size = HFEButtonSize.Standard,
                        style = HFEButtonStyle.Primary,
                        onClick = {
                            rating?.let {
                                // Every submitted rating is tracked before the branch, whichever
                                // path follows.
                                AnalyticsService.trackEvent(AnalyticsEvent.FeedbackRating(it))
                                // High ratings ask for a store review, the others open a feedback sheet
                                if (it > 8) {
                                    // Only a score of 9 or 10 reaches this check. If the context
                                    // is not an Activity, the rating is tracked but no review,
                                    // snackbar or hiding follows, and the card stays on screen.
                                    if (context is Activity) {
                                        val manager = ReviewManagerFactory.create(context)
                                        // The review request completes asynchronously. The flow is
                                        // launched only on success, and a failed request is
                                        // ignored with no message to the user.
                                        val request = manager.requestReviewFlow()
                                        request.addOnCompleteListener { request ->
                                            if (request.isSuccessful) {
                                                manager.launchReviewFlow(context, request.result)
                                            }
                                        }
                                        // The thanks snackbar is shown at once and does not wait
                                        // for the review request to finish.
                                        scope.launch {
                                            showSnackbar.showSnackbar(
                                                    FontAwesomeRegularT.Icon.thumbsUp,
                                                    context.getString(R.string.snackbar_feedback_thanks)
                                            )
                                        }
                                        // In this branch the card is hidden right away, with no
                                        // delay.
                                        setShowedFeedbackModule()
                                    }
                                } else {
                                    // Scores 0 to 8 open this sheet. The rating stays selected, so
                                    // the card can be submitted again if the sheet is dismissed
                                    // some other way.
                                    nav.showBottomSheet(scope) {
                                        // The primary button appears only when the content has at
                                        // least one action. It runs the ActionLink callback first,
                                        // then hides the sheet, and then marks the card shown
                                        // after the delay.
                                        SheetAlert(title = stringResource(id = R.string.screen_feedback_title),
                                                subtitle = stringResource(id = R.string.screen_feedback_body),
                                                icon = FontAwesomeRegularC.Icon.commentLines, buttons = {
                                            content.action.firstOrNull()?.let { action ->
                                                ActionLink(
                                                        action,
                                                        module
                                                ) { callback ->
                                                    HFEButton(title = stringResource(id = R.string.screen_feedback_later),
                                                            modifier = Modifier.fillMaxWidth(),
                                                            size = HFEButtonSize.Standard,
                                                            style = HFEButtonStyle.Primary,
                                                            onClick = {
                                                                callback()
                                                                nav.hideBottomSheet(scope,
                                                                        null
                                                                )
                                                                setShownAfterDelay()
                                                            })
                                                }
                                            }

                                            Text(text = stringResource(id = R.string.screen_feedback_skip).uppercase(
                                                    Locale.ROOT
                                            ),
                                                    color = colorResource(R.color.hfe_orange),
                                                    style = typography.captionSize15(),
                                                    modifier = Modifier.noRippleClickable {
                                                        // Skipping hides the sheet and marks the card shown
                                                        // after the same 300 ms delay, without tracking an
                                                        // analytics event.
                                                        nav.hideBottomSheet(scope, null)
                                                        setShownAfterDelay()
                                                    })

                                        })
                                    }
                                }
                            }
                        })
            }


        }
    }

}

@Preview
@Composable
fun ModuleFeedbackViewPreview() {
    // The preview takes the first Feedback module from the mock index, and the !! throws if the
    // mock data holds none.
    ModuleFeedbackView(module = Index.mock(LocalContext.current).homeContent.firstOrNull { it.type == ContentModuleType.Feedback }!!)
}
