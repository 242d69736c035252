/*
 * Supplies a composable that renders ModulePOIListCarouselView from the home content index.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.service.LocalInfo

internal object ComposableSingletonsModulePOIListCarouselViewKt {
  /**
   * Needs LocalInfo to hold an index with a POI list carousel module; otherwise !! or first
   * throws.
   */
  @JvmField
  val poiListCarouselModuleView: @Composable () -> Unit = {
    val index = LocalInfo.current.index!!
    ModulePOIListCarouselView(
      module = index.homeContent.first({ content ->
        content.type == ContentModuleType.PoiListCarousel
      }),
    )
  }
}
