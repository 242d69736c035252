/*
 * Provides a stored composable lambda that renders WebViewView for one fixed address, passing null
 * as its second argument.
 */
@file:JvmName("WebViewViewDefaultsKt")

package com.zalderex.app.composables.screens.other

import androidx.compose.runtime.Composable

/**
 * Exposes the value to Java as a static field with no getter.
 */
@JvmField
val defaultWebViewContent: @Composable () -> Unit = {
        WebViewView("https://www.themepark.example", null)
}
