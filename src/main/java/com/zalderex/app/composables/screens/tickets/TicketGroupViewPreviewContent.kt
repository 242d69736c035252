package com.zalderex.app.composables.screens.tickets

import H3.h_2
import androidx.compose.runtime.Composer
import com.zalderex.app.mock.ContextsForPreview

class TicketGroupViewPreviewContent(private val changed: Int) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, v: Int) {
    val nz = h_2.m(changed or 1)
    val composerImpl = composer.startRestartGroup(-1417926123)

    // Skips only when the computed flags are zero and the composer allows skipping.
    if (nz == 0 && composerImpl.skipping) {
      composerImpl.skipToGroupEnd()
    } else {
      ContextsForPreview(`ComposableSingletons$TicketGroupViewKt`.previewContent, composerImpl, 6)
    }

    // Registers a fresh instance so the group can recompose later with the same flags.
    composerImpl.endRestartGroup()?.updateScope(TicketGroupViewPreviewContent(nz))
  }
}
