package com.zalderex.app.composables.views.explore

import androidx.compose.runtime.Composer

internal class MapQRCodeButtonViewPreviewContent(
    private val changed: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, flags: Int) {
		// Sets the lowest bit on the stored flags before the restart group runs, so the preview is
		// never skipped on its first pass.
		val updatedChanged: Int = ChangedBits.updateChangedFlags(changed or 1)
		val restartComposer: Composer = composer.startRestartGroup(1029713139)
		if (updatedChanged == 0 && restartComposer.skipping) {
			restartComposer.skipToGroupEnd()
		} else {
			// Preview with the default modifier and a no-op scan handler
			MapQRCodeButtonWithInAppCameraView(0b110000, 0b1, restartComposer, null, MapQRCodeButtonViewPreviewOnScan)
		}
		// When recomposed, this same content reruns with the already-updated flags.
		restartComposer.endRestartGroup()?.updateScope(MapQRCodeButtonViewPreviewContent(updatedChanged))
	}
}
