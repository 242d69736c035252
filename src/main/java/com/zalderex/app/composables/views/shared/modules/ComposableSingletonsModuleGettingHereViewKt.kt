/*
 * Supplies a composable that renders ModuleGettingHereView from the home content index.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.service.LocalInfo

internal object ComposableSingletonsModuleGettingHereViewKt {
  /**
   * Needs LocalInfo to hold an index with a getting-here module; otherwise !! or first throws.
   */
  @JvmField
  val gettingHereModuleView: @Composable () -> Unit = {
    val index = LocalInfo.current.index!!
    ModuleGettingHereView(
      module = index.homeContent.first({ content ->
        content.type == ContentModuleType.GettingHere
      }),
    )
  }
}
