/*
 * Supplies a composable that shows MyListCreateListBoxView as a tappable box.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalderex.app.composables.screens.lists.MyListCreateListBoxView
import com.zalderex.app.extensions.noRippleClickable

internal object ComposableSingletonsModuleMyListViewKt {
  /**
   * The lambda's single argument is the click handler, and noRippleClickable attaches it to the
   * box's modifier.
   */
  @JvmField
  val createListBox: @Composable (() -> Unit) -> Unit = { onClick ->
    MyListCreateListBoxView(
      modifier = Modifier.noRippleClickable(onClick),
    )
  }
}
