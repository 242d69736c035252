/*
 * Shows the lists screen: a tab bar above an animated two-column grid of list previews for the
 * selected tab. MyListsView keeps the selected tab and builds that tab's lists from the list
 * manager. It pairs those lists with the tab and passes the pair to AnimatedContent, which draws
 * each state with MyListsContentView. A create-list control appears in the nav bar when the user
 * has lists. When the user has none, it appears instead as a grid tile, but only on tabs that
 * allow it.
 */
package com.zalderex.app.composables.screens.lists

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.labelStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.lists.createListButtonView
import com.zalderex.app.composables.views.lists.MyListSquareEmptyStateView
import com.zalderex.app.composables.views.lists.MyListGridPreviewView
import com.zalderex.app.composables.views.shared.TopTabBarView
import com.zalderex.app.composables.views.shared.tabbedContentTransition
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.model.MyListBase
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalMyListsManager
import com.zalderex.app.service.LocalPositionManager

@Composable
fun MyListsView(initialSelectedTab: MyListsTabs = MyListsTabs.MyLists) {
    // Not keyed on initialSelectedTab, so the parameter only seeds the first composition and later
    // changes to it are ignored.
    var selectedTab by remember { mutableStateOf(initialSelectedTab) }
    val info = LocalInfo.current
    val positionManager = LocalPositionManager.current
    val listManager = LocalMyListsManager.current
    val nav = LocalNav.current

    // The revision key rebuilds the tab's lists whenever the stored lists change.
    val items: List<MyListBase> by remember(selectedTab, listManager.lastUpdated) {
        derivedStateOf { selectedTab.lists(info, listManager) }
    }
    // Pairing the lists with their tab gives AnimatedContent a single target, so a tab switch and
    // a list change start the same transition, and the outgoing content keeps the lists it was
    // built with.
    val content by remember(items, selectedTab) {
        derivedStateOf { Pair(items, selectedTab) }
    }

    // Both calls run on every recomposition of this screen.
    nav.setTitle(stringResource(R.string.lists_title))
    nav.setNavBarButtons {
        // The nav-bar button appears only when lists exist and the grid tile only when none exist,
        // so the two never show together.
        if (LocalMyListsManager.current.myLists.isNotEmpty()) {
            createListButtonView({ nav.navigateToMyList(it.id) }) { showCreate ->
                Icon(
                    Icons.Default.Add,
                    contentDescription = stringResource(R.string.add_description),
                    modifier = Modifier.noRippleClickable(showCreate),
                )
            }
        }
    }

    Column(Modifier.fillMaxWidth()) {
        TopTabBarView(MyListsTabs.values().toList(), selectedTab, { selectedTab = it })
        AnimatedContent(
            targetState = content,
            transitionSpec = { tabbedContentTransition() },
        ) {
            MyListsContentView(it)
        }
    }
}

@Composable
fun MyListsContentView(content: Pair<List<MyListBase>, MyListsTabs>) {
    // Keyed on the pair, so a new pair from AnimatedContent replaces both values.
    val items by remember(content) { derivedStateOf { content.first } }
    val tab by remember(content) { derivedStateOf { content.second } }
    val spacing = dimensionResource(R.dimen.grid_spacing)
    // Two columns separated and framed by the spacing.
    val width = (LocalConfiguration.current.screenWidthDp - 3 * spacing.value) / 2
    val nav = LocalNav.current
    val lists = LocalMyListsManager.current.myLists

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        state = rememberLazyGridState(),
        contentPadding = PaddingValues(spacing),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // Ids must be unique within a tab because lazy grids reject duplicate keys. Keying by id
        // keeps each item's state when the list order changes.
        items(items, key = { it.id }) {
            MyListGridPreviewView(it, width)
        }
        // Tests all of the user's lists, not just this tab's items, and places the tile after any
        // items.
        if (tab.showsCreate && lists.isEmpty()) {
            item {
                createListButtonView({ newList -> nav.navigateToMyList(newList.id) }) { showCreate ->
                    MyListCreateListBoxView(width, Modifier.noRippleClickable(showCreate))
                }
            }
        }
    }
}

@Composable
fun MyListCreateListBoxView(width: Float = 150f, modifier: Modifier) {
    Column(modifier = modifier.width(width.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        MyListSquareEmptyStateView(stringResource(R.string.lists_new_list_title), width, 100f)
        Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
            Text(
                stringResource(R.string.lists_item_add_to_list),
                modifier = Modifier,
                maxLines = 1,
                style = MaterialTheme.typography.labelStyle(),
            )
        }
    }
}
