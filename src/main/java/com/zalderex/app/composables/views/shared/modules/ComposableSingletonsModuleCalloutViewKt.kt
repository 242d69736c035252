/*
 * Supplies a composable that renders ModuleCalloutView from the home content index.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.service.LocalInfo

internal object ComposableSingletonsModuleCalloutViewKt {
  /**
   * Needs LocalInfo to hold an index with a callout module; otherwise !! or first throws.
   */
  @JvmField
  val calloutModuleView: @Composable () -> Unit = {
    val index = LocalInfo.current.index!!
    ModuleCalloutView(
      module = index.homeContent.first({ content ->
        content.type == ContentModuleType.Callout
      }),
    )
  }
}
