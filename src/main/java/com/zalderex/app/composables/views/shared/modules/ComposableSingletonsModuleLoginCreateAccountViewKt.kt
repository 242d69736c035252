/*
 * Supplies a composable that renders ModuleLoginCreateAccountView from the home content index.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.service.LocalInfo

internal object ComposableSingletonsModuleLoginCreateAccountViewKt {
  /**
   * Needs LocalInfo to hold an index with a login/create-account module; otherwise !! or first
   * throws, so the index must be loaded.
   */
  @JvmField
  val loginCreateAccountModuleView: @Composable () -> Unit = {
    val index = LocalInfo.current.index!!
    ModuleLoginCreateAccountView(
      module = index.homeContent.first({ content ->
        content.type == ContentModuleType.LoginCreateAccount
      }),
    )
  }
}
