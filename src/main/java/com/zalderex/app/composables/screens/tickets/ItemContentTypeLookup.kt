/*
 * Maps an index to the content type of the ticket there; an out-of-range index throws.
 */
package com.zalderex.app.composables.screens.tickets

import com.zalderex.app.model.api.Ticket

class ItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Ticket?>) : (Int) -> Any? {
  override fun invoke(p1: Int): Any? {
    return contentType(items[p1])
  }
}
