/*
 * Reads the shared Info, MyListsManager and navigation from composition locals, then asks a
 * MyListsTabs entry, chosen by isParkLists, for the lists to show. It lays them out as an optional
 * header, a horizontal row of previews with an optional trailing create button, and an optional
 * empty-state line. The Info and lists locals throw when nothing above provides them.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.media.bodySize15
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.screens.lists.MyListsTabs
import com.zalderex.app.composables.views.lists.MyListGridPreviewView
import com.zalderex.app.composables.views.lists.createListButtonView
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.model.ContentModule
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalMyListsManager

/**
 * The home module of the user's lists, or with isParkLists of the lists the park recommends: the
 * header of the module's first content list over a row of list previews, with the create-list box
 * while the user has no list of their own, and the list's empty-state message when nothing shows.
 */
@Composable
fun ModuleMyListView(module: ContentModule, isParkLists: Boolean = false) {
    val info = LocalInfo.current
    val listManager = LocalMyListsManager.current
    val nav = LocalNav.current
    // Draws nothing when the module has no content lists or an empty one. Only the first list's
    // header and empty-state message are used.
    val contentList = module.contentLists?.firstOrNull() ?: return
    val tab = if (isParkLists) MyListsTabs.Recommended else MyListsTabs.MyLists
    // The keys are the tab and lastUpdated, so a new lastUpdated stamp on the manager rebuilds the
    // derived state. Under the same keys, derivedStateOf recomputes only when snapshot state read
    // by tab.lists changes.
    val lists by remember(tab, listManager.lastUpdated) { derivedStateOf { tab.lists(info, listManager) } }
    // Park lists never offer the create box. On the user's own tab it shows only while myLists is
    // empty.
    val showsCreate = !isParkLists && listManager.myLists.isEmpty()
    val padding = dimensionResource(R.dimen.spacing_default)

    Column(modifier = Modifier.padding(vertical = padding), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        contentList.header?.firstOrNull()?.let { ModuleHeader(header = it, modifier = Modifier.padding(horizontal = padding)) }
        LazyRow(contentPadding = PaddingValues(horizontal = padding), horizontalArrangement = Arrangement.spacedBy(padding)) {
            // Ids must be unique within lists, because LazyRow rejects duplicate keys.
            items(lists, key = { it.id }) { MyListGridPreviewView(it, 150f) }
            if (showsCreate) {
                item { createListButtonView({ nav.navigateToMyList(it.id) }, ComposableSingletonsModuleMyListViewKt.createListBox) }
            }
        }
        // The text shows only when the row has neither previews nor the create box, for example
        // park lists with none recommended.
        if (lists.isEmpty() && !showsCreate) {
            contentList.emptyStateMessage?.let {
                Text(it, modifier = Modifier.padding(horizontal = padding), style = MaterialTheme.typography.bodySize15())
            }
        }
    }
}
