/*
 * Overlays the map box with a bottom-end column that can hold a floating scavenger-hunt progress
 * button and a QR code scanner button, plus a Lottie animation above them. On first composition, a
 * non-empty deeplink marks the item as found, persists the statuses and sets viewModel.isVisible.
 * That flag both plays the animation and widens the progress button. When the animation finishes
 * it clears the flag again. Measured heights flow two ways: the column's height goes to the caller
 * through setBottomPadding, and the QR button's height lifts the animation above it.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.hilt.navigation.compose.hiltViewModel
import app.media.labelStyle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zalderex.app.R
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.model.ScavengerHuntRelevantItem
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalScavengerHuntManager
import com.zalderex.app.service.ScavengerHuntManager

/**
 * Must be called inside a BoxScope because its children use align against the parent box; nothing
 * is drawn when neither the scanner nor a relevant hunt applies.
 */
@Composable
fun BoxScope.ScavengerHuntAndQRScannerView(
    item: ScavengerHuntRelevantItem,
    deeplink: String?,
    setBottomPadding: (Dp) -> Unit,
) {
    val viewModel = hiltViewModel<CalloutViewModel>()
    val info = LocalInfo.current
    val manager = LocalScavengerHuntManager.current
    val context = LocalContext.current
    val density = LocalDensity.current
    val positionManager = LocalPositionManager.current

    val hasDeeplink = !deeplink.isNullOrEmpty()

    // With no remember keys, this derived state re-evaluates only when snapshot state read inside
    // the geofence check changes; a null index counts as outside every QR geofence.
    val showsQrCodeScanner by remember {
        derivedStateOf {
            info.index?.isUserInsideQrCodeGeofences(positionManager) ?: false
        }
    }
    // Starts at 0 dp and is overwritten with the QR button's measured height, so the animation box
    // is pushed up above that button.
    var animationAdditionalBottomPadding by remember { mutableStateOf(0.dp) }
    val buttonSize = dimensionResource(R.dimen.action_button_size)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    // Keyed on the manager's last update time, so each manager update builds a fresh derived
    // state. It holds null when the item has no relevant hunt, which hides the progress button and
    // the animation.
    val scavengerHuntState =
        remember(manager.lastUpdateTime.longValue) {
            derivedStateOf {
                item.relevantScavengerHuntFor(info, manager)
            }
        }

    // Opened via deeplink: mark the item as found and show the onboarding once.
    LaunchedEffect(Unit) {
        // Runs once for this composition and reads the hunt directly rather than through the
        // state, returning early when no hunt is relevant.
        val scavengerHunt = item.relevantScavengerHuntFor(info, manager) ?: return@LaunchedEffect
        if (hasDeeplink) {
            item.scavengerHuntItem(scavengerHunt)?.let { shItem ->
                val status = ScavengerHuntManager.getOrCreateStatus(scavengerHunt)
                // Only a first find sets isVisible, so opening the same deeplink again does not
                // replay the animation or widen the button.
                if (status.hasFound(shItem).not()) {
                    status.setFound(scavengerHunt, shItem)
                    ScavengerHuntManager.statuses.persist()
                    viewModel.isVisible.value = true
                }
            }
            // The onboarding check runs for any deeplink, whether or not the item was newly found.
            val status = ScavengerHuntManager.getOrCreateStatus(scavengerHunt)
            if (!status.showedOnboarding) {
                // The flag is set and persisted before the modal starts, so the onboarding opens
                // at most once per hunt status.
                status.showedOnboarding = true
                ScavengerHuntManager.statuses.persist()
                ModalActivity.start(
                    context,
                    ModalRoutes.ScavengerHuntOnboarding.route,
                    mapOf("code" to scavengerHunt.code),
                )
            }
        }
    }

    // The animation needs both a theme animation id and the visible flag; a theme without an
    // animation id never shows it.
    scavengerHuntState.value?.getShTheme()?.animationId?.let { animationId ->
        if (viewModel.isVisible.value) {
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationId))
            val progress by animateLottieCompositionAsState(composition)

            // The 60 dp box is anchored bottom center, above the button row by buttonSize plus the
            // QR button height. The Lottie view inside uses required sizes, so it overflows this
            // box.
            Box(
                modifier =
                    Modifier
                        .padding(vertical = buttonSize)
                        .padding(bottom = animationAdditionalBottomPadding)
                        .align(Alignment.BottomCenter)
                        .height(60.dp)
                        .fillMaxWidth(),
            ) {
                // Height is width divided by 0.4618; a 360 dp wide screen gives about 779.6 dp.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier =
                        Modifier
                            .requiredWidth(screenWidthDp)
                            .requiredHeight(screenWidthDp / 0.4618f),
                )
            }
            // Keyed on progress, this fires on each progress change. At exactly 1f it clears
            // isVisible, which removes the animation and collapses the button back to 60 dp.
            LaunchedEffect(progress) {
                if (progress == 1f) {
                    viewModel.isVisible.value = false
                }
            }
        }
    }

    if (showsQrCodeScanner || scavengerHuntState.value != null) {
        Column(
            modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(buttonSize)
                    .onGloballyPositioned {
                        // Placed after the padding, so the reported height is the column's content
                        // in dp, without the buttonSize padding around it.
                        setBottomPadding(with(density) { it.size.height.toDp() })
                    },
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.End,
        ) {
            scavengerHuntState.value?.let { scavengerHunt ->
                val shTheme = scavengerHunt.getShTheme()

                // animateContentSize springs the width change between collapsed and expanded. A
                // tap opens the hunt home modal with this hunt's code.
                Box(
                    modifier =
                        Modifier
                            .drawShadow(Color.DarkGray, 0.15f, 100.dp, offsetY = 2.dp, blurRadius = 6.dp)
                            .border(BorderStroke(1.dp, shTheme.floatingButtonBorder()), CircleShape)
                            .clip(CircleShape)
                            .background(shTheme.floatingButtonBg(), CircleShape)
                            .animateContentSize(spring(dampingRatio = 0.75f, stiffness = 200f))
                            .clickable(onClick = {
                                ModalActivity.start(
                                    context,
                                    ModalRoutes.ScavengerHuntHome.route,
                                    mapOf("code" to scavengerHunt.code),
                                )
                            }),
                ) {
                    Row(
                        modifier =
                            Modifier
                                .width(if (viewModel.isVisible.value) screenWidthDp - 2 * buttonSize else 60.dp)
                                .height(60.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The leading spacer only appears when expanded, nudging the icon and
                        // count in from the left edge.
                        if (viewModel.isVisible.value) {
                            Spacer(Modifier.width(16.dp))
                        }
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Image(
                                painter = painterResource(shTheme.floatingButtonIcon),
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .width(48.dp)
                                        .height(34.dp)
                                        .offset(y = 3.dp),
                            )

                            // A hunt without a stored status shows 0 found. Three completed of ten
                            // items renders as "3/10".
                            val status = ScavengerHuntManager.getStatusFor(scavengerHunt)
                            val nbOfFoundItems =
                                listOf(
                                    (status?.numberOfCompletedItems ?: 0).toString(),
                                    scavengerHunt.items.size.toString(),
                                ).joinToString("/")

                            Text(
                                text = nbOfFoundItems,
                                color = shTheme.floatingButtonText(),
                                style = MaterialTheme.typography.labelStyle(),
                            )
                        }
                        // The two equal weights split the leftover row width, centering the
                        // animation text between the counter and the right edge.
                        if (viewModel.isVisible.value) {
                            Spacer(Modifier.weight(1f))
                            Text(
                                text = shTheme.floatingButtonAnimationText(),
                                color = shTheme.floatingButtonText(),
                                style = MaterialTheme.typography.labelStyle(),
                            )
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }

            if (showsQrCodeScanner) {
                // Its measured height feeds animationAdditionalBottomPadding. The style comes from
                // the item's theme and may be null.
                QRCodeButtonWithInAppCameraView(
                    modifier =
                        Modifier.onGloballyPositioned {
                            animationAdditionalBottomPadding = with(density) { it.size.height.toDp() }
                        },
                    style = item.shriTheme()?.floatingButtonStyle,
                )
            }
        }
    }
}
