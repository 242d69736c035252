/*
 * Scan callback that ignores the scanned activity, so the preview has no side effects.
 */
package com.zalderex.app.composables.views.explore

import com.zalderex.app.model.HFEActivity

internal object MapQRCodeButtonViewPreviewOnScan : Function1<HFEActivity, Unit> {
	override fun invoke(activity: HFEActivity) {}
}
