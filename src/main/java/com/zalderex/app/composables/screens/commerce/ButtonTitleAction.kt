/*
 * Bundles a button's title, disabled flag, optional text style, sign-in prompt flag and click
 * handler.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.ui.text.TextStyle

data class ButtonTitleAction(
    val title: String,
    val disabled: Boolean,
    val customFont: TextStyle? = null,
    val promptForSignIn: Boolean = false,
    val action: () -> Unit
)
