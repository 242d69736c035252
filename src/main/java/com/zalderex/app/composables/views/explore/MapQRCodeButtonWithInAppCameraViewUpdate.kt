package com.zalderex.app.composables.views.explore

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.zalderex.app.model.HFEActivity

internal class MapQRCodeButtonWithInAppCameraViewUpdate(
    private val modifier: Modifier,
    private val onScan: Function1<HFEActivity, Unit>,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
	/**
	 * Restart entry: reruns the whole view with the captured arguments and ignores the incoming
	 * flags.
	 */
	override fun invoke(composer: Composer, flags: Int) {
		// The lowest bit is set on the original flags so the restarted call is not skipped.
		MapQRCodeButtonWithInAppCameraView(ChangedBits.updateChangedFlags(changed or 0b1), default, composer, modifier, onScan)
	}
}
