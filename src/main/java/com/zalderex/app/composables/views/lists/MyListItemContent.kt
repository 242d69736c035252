/*
 * Renders one entry of a list screen as a POI card and wires up its delete, complete and open
 * actions. Editing and completion are only available when the list is a MyList, so other
 * MyListBase kinds show cards that are neither editable nor selected. Deleting or completing
 * launches a snackbar on the shared coroutine scope. Tapping the card opens activity or media
 * details depending on the item's runtime type.
 */
package com.zalderex.app.composables.views.lists

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.shared.showSnackbar
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularT
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.MyList
import com.zalderex.app.model.MyListBase
import com.zalderex.app.model.MyListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MyListItemContent(
    private val items: List<MyListItem>,
    private val list: MyListBase,
    private val isEditing: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val toasts: SnackbarHostState,
    private val context: Context,
    private val nav: HFENav,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index comes from the lazy list, so the lazy list's item count must come from this
        // same items list.
        val item = items[index]

        // The card is selected only for a MyList that reports the item complete; otherwise it
        // falls back to false.
        lazyItemScope.MyListPOICard(
            item = item,
            isEditable = list is MyList,
            isSelected = (list as? MyList)?.let { it.isComplete(item) } ?: false,
            isEditing = isEditing.value,
            delete = {
                (list as? MyList)?.deleteItem(item)
                scope.launch {
                    // The removal snackbar is launched for any list type, after deleteItem has run
                    // when the list is a MyList.
                    toasts.showSnackbar(FontAwesomeRegularT.Icon.trashCan, context.getString(R.string.item_removed))
                }
            },
            select = {
                (list as? MyList)?.let {
                    // The done snackbar appears only when toggleItem returns true; a false result
                    // gives no feedback.
                    if (it.toggleItem(item)) {
                        scope.launch {
                            toasts.showSnackbar(FontAwesomeRegularC.Icon.check, context.getString(R.string.item_marked_as_done))
                        }
                    }
                }
            },
            modifier = Modifier.clickable {
                (item as? HFEActivity)?.let { nav.navigateToActivityDetails(it, null) }
                (item as? MediaItem)?.let { nav.navigateToMediaItemDetails(it, false) }
            },
        )
    }
}
