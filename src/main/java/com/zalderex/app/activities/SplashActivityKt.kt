/*
 * Composes the splash UI: a full-screen background with the logo, under a modal bottom sheet that
 * offers a retry when loading fails. SplashScreen puts a nav controller and the sheet state into
 * LocalNav, lays the content under the sheet, and shows or hides the sheet from Info's failed
 * flag. The sheet's retry calls Info's launchSync. splashViewModel exposes Info's synced state as
 * the readiness flag that SplashActivity waits on. Every piece reads LocalInfo, so each must run
 * inside a provider of it such as Contexts.
 */
@file:JvmName("SplashActivityKt")

package com.zalderex.app.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.SheetAlert
import com.zalderex.app.extensions.AnalyticsScreenView
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.service.AuthScreen
import com.zalderex.app.service.Contexts
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.ui.theme.SplashScreenLogo

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SplashScreen() {
    val navController = rememberNavController()
    val info = LocalInfo.current
    // Vetoing HalfExpanded keeps swipes from leaving the sheet half open, so it rests either
    // hidden or fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    // Remembered, so the HFENav built from this controller and sheet state is created once and
    // provided again on each recomposition.
    var nav by remember { mutableStateOf(HFENav(navController, sheetState, false)) }
    // Runs on every recomposition, making the system bars transparent with light icons so the
    // full-bleed background shows through.
    rememberSystemUiController().setSystemBarsColor(Color.Transparent, darkIcons = false)

    CompositionLocalProvider(LocalNav provides nav) {
        ModalBottomSheetLayout(
            content = { SplashScreenContent() },
            sheetState = sheetState,
            sheetContent = { SplashScreenError() },
            sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
            modifier = Modifier.fillMaxSize(1f)
        )
    }

    // Show the error sheet while loading has failed, hide it otherwise.
    LaunchedEffect(info.failedState.value) {
        when {
            // show() uses the half-expanded position when the sheet offers one, otherwise expands
            // fully.
            info.failedState.value -> sheetState.show()
            else -> sheetState.hide()
        }
    }
}

@Composable
fun SplashScreenContent() {
    AnalyticsScreenView(AuthScreen.SplashScreen)
    Box(Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
        // Crop scales the image to cover the whole box and trims what overflows; the logo is drawn
        // over it because it comes later in the Box.
        Image(
            painterResource(R.drawable.splash_background),
            null,
            Modifier.fillMaxSize(1f),
            contentScale = ContentScale.Crop
        )
        SplashScreenLogo()
    }
}

@Composable
fun ColumnScope.SplashScreenError() {
    val info = LocalInfo.current
    // Both the alert's own callback and the try-again button start a new sync through launchSync;
    // once failedState turns false, the effect in SplashScreen hides this sheet.
    SheetAlert(
        false,
        { info.launchSync() },
        title = stringResource(R.string.generic_title_loading_error),
        subtitle = stringResource(R.string.generic_message_loading_error),
        icon = FontAwesomeRegularC.Icon.circleExclamation,
        buttons = {
            HFEButton(
                title = stringResource(R.string.button_action_try_again),
                modifier = Modifier.fillMaxWidth(),
                size = HFEButtonSize.Standard,
                onClick = info::launchSync
            )
        }
    )
}

/**
 * The splash's state: ready once Info has finished its first sync.
 */
class SplashViewModel(val isReady: State<Boolean>)

/**
 * The wrapper holds Info's State itself rather than a snapshot of its value, so readers of isReady
 * see later changes to the synced flag.
 */
@Composable
fun splashViewModel() = SplashViewModel(LocalInfo.current.syncedState)

@Composable
@Preview(showBackground = true)
private fun SplashScreenPreview() {
    // SplashScreen reads LocalInfo.current, so the preview needs Contexts to provide it.
    Contexts { SplashScreen() }
}
