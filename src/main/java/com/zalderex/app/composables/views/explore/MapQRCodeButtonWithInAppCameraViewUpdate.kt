/*
 * Composable function object that holds a modifier and an onScan callback, and renders
 * MapQRCodeButtonWithInAppCameraView with exactly those values each time it is invoked.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalderex.app.model.HFEActivity

internal class MapQRCodeButtonWithInAppCameraViewUpdate(
    private val modifier: Modifier,
    private val onScan: Function1<HFEActivity, Unit>,
) : @Composable () -> Unit {
	/**
	 * Reruns the whole view with the captured arguments.
	 */
	@Composable
	override fun invoke() {
		MapQRCodeButtonWithInAppCameraView(modifier, onScan)
	}
}
