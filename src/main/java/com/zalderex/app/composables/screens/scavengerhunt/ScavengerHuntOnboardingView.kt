/*
 * Shows a two-page onboarding flow for the scavenger hunt whose code is passed in, styled by that
 * hunt's theme. ScavengerHuntOnboardingView owns the pager state and hosts the intro page (page 0)
 * and the hunt page (page 1). Below the pager sit a button and a page indicator, and a skip link
 * is overlaid at the top. Both the button on the last page and the skip link record an analytics
 * event and then finish the hosting activity. Derived state for the current page and a last-page
 * flag drives the button title, the indicator and whether the skip link is visible.
 */
package com.zalderex.app.composables.screens.scavengerhunt

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.media.bodyStyle
import app.media.headerStyle
import app.media.labelStyle
import coil.compose.AsyncImage

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.activity
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidP
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.forks.htmlcompose.HtmlText
import com.zalderex.app.model.Action
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.themes.ScavengerHuntTheme

import kotlinx.coroutines.launch


/**
 * Intro page: an optional welcome header and logo from the theme, then a shadowed, clickable image
 * taken from the hunt's first onboarding content entry. ActionLink supplies the click lambda `it`,
 * which the image box calls on tap.
 */
@Composable
fun ScavengerHuntOnboardingIntroView(sh: ScavengerHunt, theme: ScavengerHuntTheme) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp), verticalArrangement = Arrangement.spacedBy(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (theme.showOnboardingWelcomeTo) {
            Text(stringResource(R.string.welcome_to), style = MaterialTheme.typography.headerStyle(), color = theme.onboardingHeaderColor)
        }
        theme.onboardingLogo?.let {
            Image(painter = painterResource(it), contentDescription = null)
        }

        // Both values come only from the first content entry, and the action is that entry's first
        // action. If the list is null or empty, or either value is null, the image block is not
        // shown.
        val video = sh.onboardingContent?.firstOrNull()?.image
        val action = sh.onboardingContent?.firstOrNull()?.action?.firstOrNull()
        if (video != null && action != null) {
            ActionLink(action, AnalyticsSource.ScavengerHuntOnboarding) {
                Box(Modifier.fillMaxSize().drawShadow(color = Color.Black.copy(alpha = 0.2f), borderRadius = 8.dp, blurRadius = 15.dp, offsetY = 12.dp).noRippleClickable(it)) {
                    AsyncImage(model = video, contentDescription = null, modifier = Modifier.fillMaxWidth().align(Alignment.Center).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
                    // The play glyph is centered over the image only for video actions; other
                    // action types show the bare image.
                    if (action.actionType == Action.ActionType.Video) {
                        FontIcon(icon = FontAwesomeSolidP.Icon.play, size = 28.dp, tint = Color.White, modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }
}

/**
 * Hunt page: the hunt's onboarding title, an optional themed banner with a hat icon, and the first
 * content entry's title and HTML subtitle.
 */
@Composable
fun ScavengerHuntOnboardingHuntView(sh: ScavengerHunt, theme: ScavengerHuntTheme) {
    // With no onboarding content the page returns before emitting anything, so page 1 of the pager
    // stays blank.
    val content = sh.onboardingContent?.firstOrNull() ?: return
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // This spacer and the one at the bottom share the leftover height equally, which centers
        // the block vertically.
        Spacer(Modifier.weight(1f))
        Text(sh.onboardingTitle.orEmpty(), style = theme.onboardingTitleFont(), color = theme.onboardingHeaderColor, textAlign = TextAlign.Center, modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.content_padding)))

        // The banner and hat only appear when the theme defines onboardingBg2. The hat is pinned
        // to the bottom center of the banner image.
        theme.onboardingBg2?.let { bg ->
            Box(Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.content_padding))) {
                Image(painter = painterResource(bg), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
                Icon(painter = painterResource(R.drawable.ico_sh_hat_blank), contentDescription = stringResource(R.string.hat), modifier = Modifier.align(Alignment.BottomCenter).size(46.dp), tint = theme.onboardingTextColor())
            }
        }

        Column(Modifier.fillMaxWidth().padding(horizontal = 40.dp), verticalArrangement = Arrangement.spacedBy(15.dp)) {
            Text(text = content.title.orEmpty(), modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.headerStyle(), color = theme.onboardingTextColor(), textAlign = TextAlign.Center)
            // The subtitle is parsed as HTML rather than shown as plain text, so markup in the
            // content is rendered.
            HtmlText(text = content.subtitle.orEmpty(), modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.bodyStyle(), color = theme.onboardingTextColor(), textAlign = TextAlign.Center)
        }
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Full-screen onboarding screen for the hunt matching `code`. The caller's activity is finished
 * when the flow completes, is skipped, or no hunt matches.
 */
@Composable
fun ScavengerHuntOnboardingView(code: String) {
    val context = LocalContext.current
    // If no loaded hunt has this code, the activity is finished and the composable returns without
    // drawing anything.
    val sh = LocalInfo.current.scavengerHunts.find { it.code == code } ?: run { context.activity?.finish(); return }
    // The trailing Unit makes the lambda type () -> Unit, because `activity?.finish()` on its own
    // evaluates to Unit?.
    val finished = { AnalyticsService.trackEvent(AnalyticsEvent.CompletedScavengerHuntOnboarding(sh)); context.activity?.finish(); Unit }
    val skip = { AnalyticsService.trackEvent(AnalyticsEvent.SkippedScavengerHuntOnboarding(sh)); context.activity?.finish(); Unit }
    val theme = sh.getShTheme()

    // This must match the number of branches in the pager's `when` below. Any page index without a
    // branch renders empty.
    val pages = 2
    val pagerState = rememberPagerState { pages }
    val scope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    // Transparent system bars with light icons let the top background image show behind the status
    // bar.
    systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = false)

    // derivedStateOf makes readers recompose only when the page index changes, not on every scroll
    // frame. With pages = 2, isLastPage is true only when currentPage is 1.
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }
    val isLastPage by remember { derivedStateOf { currentPage == pages - 1 } }

    Box(Modifier.fillMaxSize()) {
        val topImage = sh.getShTheme().onboardingTopBackground
        if (topImage != null) {
            Image(painter = painterResource(topImage), contentDescription = null, modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(), alignment = Alignment.BottomCenter, contentScale = ContentScale.Crop)
        }

        // safeDrawingPadding keeps the pager and buttons clear of the system bars, while the
        // background image above still draws edge to edge.
        Column(Modifier.fillMaxWidth().safeDrawingPadding().padding(top = 16.dp)) {
            Box(Modifier.fillMaxWidth().weight(1f)) {
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                    when (page) {
                        0 -> ScavengerHuntOnboardingIntroView(sh, theme)
                        1 -> ScavengerHuntOnboardingHuntView(sh, theme)
                    }
                }
            }

            Column(Modifier.padding(horizontal = dimensionResource(R.dimen.content_padding)).padding(bottom = dimensionResource(R.dimen.content_padding)).padding(top = 30.dp), verticalArrangement = Arrangement.spacedBy(15.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // On the last page the title is the first content entry's cta, falling back to the
                // generic start string when cta is null. On earlier pages it reads "next".
                HFEButton(title = if (isLastPage) sh.onboardingContent?.firstOrNull()?.cta ?: stringResource(R.string.lets_get_started) else stringResource(R.string.next), modifier = Modifier.fillMaxWidth(), size = HFEButtonSize.Standard, style = theme.onboardingButtonStyle()) {
                    // animateScrollToPage suspends, so it is launched in the remembered scope. On
                    // page 0 this scrolls to page 1, and on page 1 the tap runs finished().
                    if (isLastPage) { finished() } else { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } }
                }
                // The indicator receives the derived page index, so it updates when the pager
                // settles on a new page.
                ScavengerHuntPageIndicator(sh.getShTheme(), currentPage, pages)
            }
        }

        // The skip link is hidden on the last page
        AnimatedVisibility(visible = !isLastPage, enter = fadeIn(), exit = fadeOut()) {
            // The weighted spacer pushes the skip text to the trailing edge. Because this row is
            // declared after the main column in the Box, it draws on top of the pager.
            Row(Modifier.safeDrawingPadding().padding(top = 16.dp)) {
                Spacer(Modifier.weight(1f))
                // Skipping records a separate skipped event before finishing the activity, unlike
                // the completion path.
                Text(stringResource(R.string.skip), style = MaterialTheme.typography.labelStyle(), color = theme.onboardingHeaderColor, modifier = Modifier.padding(end = 15.dp).noRippleClickable { skip() })
            }
        }
    }
}
