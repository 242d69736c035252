/*
 * Supplies a composable that renders ModuleCarouselView from the home content index.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.service.LocalInfo

internal object ComposableSingletonsModuleCarouselViewKt {
  /**
   * Needs LocalInfo to hold an index with a carousel module; otherwise !! or first throws.
   */
  @JvmField
  val carouselModuleView: @Composable () -> Unit = {
    val index = LocalInfo.current.index!!
    ModuleCarouselView(
      module = index.homeContent.first({ content ->
        content.type == ContentModuleType.Carousel
      }),
    )
  }
}
