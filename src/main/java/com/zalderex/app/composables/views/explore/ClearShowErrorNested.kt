/*
 * Function object that resets showError to false; the button content below uses it as its click
 * handler.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.runtime.MutableState

internal class ClearShowErrorNested(
    private val showError: MutableState<Boolean>
) : Function0<Unit> {
	override fun invoke() {
		showError.value = false
	}
}
