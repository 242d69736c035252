package com.zalderex.app.extensions

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.AuthScreen

/** Tracks the view of a start or sign-in screen once, when it is first shown. */
@Composable
fun AnalyticsScreenView(screen: AuthScreen) {
    LaunchedEffect(screen) {
        AnalyticsService.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.toString())
        })
    }
}
