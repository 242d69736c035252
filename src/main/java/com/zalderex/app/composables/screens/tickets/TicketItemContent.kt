/*
 * Lazy-list item content that takes the ticket at the given index and shows it with TicketView; an
 * out-of-range index throws.
 */
package com.zalderex.app.composables.screens.tickets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zalderex.app.model.api.Ticket

class TicketItemContent(private val items: List<Ticket>) : @Composable (LazyItemScope, Int) -> Unit {

  @Composable
  override fun invoke(lazyItem: LazyItemScope, index: Int) {
      val ticket = items[index]
      TicketView(ticket)
  }
}
