/*
 * Runs the first-launch onboarding: a paged walkthrough over layered background art, asking for
 * location and notification permissions as particular pages come into view. OnboardingActivity
 * passes three callbacks to OnboardingScreen. The finishing callback records ShowedOnboarding,
 * then opens MainActivity either directly or after the notification permission result arrives. The
 * shared onSkip field carries that navigation from the finishing callback to the permission result
 * handler. OnboardingScreen keeps the pager state, and the derived page index decides which
 * backgrounds, frames, buttons and navigation controls are visible, while OnboardingPage fills
 * each pager page with the text for its index.
 */
package com.zalderex.app.activities

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.bodyStyle
import app.media.headerStyle
import app.media.labelStyle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.ActionLinkModal
import com.zalderex.app.config.Config.Commerce
import com.zalderex.app.extensions.AnalyticsScreenView
import com.zalderex.app.extensions.boldHighlight
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.service.AuthScreen
import com.zalderex.app.service.Contexts
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.Preferences
import com.zalderex.app.service.PreferencesKeys
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardingActivity: BaseActivity() {
    @Inject
    lateinit var preferences: Preferences

    // Runs once the notification permission request has been handled
    private var onSkip: (() -> Unit)? = null
    /**
     * Invokes onSkip whether the permission is granted or denied, so the notification prompt does
     * not hold the user on onboarding once onSkip is set. The launcher is registered at
     * construction because result launchers must be registered before the activity is started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        onSkip?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Contexts {
                Surface(
                    color = MaterialTheme.colorScheme.background
                ) {
                    OnboardingScreen(
                        {
                            // onSkip is assigned before either launch below, so the permission
                            // result handler finds it set. It starts MainActivity with NEW_TASK
                            // and CLEAR_TOP.
                            onSkip = {
                                val intent = Intent(this@OnboardingActivity, MainActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(intent)
                            }
                            // The flag is written before the permission prompt, so onboarding
                            // counts as shown even if the app is left while the prompt is open.
                            preferences.setBoolean(PreferencesKeys.ShowedOnboarding, true)
                            // POST_NOTIFICATIONS is a runtime permission only from API 33
                            // (Tiramisu). Below that there is nothing to ask, and navigation
                            // happens at once.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                onSkip?.invoke()
                            }
                        },
                        {
                            // Called from OnboardingScreen when page 2 is shown; asks for fine
                            // location through resultLauncher.
                            resultLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                        },
                        {
                            // Called when page 3 is shown. Until onDone has run, onSkip is still
                            // null, so neither the permission result nor the pre-33 branch
                            // navigates, and the user stays on the pager.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                onSkip?.invoke()
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws the whole onboarding in one Box, stacked from back to front: background images, top
 * gradients, logo, device frames, the pager with its white button panel, then the top navigation
 * row. All visibility is keyed off the derived page index. onDone is bound to every finishing
 * control: Skip, Done and the last-page buttons.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnboardingScreen(
    onDone: () -> Unit,
    requestLocationPermissions: () -> Unit,
    requestNotificationPermissions: () -> Unit
) {
    // Commerce adds a fifth page (index 4), which has its own title, frame and background. Without
    // commerce, the last page is index 3.
    val pageCount = if (Commerce.usesCommerce) 5 else 4
    val state = rememberPagerState(pageCount = { pageCount })
    val scope = rememberCoroutineScope()
    // Runs on every recomposition and keeps a transparent status bar with light icons over the
    // background images.
    rememberSystemUiController().setStatusBarColor(Color.Transparent, darkIcons = false)

    // Dependents read page rather than state.currentPage, so they recompose only when the derived
    // value actually changes.
    val page by remember { derivedStateOf { state.currentPage } }
    // Switches the bottom panel between Next and the finishing buttons, and the top label between
    // Skip and Done.
    val isLastPage by remember { derivedStateOf { page == pageCount - 1 } }
    val isFirstPage by remember { derivedStateOf { page == 0 } }

    val positionManager = LocalPositionManager.current
    val context = LocalContext.current
    val width = LocalConfiguration.current.screenWidthDp.dp * 0.75f
    val height = LocalConfiguration.current.screenHeightDp

    // Ask for the matching permission once its page is shown
    LaunchedEffect(page) {
        // The effect is keyed on page, so it reruns on every page change; going back and then
        // returning to page 2 or 3 repeats the request.
        if (page == 2) {
            requestLocationPermissions()
        }
        // Without commerce, page 3 is also the last page, so the notification prompt and the
        // finishing buttons appear together.
        if (page == 3) {
            requestNotificationPermissions()
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Every image up to the current page stays visible, with later ones drawn on top. On page
        // 2, images 0, 1 and 2 are shown with 2 uppermost; going back to page 1 fades out only
        // image 2 and reveals image 1 beneath it.
        repeat(pageCount) { pageIndex ->
            OnboardingBgImage(page = pageIndex, isSelected = pageIndex <= page)
        }

        // This dark fade is always present and darkens the top 240dp behind the white back arrow
        // and the Skip/Done label.
        OnboardingTopGradient(height = 240.dp, alpha = 0.7f)

        // On the first page only, an extra band exactly as tall as the status bar deepens the
        // shade there.
        AnimatedVisibility(visible = isFirstPage) {
            OnboardingTopGradient(
                height = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                alpha = 0.5f
            )
        }

        // The logo is 75% of the screen width and sits 44dp below the status bar, the same height
        // as the top navigation row. It slides in from 50px below and slides out upward.
        AnimatedVisibility(
            visible = isFirstPage,
            modifier = Modifier
                .width(width)
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 44.dp)
                .align(alignment = Alignment.TopCenter),
            enter = fadeIn() + slideInVertically { 50 },
            exit = fadeOut() + slideOutVertically { -50 },
        ) {
            Image(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // Only the frame whose index equals the current page is selected; pages without a frame
        // draw nothing here.
        repeat(pageCount) { index ->
            OnboardingFrame(
                page = index,
                isSelected = index == page
            )
        }
        // The pager takes all the height left after the white button panel, because its Box has
        // weight 1f.
        Column(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                OnboardingBottomGradient()
                // PageSize.Fill gives each page the full pager width, so one page fills the view
                // when the pager settles.
                HorizontalPager(
                    state = state,
                    pageSize = PageSize.Fill
                ) {
                    OnboardingPage(page = it)
                }
            }
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(dimensionResource(id = R.dimen.screen_padding))
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both commerce controls call onDone, as does the single button without commerce,
                // so the commerce choice takes the same path as finishing.
                AnimatedVisibility(visible = isLastPage) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.screen_padding))
                    ) {
                        if (Commerce.usesCommerce) {
                            ActionLinkModal(onClick = onDone) {
                                Text(text = stringResource(id = R.string.onboarding_modal_info))
                            }
                            HFEButton(
                                title = stringResource(id = R.string.onboarding_button_commerce),
                                modifier = Modifier.fillMaxWidth(),
                                size = HFEButtonSize.Standard,
                                style = HFEButtonStyle.Secondary,
                                onClick = onDone
                            )
                        } else {
                            HFEButton(
                                title = stringResource(id = R.string.onboarding_button),
                                modifier = Modifier.fillMaxWidth(),
                                size = HFEButtonSize.Standard,
                                style = HFEButtonStyle.Primary,
                                onClick = onDone
                            )
                        }
                    }
                }
                // Shown only when not on the last page, so while it is visible currentPage + 1 is
                // at most pageCount - 1.
                AnimatedVisibility(visible = !isLastPage) {
                    HFEButton(
                        title = stringResource(id = R.string.onboarding_next),
                        modifier = Modifier.fillMaxWidth(),
                        size = HFEButtonSize.Standard,
                        onClick = {
                            scope.launch {
                                // scrollToPage jumps without animation, and it is a suspend call,
                                // so it runs in the remembered scope.
                                state.scrollToPage(state.currentPage + 1)
                            }
                        }
                    )
                }
                // The dots follow the derived page, not the swipe progress.
                OnboardingPageIndicator(page = page, total = pageCount)
            }
        }
        // Overlays the top of the screen, spanning the status bar plus 44dp. It is drawn last, so
        // it sits above the pager and gets touches first.
        Row(
            modifier = Modifier
                .align(alignment = Alignment.TopCenter)
                .fillMaxWidth()
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .height(44.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnimatedVisibility(visible = !isFirstPage) {
                FontIcon(
                    icon = FontAwesomeRegularA.Icon.arrowLeft,
                    size = 20.dp,
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .noRippleClickable {
                            scope.launch {
                                // max clamps the target at 0, although the arrow is hidden on page
                                // 0.
                                state.scrollToPage(max(state.currentPage - 1, 0))
                            }
                        },
                    tint = Color.White
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // The label reads Done on the last page and Skip elsewhere, but both call onDone, so
            // skipping from any page ends onboarding the same way.
            Text(
                text = stringResource(id = if (isLastPage) R.string.onboarding_done else R.string.onboarding_skip),
                modifier = Modifier
                    .padding(end = 15.dp)
                    .noRippleClickable(onDone),
                color = Color.White,
                style = MaterialTheme.typography.labelStyle()
            )
        }
    }
}

/**
 * Draws one 8dp outlined dot per page, 6dp apart, and fills the dot whose index equals page with
 * the secondary colour. For example, page 1 of 4 gives an empty, filled, empty, empty row.
 */
@Composable
fun OnboardingPageIndicator(page: Int, total: Int) {
    val secondary = colorResource(id = R.color.secondary_200)
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier
        .padding(top = 15.dp)) {
        repeat(total) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(8.dp)
                    .border(BorderStroke(1.dp, secondary), CircleShape)
                    .background(if (page == it) secondary else Color.Transparent)
            )
        }
    }
}

/**
 * Builds one pager page. It picks the title, body and highlight strings for the index, reports a
 * screen view, and shows the text in a white card near the bottom of the pager area.
 */
@Composable
fun OnboardingPage(page: Int) {
    // Indices outside 0 to 4 give a null title and an empty body and highlight, which leaves the
    // card with no title and empty body text.
    val title = when (page) {
        0 -> stringResource(id = R.string.onboarding_title_one)
        1 -> stringResource(id = R.string.onboarding_title_two)
        2 -> stringResource(id = R.string.onboarding_title_three)
        3 -> stringResource(id = R.string.onboarding_title_four)
        4 -> stringResource(id = R.string.onboarding_title_five)
        else -> null
    }
    val body = when (page) {
        0 -> stringResource(id = R.string.onboarding_body_one)
        1 -> stringResource(id = R.string.onboarding_body_two)
        2 -> stringResource(id = R.string.onboarding_body_three)
        3 -> stringResource(id = R.string.onboarding_body_four)
        4 -> stringResource(id = R.string.onboarding_body_five)
        else -> ""
    }
    val highlight = when (page) {
        0 -> stringResource(id = R.string.onboarding_body_highlight_one)
        1 -> stringResource(id = R.string.onboarding_body_highlight_two)
        2 -> stringResource(id = R.string.onboarding_body_highlight_three)
        3 -> stringResource(id = R.string.onboarding_body_highlight_four)
        4 -> stringResource(id = R.string.onboarding_body_highlight_five)
        else -> ""
    }

    // Reports AuthScreen.Onboarding with this page index through AnalyticsScreenView.
    AnalyticsScreenView(screen = AuthScreen.Onboarding(page))
    // boldHighlight combines body with the page's highlight string to produce the text shown in
    // the card.
    val bodyHighlighted = body.boldHighlight(highlight)
    Box {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This weighted Spacer takes the free height and pushes the card down to the bottom of
            // the page, over the area where the bottom gradient fades to white.
            Spacer(modifier = Modifier.weight(1f))
            // drawShadow comes before clip, so the rounded clip does not cut off the shadow. The
            // final padding sits inside the white background and acts as the card's inner padding.
            Column(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .drawShadow(
                        color = Color.Black,
                        alpha = 0.5f,
                        borderRadius = 4.dp,
                        offsetY = 1.dp,
                        blurRadius = 3.dp
                    )
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.White)
                    .padding(15.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The title is drawn only when it is non-null and non-empty; otherwise the card
                // holds only the body.
                title?.let {
                    if (it.isNotEmpty()) {
                        Text(
                            text = it,
                            modifier = Modifier.fillMaxWidth(),
                            color = colorResource(id = R.color.primary),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headerStyle().copy(fontSize = 21.sp)
                        )
                    }
                }
                Text(
                    text = bodyHighlighted,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyStyle()
                )
            }
        }
    }
}

/**
 * Fills a band of the given height at the top of the parent Box with black, fading from the given
 * alpha at the top to transparent at the bottom.
 */
@Composable
fun BoxScope.OnboardingTopGradient(
    height: Dp,
    alpha: Float
) {
    val topGradient = Brush.verticalGradient(
        colors = listOf(
            Color.Black.copy(alpha = alpha),
            Color.Black.copy(alpha = 0f)
        )
    )
    Box(
        modifier = Modifier
            .height(height)
            .align(alignment = Alignment.TopCenter)
            .background(topGradient)
    ) {
        // Only the height is fixed, so this Spacer's fillMaxSize gives the Box the parent's full
        // width and makes the gradient span the screen.
        Spacer(modifier = Modifier.fillMaxSize())
    }
}

/**
 * Fades from transparent to opaque white over the bottom 226dp of its parent, blending the pager
 * area into the white button panel beneath.
 */
@Composable
fun BoxScope.OnboardingBottomGradient() {
    val bottomGradient = Brush.verticalGradient(
        colors = listOf(
            Color.White.copy(alpha = 0f),
            Color.White.copy(alpha = 1f)
        )
    )
    Box(
        modifier = Modifier
            .height(226.dp)
            .align(alignment = Alignment.BottomCenter)
            .background(bottomGradient)
    ) {
        Spacer(modifier = Modifier.fillMaxSize())
    }
}

/**
 * Centres a device frame for pages 2, 3 and 4 only, sized from the screen width; other pages draw
 * nothing.
 */
@Composable
fun BoxScope.OnboardingFrame(
    page: Int,
    isSelected: Boolean
) {
    val onboardingFrame = when (page) {
        2 -> R.drawable.onboarding_frame_local_savings
        3 -> R.drawable.onboarding_frame_notifications
        4 -> R.drawable.onboarding_frame_commerce
        else -> null
    }
    if (onboardingFrame != null) {
        val configuration = LocalConfiguration.current
        // The frame box is 75% of the screen width and twice that tall. A 400dp-wide screen gives
        // 300dp by 600dp, and ContentScale.Fit keeps the drawable's aspect ratio inside that box.
        val width = configuration.screenWidthDp.dp * 0.75f
        // The frame fades and slides in from 50px below, and fades out while sliding 50px down.
        AnimatedVisibility(
            visible = isSelected,
            modifier = Modifier.align(alignment = Alignment.Center),
            enter = fadeIn() + slideInVertically { 50 },
            exit = fadeOut() + slideOutVertically { 50 },
        ) {
            Image(
                painter = painterResource(id = onboardingFrame),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .size(width = width, height = width / 0.5f)
            )
        }
    }
}


/**
 * Shows full-screen, cropped background art for one page index, fading in and out over 1000ms
 * whenever isSelected changes.
 */
@Composable
fun OnboardingBgImage(
    page: Int,
    isSelected: Boolean
) {
    AnimatedVisibility(
        visible = isSelected,
        enter = fadeIn(
            animationSpec = tween(1_000)
        ),
        exit = fadeOut(
            animationSpec = tween(1_000)
        )
    ) {
        val drawable = when (page) {
            0 -> R.drawable.onboarding_emplazamiento
            1 -> R.drawable.onboarding_historical
            2 -> R.drawable.onboarding_certificate
            3 -> R.drawable.onboarding_device
            4 -> R.drawable.onboarding_savings
            else -> null
        }
        Image(
            painter = painterResource(id = drawable ?: 0),
            contentScale = ContentScale.Crop,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
