/*
 * Supplies a composable that renders ModuleSocialNetworksView from the home content index.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.service.LocalInfo

internal object ComposableSingletonsModuleSocialNetworksViewKt {
  /**
   * Needs LocalInfo to hold an index with a social-networks module; otherwise !! or first throws.
   */
  @JvmField
  val socialNetworksModuleView: @Composable () -> Unit = {
    val index = LocalInfo.current.index!!
    ModuleSocialNetworksView(
      module = index.homeContent.first({ content ->
        content.type == ContentModuleType.SocialNetworks
      }),
    )
  }
}
