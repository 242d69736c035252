/*
 * Renders the explore screen's header row: a title and subtitle that switch between a search
 * summary and the current list or featured heading with today's date, plus a sort button and an
 * optional filter button. The caller owns the lists, filters and sort order and receives changes
 * through setFilters and toggleSortOrder. The only local state is isFilterShown, which the filter
 * button sets and both FiltersView callbacks clear. Applying filters calls setFilters before the
 * dialog is hidden.
 */
package com.zalderex.app.composables.views.explore

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.media.headerStyle
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.SortOrder
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.pluralize
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.asMonthDayYear
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.extensions.pluralize
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularF
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularM
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.ActivityList
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.Index
import com.zalderex.app.model.filters.Filters
import com.zalderex.app.model.mock.mock

/**
 * Stateless except for the dialog flag, so the same inputs always give the same header apart from
 * the date subtitle.
 */
@Composable
fun ExploreTitleBar(
    featuredItemsTitle: String,
    searchText: String,
    pois: List<HFEActivity>,
    unfilteredPois: List<HFEActivity>,
    filters: Filters,
    setFilters: (Filters) -> Unit,
    selectedActivityList: ActivityList?,
    sortOrder: SortOrder,
    sortDisabled: Boolean,
    toggleSortOrder: () -> Unit
) {
    // Whitespace is trimmed first, so a query of only spaces counts as no search and the
    // non-search title and date subtitle are shown.
    val searchMode = searchText.trim().length > 0
    // Held with remember, so the flag survives recomposition but resets to false if this
    // composable leaves composition.
    var isFilterShown by remember { mutableStateOf(false) }
    // Quoted search text, else the selected list's title, else the featured title
    val title =
        if (searchMode) {
            "\u201c${searchText.trim()}\u201d"
        } else {
            // Elvis only catches null, so a selected list whose titles are both null yields an
            // empty title rather than falling through to featuredItemsTitle.
            selectedActivityList?.let {
                // listTitle takes priority; title is used only when listTitle is null.
                it.listTitle
                    ?: it.title
                    ?: ""
            }
                ?: featuredItemsTitle
        }
    // The count is the filtered pois, not unfilteredPois, passed to pluralize with two string
    // resource ids.
    val subtitle = if (searchMode) pluralize(pois.size,
        2131820973,
        2131820972
    ) else {
        // Outside search mode, the subtitle is the current date from nowInPark, formatted by
        // asMonthDayYear.
        nowInPark().asMonthDayYear
    }
    // The border draws 1dp lines on the top and bottom edges only, and children are spaced 6dp
    // apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                listOf(
                    Edge.Bottom,
                    Edge.Top
                ),
                colorResource(2131099954)
            )
            .padding(
                start = 15.dp,
                top = 10.dp,
                end = 15.dp,
                bottom = 12.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            if (searchMode) {
                // The icon is shown only in search mode; the -6dp offset raises it, and the end
                // padding adds 4dp to the row's 6dp spacing.
                FontIcon(
                    icon = FontAwesomeRegularM.Icon.magnifyingGlass,
                    size = 20.dp,
                    descriptionResource = 2131820577,
                    color = colorResource(2131099682),
                    modifier = Modifier
                        .offset(
                            0.dp,
                            (-6).dp
                        )
                        .padding(end = 4.dp)
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Text(
                        text = title,
                        color = Color.Gray,
                        style = MaterialTheme.typography.headerStyle()
                    )
                    Text(
                        subtitle,
                        color = Color.Gray,
                        style = MaterialTheme.typography.headerStyle()
                    )
                }
            )
            HFEButton(
                title = stringResource(2131820977),
                disabled = sortDisabled,
                leftIcon = sortOrder.icon,
                onClick = toggleSortOrder
            )
            AnimatedVisibility(
                visible = filters.hasFilters
            ) {
                // Clicking only opens the dialog; no filter changes happen until FiltersView
                // reports them.
                HFEButton(
                    title = stringResource(2131820942),
                    leftIcon = FontAwesomeRegularF.Icon.filter,
                    style = if (filters.hasActiveFilters) {
                        // Primary marks that some filter is currently active.
                        HFEButtonStyle.Primary
                    } else {
                        // Secondary is used when filters exist but none is active.
                        HFEButtonStyle.Secondary
                    },
                    onClick = {
                        isFilterShown =
                            true
                    }
                )
                // Nested in the outer AnimatedVisibility, so the dialog disappears if hasFilters
                // turns false even while isFilterShown is true; only an enter fade is set.
                AnimatedVisibility(
                    visible = isFilterShown,
                    enter = fadeIn()
                ) {
                    // onDismissRequest is empty, so dismiss requests leave isFilterShown
                    // unchanged; with usePlatformDefaultWidth false, the content sets its own
                    // width.
                    Dialog(
                        onDismissRequest = {},
                        properties = DialogProperties(
                            dismissOnBackPress = true,
                            usePlatformDefaultWidth = false,
                            decorFitsSystemWindows = false
                        )
                    ) {
                        // FiltersView receives unfilteredPois rather than pois. The first lambda
                        // closes without applying anything; the trailing lambda applies the
                        // result.
                        FiltersView(
                            filters,
                            unfilteredPois,
                            {
                                // This only hides the dialog; the filters passed to setFilters
                                // stay as they were.
                                isFilterShown = false
                            }
                        ) { newFilters ->
                            setFilters.invoke(
                                newFilters
                            )
                            // Reset after setFilters, so the parent already holds the new filters
                            // when the dialog closes.
                            isFilterShown =
                                false
                        }
                    }
                }
            }
        }
    )
}

/**
 * Preview with an empty search and no selected list, so it shows "Featured things" and the date.
 */
@Preview
@Composable
internal fun ExploreTitleBarPreview() {
    // Mock data is built from the preview's LocalContext.
    val index = Index
        .mock(LocalContext.current as Context)
    // Null activities fall back to an empty list, and the same list serves as both pois and
    // unfilteredPois.
    ExploreTitleBar(
        "Featured things",
        "",
        index.activities
            ?: emptyList(),
        index.activities
            ?: emptyList(),
        Filters(),
        { },
        null,
        SortOrder.Alpha,
        false,
        {}
    )
}
