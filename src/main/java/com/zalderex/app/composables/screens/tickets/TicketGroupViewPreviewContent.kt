/*
 * Composable lambda that calls ContextsForPreview with the shared ticketGroupContentLambda as its
 * content.
 */
package com.zalderex.app.composables.screens.tickets

import androidx.compose.runtime.Composable
import com.zalderex.app.mock.ContextsForPreview

class TicketGroupViewPreviewContent : @Composable () -> Unit {
  @Composable
  override fun invoke() {
      ContextsForPreview(ComposableSingletons.TicketGroupViewKt.ticketGroupContentLambda)
  }
}
