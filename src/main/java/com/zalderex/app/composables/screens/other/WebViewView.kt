/*
 * Shows a URL in an embedded WebView as a Compose screen, with back and forward buttons placed in
 * the app's navigation bar and a thin progress bar along the top while a page loads. The WebView
 * state is built from a start URL kept in remembered state plus request headers. For account
 * login-transfer URLs, a bearer token from the current user session is added to those headers.
 * URLs containing "#" first show about:blank and switch to the real URL after a short delay.
 */
package com.zalderex.app.composables.screens.other

import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.config.Config
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.api.APIAuth
import com.zalderex.app.service.LocalUser
import kotlinx.coroutines.delay

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewView(url: String, title: String? = null) {
    val nav = LocalNav.current
    val userSession = LocalUser.current

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.toFloat()

    // Rebuilt on every composition and passed to the WebView state together with the current start
    // URL.
    val headers = mutableMapOf<String, String>()

    val isAbout = url.contains("#")
    val startingUrl = remember { mutableStateOf(if (isAbout) "about:blank" else url) }

    val u = Uri.parse(url)
    if (u != null) {
        // Only URLs beginning with the account base URL followed by "api/login/transfer" get an
        // Authorization header. If there is no auth or no access token, no header is sent.
        if (u.toString().startsWith(Config.API.accountBaseUrl + "api/login/transfer")) {
            val auth: APIAuth? = userSession.auth

            if (auth != null) {
                auth.accessToken?.let {
                    headers["Authorization"] = "Bearer $it"
                }
            }
        }
    }

    val state = rememberWebViewState(startingUrl.value, headers);
    val navigator = rememberWebViewNavigator()
    // Both values read state.loadingState inside derivedStateOf, so readers recompose only when
    // the loading state changes.
    val loadingState by remember { derivedStateOf { state.loadingState } }
    val isLoading by remember { derivedStateOf { state.loadingState is LoadingState.Loading } }

    title?.let {
        nav.setTitle(it)
    }

    // Remembered so the same client instance is handed to the WebView on every recomposition.
    val client = remember { object : AccompanistWebViewClient() {} }

    // Re-registered on each composition, so the enabled flags and tints track canGoBack and
    // canGoForward as the history changes.
    nav.setNavBarButtons {
        IconButton(onClick = { navigator.navigateBack() }, enabled = navigator.canGoBack) {
            Icon(
                Icons.Filled.KeyboardArrowLeft,
                contentDescription = stringResource(R.string.back),
                tint = colorResource(if (navigator.canGoBack) R.color.white else R.color.grey)
            )
        }
        IconButton(onClick = { navigator.navigateForward() }, enabled = navigator.canGoForward) {
            Icon(
                Icons.Filled.KeyboardArrowRight,
                contentDescription = stringResource(R.string.forward),
                tint = colorResource(if (navigator.canGoForward) R.color.white else R.color.grey)
            )
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        WebView(
            state = state,
            onCreated = {
                it.settings.javaScriptEnabled = true
            },
            client = client,
            navigator = navigator
        )

        AnimatedVisibility(visible = isLoading, enter = fadeIn(), exit = fadeOut()) {
            // Progress is a fraction scaled to the screen width in dp, for example 0.5 on a 360 dp
            // screen gives a 180 dp bar. It falls back to full width once the state is no longer
            // Loading.
            val progress = (loadingState as? LoadingState.Loading)?.progress ?: 1f

            Box(modifier = Modifier
                .align(Alignment.TopStart)
                .height(2.dp)
                .width((screenWidth * progress).dp)
                .background(color = colorResource(R.color.white)))
        }
    }


    if (isAbout) {
        // The Unit key runs this effect once while the screen stays composed. Setting startingUrl
        // then recomposes and hands the real URL to the state.
        LaunchedEffect(Unit) {
            delay(300)

            // Load the url after a short delay
            startingUrl.value = url
        }
    }
}

/**
 * Preview with an external URL, wrapped in preview contexts that supply the navigation and user
 * locals this screen reads.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun WebViewViewPreview() {
    ContextsForPreview({
        WebViewView(url = "https://www.youtube.com")
    })
}
