/*
 * Supplies logo composables for the onboarding and splash screens, each callable only inside the
 * layout scope its receiver names.
 */
package com.zalderex.app.ui.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalderex.app.R

@Composable
fun ColumnScope.OnboardingLogo() {
    // Spans the full width at a fixed 140 dp height, and the null content description leaves the
    // logo out of accessibility announcements.
    Image(painter = painterResource(R.drawable.onboarding_logo), null, Modifier.fillMaxWidth().height(140.dp))
}

@Composable
fun BoxScope.SplashScreenLogo() {
    // Renders no content
}
