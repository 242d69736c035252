package com.zalderex.app.composables.screens.tickets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.zalderex.app.model.api.Ticket

class TicketItemContent(private val items: List<Ticket>) : (LazyItemScope, Int, Composer, Int) -> Unit {

  override fun invoke(lazyItem: LazyItemScope, index: Int, composer: Composer, changed: Int) {
    var dirty = changed

    // Checks the scope's change state only when the caller left those bits unset.
    if (changed and 6 == 0) {
      dirty = dirty or if (composer.changed(lazyItem)) 4 else 2
    }

    if (changed and 48 == 0) {
      dirty = dirty or if (composer.changed(index)) 32 else 16
    }

    // Skips only when both parameters are known to be unchanged and the composer allows skipping.
    if (dirty and 147 == 146 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val ticket = items[index]
      composer.startReplaceGroup(-284090848)
      TicketView(ticket, composer, 8)
      composer.endReplaceGroup()
    }
  }
}
