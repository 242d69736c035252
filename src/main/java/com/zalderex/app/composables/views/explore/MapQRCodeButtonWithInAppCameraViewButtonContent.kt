package com.zalderex.app.composables.views.explore

import androidx.compose.material3.ButtonKt
import androidx.compose.runtime.Composer

internal class MapQRCodeButtonWithInAppCameraViewButtonContent(
    private val showError: BooleanState<Boolean>
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		// Skips only when showError is known to be unchanged (masked bits equal 2) and the
		// composer allows skipping.
		if ((changed and 0xb) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			// Click handler is remembered and recreated only when showError changes
			composer.startReplaceableGroup(1157296644)
			val invalid: Boolean = composer.changed(showError)
			var onClick: Any? = composer.rememberedValue()
			// Composer.Empty means nothing has been remembered yet, as on first composition.
			if (invalid || onClick === Composer.Empty) {
				onClick = ClearShowErrorNested(showError)
				composer.updateRememberedValue(onClick)
			}
			composer.endReplaceableGroup()
			@Suppress("UNCHECKED_CAST")
			ButtonKt.b(onClick as Function0<Unit>, null, false, null, null, null, null, null, null, `ComposableSingletons$MapQRCodeButtonWithInAppCameraViewKt`.buttonContent, composer, 0x30000000, 0x1fe)
		}
	}
}
