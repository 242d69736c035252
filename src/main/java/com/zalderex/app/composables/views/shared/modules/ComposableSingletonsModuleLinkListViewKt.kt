/*
 * Supplies a composable that renders ModuleLinkListView from the home content index.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.service.LocalInfo

internal object ComposableSingletonsModuleLinkListViewKt {
  /**
   * Needs LocalInfo to hold an index with a link-list module; otherwise !! or first throws.
   */
  @JvmField
  val linkListModuleView: @Composable () -> Unit = {
    val index = LocalInfo.current.index!!
    ModuleLinkListView(
      module = index.homeContent.first({ content ->
        content.type == ContentModuleType.LinkList
      }),
    )
  }
}
