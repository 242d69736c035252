/*
 * Shows the prize screen for the scavenger hunt whose code matches the argument. It looks the hunt
 * up in LocalInfo and asks the scavenger hunt manager for that hunt's status; the status's reward
 * supplies the image, button text, icon and actions. A themed background, a scrolling column with
 * the header, optional image and redemption button, and a back-style nav bar are stacked in one
 * Box. Tapping the button runs the click handler from the reward's first action, then logs a
 * redemption analytics event.
 */
package com.zalderex.app.composables.screens.scavengerhunt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.forks.fontawesome.IconLookup
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.service.Info
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalScavengerHuntManager

@Composable
fun ScavengerHuntRewardView(
    code: String,
) {
    val info: Info = LocalInfo.current
    val scavengerHunt = info.scavengerHunts.firstOrNull { it.code == code }
    // When no hunt has this code, the composable returns before emitting anything, so the screen
    // stays empty.
    scavengerHunt ?: return
    val shManager = LocalScavengerHuntManager.current
    val nav = LocalNav.current
    val uriHandler = LocalContext.current
    val shTheme = scavengerHunt.getShTheme()
    val status = shManager.getStatusFor(scavengerHunt)
    // Status can be null, and then so is reward. In that case the header still renders with a null
    // reward, but neither the image nor the button appears.
    val reward = status?.reward
    // Box children are layered in order: the theme background at the bottom, the scrolling content
    // over it, and the nav bar last so it draws on top.
    Box(Modifier.fillMaxWidth(1f)) {
        shTheme.prizeBackground()
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ScavengerHuntHomeAndPrizeTopView(shTheme, reward)
            val image = reward?.image
            if (image != null) {
                AsyncImage(
                    model = image,
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .drawShadow(
                            color = Color.Black.copy(alpha = 0.25f),
                            blurRadius = 7.dp,
                            spread = 7.dp
                        )
                        .padding(bottom = 12.dp),
                )
            }
            // takes weighted space when there is no image
            if (image == null) {
                Spacer(Modifier.weight(1f))
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val buttonText = reward?.cta
                // The button needs both a reward and its cta text. If either is missing, the inner
                // column stays empty apart from its padding.
                if (reward != null && buttonText != null) {
                    // Only the first action in the reward's list is used. An empty list yields
                    // null, and no button is drawn.
                    val action = reward.action.firstOrNull()
                    // ActionLink hands its own click handler to this content lambda. The button
                    // calls that handler first and then records the analytics event.
                    if (action != null) ActionLink(action, AnalyticsSource.ScavengerHuntPrizeRedemption) { onClick ->
                        HFEButton(
                            title = buttonText,
                            size = HFEButtonSize.Standard,
                            style = shTheme.prizeButtonStyle(),
                            leftIcon = IconLookup.findIcon(reward.icon),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(2131165426)),
                            onClick = {
                                onClick()
                                AnalyticsService.trackEvent(
                                    AnalyticsEvent.RedeemedScavengerHuntPrize(scavengerHunt)
                                )
                            }
                        )
                    }
                }
            }
        }
        // Passing true gives a back arrow that pops to the previous destination, rather than a
        // close button that ends the activity.
        ScavengerHuntNavBar(true)
    }
}
