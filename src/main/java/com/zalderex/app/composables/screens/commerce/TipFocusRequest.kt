/*
 * Suspending wrapper that asks the given focus requester to take focus.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.ui.focus.FocusRequester

internal suspend fun requestTipFocus(focusRequester: FocusRequester) { focusRequester.requestFocus() }
