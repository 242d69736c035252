/*
 * Maps an index to the key function's result for the ticket at that index.
 */
package com.zalderex.app.composables.screens.tickets

import com.zalderex.app.model.api.Ticket

class ItemKeyLookup(private val key: (Ticket) -> Any, private val items: List<Ticket>) : (Int) -> Any {
  override fun invoke(v: Int): Any {
    return key(items[v])
  }
}
