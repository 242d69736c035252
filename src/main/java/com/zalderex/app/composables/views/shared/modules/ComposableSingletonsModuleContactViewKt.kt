/*
 * Supplies a composable that renders ModuleContactView from the home content index.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.service.LocalInfo

internal object ComposableSingletonsModuleContactViewKt {
  /**
   * Needs LocalInfo to hold an index with a contact module; otherwise !! or first throws.
   */
  @JvmField
  val contactModuleView: @Composable () -> Unit = {
    val index = LocalInfo.current.index!!
    ModuleContactView(
      module = index.homeContent.first({ content ->
        content.type == ContentModuleType.Contact
      }),
    )
  }
}
