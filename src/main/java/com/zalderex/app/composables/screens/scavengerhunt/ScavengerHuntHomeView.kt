/*
 * Renders the scavenger hunt home screen: a title block over a gradient, the hunt's items laid out
 * in rows of up to two, and a bottom action that depends on whether the hunt is complete.
 * ScavengerHuntHomeView looks up the hunt by code in LocalInfo and chooses its home content by
 * completion state. It passes the first content object to ScavengerHuntHomeAndPrizeTopView and
 * each item to ScavengerHuntItemView. Status flags, such as onboarding shown or opted out, are set
 * on the manager's status object and persisted immediately afterwards. Tapping an item or the
 * prize button navigates to a modal route whose "code" and "id" arguments are filled in with
 * replaceArgs.
 */
package com.zalderex.app.composables.screens.scavengerhunt

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.extensions.AutosizeText
import com.zalderex.app.extensions.activity
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.painterResourceIfExist
import com.zalderex.app.extensions.replaceArgs
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.model.ScavengerHuntItem
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalScavengerHuntManager
import com.zalderex.app.themes.ScavengerHuntTheme

/**
 * Top part of the home and prize screens: title and subtitle over the theme's gradient
 */
@Composable
fun ScavengerHuntHomeAndPrizeTopView(theme: ScavengerHuntTheme, content: ContentObject?) {
    // The outer column stacks the padded text block and then the theme's bottom view, so the
    // bottom view sits outside the gradient and its paddings.
    Column(modifier = Modifier.fillMaxWidth()) {
        // The background comes before every padding, so the gradient also covers the status bar
        // inset, the bottom padding and the 36dp side and 48dp top padding, while the text sits
        // inside all of them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(theme.homeTopGradientColors))
                .padding(bottom = theme.homeTextBottomPadding)
                .statusBarsPadding()
                .padding(horizontal = 36.dp)
                .padding(top = 48.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With null content the gradient block still draws, as an empty padded area.
            if (content != null) {
                // A null title becomes an empty string; the title is limited to 100dp in height
                // and three lines.
                AutosizeText(
                    content.title ?: "",
                    theme.homeTitleFont(),
                    theme.homeFontColor(),
                    Modifier.heightIn(max = 100.dp),
                    maxLines = 3,
                )
                Text(
                    text = content.subtitle ?: "",
                    style = theme.homeSubtitleFont(),
                    color = theme.homeFontColor(),
                    textAlign = TextAlign.Center,
                )
            }
        }
        theme.homeTextBottomView()
    }
}

/**
 * Home view component of the Scavenger Hunt
 *
 * @param code Scavenger Hunt code (id) of the hunt
 */
@Composable
fun ScavengerHuntHomeView(code: String) {
    // If no hunt in LocalInfo has this code, the composable returns early and draws nothing.
    val shi = LocalInfo.current.scavengerHunts.firstOrNull { it.code == code } ?: return
    val shm = LocalScavengerHuntManager.current
    val nav = LocalNav.current
    val ctx = LocalContext.current
    val orientation = LocalConfiguration.current
    // The screen width in dp sets the item size at 36% of the width; for example, a 400dp wide
    // screen gives 144dp images and placeholders.
    val width = orientation.screenWidthDp.toFloat()

    val theme = shi.getShTheme()

    // remember has no keys, so this derived state lives as long as the composition; derivedStateOf
    // recomputes it only when Compose state read inside isComplete changes, and it then switches
    // between homeContentComplete and homeContent.
    val content by remember {
        derivedStateOf {
            if (shm.isComplete(shi)) {
                shi.homeContentComplete
            } else {
                shi.homeContent
            }
        }
    }

    // Show the onboarding once per hunt
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time the view enters composition; the flag is set
        // and persisted before the modal starts, so later visits skip onboarding even if the modal
        // is closed at once.
        val status = shm.getOrCreateStatus(shi)
        if (!status.showedOnboarding) {
            status.showedOnboarding = true
            shm.statuses.persist()
            ModalActivity.start(
                ctx,
                ModalRoutes.ScavengerHuntOnboarding.route,
                mapOf("code" to shi.code)
            )
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        theme.homeBackground()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
        ) {
            // Only the first object of the chosen content list is shown; a null or empty list
            // passes null.
            ScavengerHuntHomeAndPrizeTopView(theme, content?.firstOrNull())

            Spacer(Modifier.weight(1f))

            shi.getItemsAsPairs().forEach { pair ->
                Row(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each pair becomes one row; a null entry is replaced by an empty box the same
                    // size as an item image, so a row with a single item still keeps the layout of
                    // two columns.
                    listOf(pair.first, pair.second).forEach { entry ->
                        entry?.let { item ->
                            ScavengerHuntItemView(
                                shi,
                                item,
                                Modifier
                                    .padding(horizontal = 10.dp)
                                    .padding(bottom = 20.dp)
                                    .noRippleClickable {
                                        // Opens the details modal for this item, filling the
                                        // route's "code" and "id" arguments with the hunt code and
                                        // the item id.
                                        nav.navigate(
                                            ModalRoutes.ScavengerHuntItemDetails.route.replaceArgs(
                                                mapOf(
                                                    "code" to shi.code,
                                                    "id" to item.id
                                                )
                                            )
                                        )
                                    }
                            )
                        } ?: run {
                            Box(Modifier.size((width * .36f).dp))
                        }
                    }
                }
            }

            Spacer(Modifier.weight(1f))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Completion is checked directly here rather than through the derived content: a
                // complete hunt shows the prize button, any other hunt shows the opt-out button.
                if (shm.isComplete(shi)) {
                    // The prize button appears only when the first completed-content object exists
                    // and has a cta.
                    shi.homeContentComplete?.firstOrNull()?.let { c ->
                        // This is showing when the hunt is complete.
                        // continue to prize button.
                        c.cta?.let { cta ->
                            HFEButton(
                                cta,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = dimensionResource(2131165426)),
                                style = HFEButtonStyle.CustomDpePrize,
                                size = HFEButtonSize.Standard,
                                onClick = {
                                    nav.navigate(
                                        ModalRoutes.ScavengerHuntReward.route.replaceArgs(
                                            mapOf("code" to shi.code)
                                        )
                                    )
                                },
                            )
                        }
                    }
                } else {
                    // The opt-out action logs an analytics event, marks the status as opted out,
                    // persists it and then finishes the hosting activity; if no activity is found,
                    // the flag is still saved.
                    shi.homeContent?.firstOrNull()?.let { c ->

                        // This is showing if the hunt is not complete.
                        // Opt-out button
                        c.cta?.let { cta ->
                            theme.optOutButtonContent(
                                title = cta,
                                action = {
                                    AnalyticsService.trackEvent(AnalyticsEvent.OptedOutOfScavengerHunt(shi))
                                    val status = shm.getOrCreateStatus(shi)
                                    status.optedOut = true
                                    shm.statuses.persist()
                                    ctx.activity?.finish()
                                }
                            )
                        }
                    }
                }
            }
        }

        // nav bar
        ScavengerHuntNavBar(false)
    }
}

/**
 * Shows one item's image and label; the asset name depends on whether the manager reports the item
 * as found, and when no drawable exists for that name only the label is drawn.
 */
@Composable
fun ScavengerHuntItemView(
    sh: ScavengerHunt,
    item: ScavengerHuntItem,
    modifier: Modifier = Modifier
) {
    val theme = sh.getShTheme()
    val man = LocalScavengerHuntManager.current
    val orientation = LocalConfiguration.current
    val width = orientation.screenWidthDp.toFloat()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        painterResourceIfExist(
            item.assetName(
                sh,
                man.hasFound(
                    sh,
                    item
                )
            )
        )?.let {
            // The image uses the same 36%-of-width size as the empty placeholder box in the home
            // view.
            Image(
                painter = it,
                modifier = Modifier
                    .size(
                        (width * .36f).dp
                    ),
                contentDescription = item.label,
                contentScale = ContentScale.Fit,
            )
        }
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = item.label,
            style = theme.homeItemFont(),
            color = theme.homeItemForegroundColor(),
            textAlign = TextAlign.Center,
        )
    }
}
