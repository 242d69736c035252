/*
 * Lays out the explore bottom sheet: a drag handle, a search field and an activity-list selector,
 * then either search suggestions or a title bar above a lazily built list of activity cards. It
 * holds no data of its own. It reads everything from its parameters and sends every user action
 * back through the callback parameters. While search text is present, each card is drawn small;
 * otherwise it is drawn large and can be tapped. Whenever the set of shown activity ids changes,
 * an effect scrolls the list back to its first item.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalderex.app.composables.views.shared.BottomSheetHandle
import com.zalderex.app.composables.views.shared.POICardLarge
import com.zalderex.app.composables.views.shared.POICardSmall
import com.zalderex.app.composables.views.shared.PropertyAction
import com.zalderex.app.composables.views.shared.SortOrder
import com.zalderex.app.model.ActivityList
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.Index
import com.zalderex.app.model.Property
import com.zalderex.app.model.filters.Filters
import com.zalderex.app.model.mock.mock

@Composable
fun POIListView(
    enabledProperties: List<Property>,
    pois: List<HFEActivity>,
    unfilteredPois: List<HFEActivity>,
    filters: Filters,
    setFilters: (Filters) -> Unit,
    activityLists: List<ActivityList>,
    selectedActivityList: ActivityList?,
    setSelectedActivityList: (ActivityList?) -> Unit,
    searchText: String,
    setSearchText: (String) -> Unit,
    isSearchFocused: Boolean,
    setSearchFocused: (Boolean) -> Unit,
    toggleBottomSheet: () -> Unit,
    featuredItemsTitle: String,
    sortOrder: SortOrder,
    sortDisabled: Boolean,
    toggleSortOrder: () -> Unit,
    setSelectedActivityOnMap: (HFEActivity) -> Unit,
    modifier: Modifier = Modifier,
    tappedGetDirections: (HFEActivity) -> Unit,
) {
    // Uses isNotBlank, so text made only of whitespace counts as no search. This flag picks the
    // card style and decides whether the shows action row appears.
    val hasSearch = searchText.isNotBlank()

    val listState = rememberLazyListState()

    // Scroll to top when pois change
    val scrollToTopKey by rememberSaveable(pois) { mutableStateOf(pois.joinToString { it.id }) }
    // Saved across configuration changes, so the effect below can tell a relaunch with the same
    // key apart from a real change in the list.
    var lastScrollToTop: String? by rememberSaveable { mutableStateOf<String?>(null) }

    Column(modifier = modifier) {
        BottomSheetHandle(toggleBottomSheet = toggleBottomSheet)

        // Remembered per callback, so ExploreSearchView keeps the same lambda instance across
        // recompositions until setSearchFocused itself changes.
        val handleSetSearchFocused = remember(setSearchFocused) { { focused: Boolean -> setSearchFocused(focused) } }
        ExploreSearchView(
            searchText = searchText,
            setSearchText = setSearchText,
            onSearchFocusChanged = handleSetSearchFocused
        )
        ActivityListFilterView(
            selectedActivityList = selectedActivityList,
            activityLists = activityLists,
            onSelect = setSelectedActivityList
        )

        // Suggestions show only while the field is focused and empty. Typing one non-blank
        // character brings back the title bar and the list.
        if (isSearchFocused && searchText.isBlank()) {
            val handleSearchSuggestionTapped = remember(setSearchText) { { text: String -> setSearchText(text) } }
            ExploreSearchSuggestionsView(
                enabledProperties = enabledProperties,
                tappedSearchSuggestion = handleSearchSuggestionTapped,
            )
        } else {
            ExploreTitleBar(
                featuredItemsTitle = featuredItemsTitle,
                searchText = searchText,
                pois = pois,
                unfilteredPois = unfilteredPois,
                filters = filters,
                setFilters = setFilters,
                selectedActivityList = selectedActivityList,
                sortOrder = sortOrder,
                sortDisabled = sortDisabled,
                toggleSortOrder = toggleSortOrder
            )

            // weight(1f) gives the list whatever height the Column has left below the header
            // views, so it scrolls inside that space.
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState,
                contentPadding = PaddingValues(bottom = 12.dp)
            ) {
                // The action row is a separate leading item. It appears only for a selected list
                // flagged isShows, and it is hidden during search.
                if (selectedActivityList != null && selectedActivityList.isShows && !hasSearch) {
                    item {
                        ActivityListActionView(
                            modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 20.dp)
                        )
                    }
                }

                // Keying by id keeps each item's composition tied to its activity when the order
                // or sort changes. LazyColumn requires these keys to be unique.
                items(
                    items = pois,
                    key = { activity -> activity.id }
                ) { activity ->
                    if (hasSearch) {
                        // In search mode the small card gets no click or directions handler, so
                        // tapping it does not select the activity on the map.
                        POICardSmall(
                            activity,
                            type = PropertyAction.Close,
                        )
                    } else {
                        POICardLarge(
                            activity = activity,
                            fullWidth = true,
                            onClick = { setSelectedActivityOnMap(activity) },
                            onDirectionsTap = { tappedGetDirections(activity) },
                            modifier = Modifier.padding(
                                start = 15.dp,
                                end = 15.dp,
                                top = 12.dp,
                            )
                        )
                    }
                }

                // The 100dp trailing spacer lets the last card scroll clear of anything drawn over
                // the bottom of the sheet.
                item {
                    Spacer(modifier = Modifier.height(100.dp))
                }
            }
        }
    }

    // The effect relaunches whenever the joined-id key changes. For example, ids "a" and "b" give
    // "a, b", and a reorder to "b, a" triggers it. Comparing against the saved value stops a
    // second scroll when the effect relaunches after recreation with the same key.
    LaunchedEffect(scrollToTopKey) {
        if (scrollToTopKey != lastScrollToTop) {
            lastScrollToTop = scrollToTopKey
            // On this non-null list, lastOrNull is non-null only when the list has items, so an
            // empty result never scrolls. Index 0 can be the action row rather than the first
            // card.
            if (pois.lastOrNull() != null) {
                listState.scrollToItem(0)
            }
        }
    }
}

/**
 * The preview uses the mock index, selects the last activity list and leaves search empty and
 * unfocused, so it shows large cards.
 */
@Preview
@Composable
private fun POIListViewPreview() {
    val context = LocalContext.current
    val index = Index.mock(context)
    val activityLists = index.activityLists ?: emptyList()

    POIListView(
        enabledProperties = index.properties,
        pois = index.activities ?: emptyList(),
        unfilteredPois = index.activities ?: emptyList(),
        filters = Filters(),
        setFilters = { },
        activityLists = activityLists,
        selectedActivityList = activityLists.lastOrNull(),
        setSelectedActivityList = { },
        searchText = "",
        setSearchText = { },
        isSearchFocused = false,
        setSearchFocused = { },
        toggleBottomSheet = { },
        featuredItemsTitle = "Featured Things",
        sortOrder = SortOrder.Alpha,
        sortDisabled = false,
        toggleSortOrder = { },
        setSelectedActivityOnMap = { },
        tappedGetDirections = { },
    )
}
