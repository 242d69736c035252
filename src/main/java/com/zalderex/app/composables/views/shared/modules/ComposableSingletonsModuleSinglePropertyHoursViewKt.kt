/*
 * Supplies two composables for the single-property-hours module. One is a full-width,
 * standard-size primary button with a localized label, and the other is a
 * ModuleSinglePropertyHoursView built from the home content index. The button forwards its onClick
 * argument unchanged, leaving the action to the caller.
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
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.service.LocalInfo

public object ComposableSingletonsModuleSinglePropertyHoursViewKt {
  @JvmField
  val singlePropertyHoursButton: @Composable (() -> Unit) -> Unit = { onClick ->
    HFEButton(
      title = stringResource(R.string.module_single_property_hours_button_label),
      modifier = Modifier.fillMaxWidth(),
      size = HFEButtonSize.Standard,
      style = HFEButtonStyle.Primary,
      onClick = onClick,
    )
  }

  /**
   * Throws if LocalInfo has no index, or if first finds no home content module of the type tested
   * below.
   */
  @JvmField
  val singlePropertyHoursModuleView: @Composable () -> Unit = {
    val index = LocalInfo.current.index!!
    ModuleSinglePropertyHoursView(
      module = index.homeContent.first({ content ->
        content.type == ContentModuleType.ExploreDestination
      }),
    )
  }
}
