/*
 * Supplies two composables for the explore-destination module. One renders
 * ModuleExploreDestinationView from the home content index, and the other draws its action button.
 * The button lambda takes the click handler as its only argument, so the caller decides what a tap
 * does.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularM
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.service.LocalInfo

internal object ComposableSingletonsModuleExploreDestinationViewKt {
  /**
   * Throws if LocalInfo has no index or the home content has no explore-destination module; only
   * the first match is shown.
   */
  @JvmField
  val exploreDestinationModuleView: @Composable () -> Unit = {
    val index = LocalInfo.current.index!!
    ModuleExploreDestinationView(
      module = index.homeContent.first({ content ->
        content.type == ContentModuleType.ExploreDestination
      }),
    )
  }

  /**
   * Full-width, extra-small, secondary-style button with a map icon and a localized label; onClick
   * is passed through unchanged.
   */
  @JvmField
  val exploreDestinationButton: @Composable (() -> Unit) -> Unit = { onClick ->
    HFEButton(
      title = stringResource(R.string.module_explore_destination_button),
      modifier = Modifier.fillMaxWidth(),
      leftIcon = FontAwesomeRegularM.Icon.map,
      size = HFEButtonSize.XSmall,
      style = HFEButtonStyle.Secondary,
      onClick = onClick,
    )
  }
}
