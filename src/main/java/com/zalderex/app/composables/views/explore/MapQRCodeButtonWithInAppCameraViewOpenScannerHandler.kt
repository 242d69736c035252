/*
 * Turns a scanned string into an activity. It parses a deeplink, keeps only Map actions, and looks
 * up the target id in the index. It then calls onScan on success and sets showError otherwise.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.runtime.MutableState
import com.zalderex.app.model.Action
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.Deeplinks
import com.zalderex.app.service.Info

internal class MapQRCodeButtonWithInAppCameraViewOpenScannerHandler(
    private val info: Info,
    private val onScan: (HFEActivity) -> Unit,
    private val showError: MutableState<Boolean>
) : (String?) -> Unit {
	override fun invoke(scanned: String?) {
		// A null result leaves showError unchanged.
		if (scanned != null) {
			val `action`: Action? = Deeplinks.fromURLString(scanned)
			// Stays null unless onScan ran, so a failed parse, a non-Map action, a missing index
			// or an unknown id all raise the error.
			var handled: Unit? = null
			if (`action` != null) {
				// Only map deeplinks pointing at a known activity are accepted
				val activity: HFEActivity? = if (`action`.actionType == Action.ActionType.Map) {
					info.index()?.activitiesById?.get(`action`.actionTargetActivity)
				} else {
					null
				}
				if (activity != null) {
					onScan(activity)
					handled = Unit
				}
			}
			if (handled == null) {
				showError.value = true
			}
		}
	}
}
