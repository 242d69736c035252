/*
 * Supplies a composable that renders ModuleTicketsAndPassesViewTickets from tickets returned by
 * Ticket.mock.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.filteredGroupedAndSortedForModule
import com.zalderex.app.model.mock.mock

internal object ComposableSingletonsModuleTicketsAndPassesViewKt {
  /**
   * Tickets come from the current Context and pass through filteredGroupedAndSortedForModule
   * before display, and no LocalInfo index lookup happens here.
   */
  @JvmField
  val ticketsAndPassesModuleView: @Composable () -> Unit = {
    ModuleTicketsAndPassesViewTickets(
      tickets = Ticket.mock(LocalContext.current)
        .filteredGroupedAndSortedForModule(),
    )
  }
}
