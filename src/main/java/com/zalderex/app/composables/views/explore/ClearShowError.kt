/*
 * Function object that hides the error by setting the shared showError state to false when
 * invoked.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.runtime.MutableState

internal class ClearShowError(
    private val showError: MutableState<Boolean>
) : Function0<Unit> {
	override fun invoke() {
		showError.value = false
	}
}
