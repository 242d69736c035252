package com.zalderex.app.composables.views.explore

internal class ClearShowError(
    private val showError: BooleanState<Boolean>
) : Function0<Unit> {
	/**
	 * Dismisses the scan error by resetting the shared flag to false.
	 */
	override fun invoke() {
		showError.value = false
	}
}
