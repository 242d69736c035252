package com.zalderex.app.composables.views.explore

import androidx.compose.runtime.Composable

internal class MapQRCodeButtonViewPreviewContent : @Composable () -> Unit {
	@Composable
	override fun invoke() {
			// Preview with the default modifier and a no-op scan handler
			MapQRCodeButtonWithInAppCameraView(onScan = MapQRCodeButtonViewPreviewOnScan)
	}
}
