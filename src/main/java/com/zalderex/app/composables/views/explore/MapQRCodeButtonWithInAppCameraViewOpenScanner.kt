/*
 * Click action that starts the scanner launcher with Unit as input; the String result goes to the
 * callback the launcher was registered with.
 */
package com.zalderex.app.composables.views.explore

import androidx.activity.compose.ManagedActivityResultLauncher

internal class MapQRCodeButtonWithInAppCameraViewOpenScanner(
    private val openScanner: ManagedActivityResultLauncher<Unit, String>
) : Function0<Unit> {
	override fun invoke() {
		openScanner.launch(Unit)
	}
}
