/*
 * Composable content that draws a Button whose click clears showError. The handler is kept with
 * remember keyed on the state object, so the same ClearShowErrorNested instance survives
 * recompositions until a different MutableState is passed in.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class MapQRCodeButtonWithInAppCameraViewButtonContent(
    private val showError: MutableState<Boolean>
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
			// Click handler is remembered and recreated only when showError changes
			val onClick = remember(showError) { ClearShowErrorNested(showError) }
			Button(onClick, content = `ComposableSingletons$MapQRCodeButtonWithInAppCameraViewKt`.buttonContent)
	}
}
