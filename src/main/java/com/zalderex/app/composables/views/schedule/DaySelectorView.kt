/*
 * A horizontally scrolling row of day cells that highlights the day matching selected and reports
 * taps through setSelected. As the user scrolls, it reports the first visible day through
 * setFirstVisibleDay. When scrollTo changes to a day found in days, it jumps the row to that day.
 */
package com.zalderex.app.composables.views.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zalderex.app.R
import com.zalderex.app.extensions.isSameDay
import java.time.ZonedDateTime

@Composable
fun DaySelectorView(
    days: List<ZonedDateTime>,
    selected: ZonedDateTime,
    scrollTo: ZonedDateTime?,
    currentFirstVisibleDay: ZonedDateTime,
    setSelected: (ZonedDateTime) -> Unit,
    setScrollTo: (ZonedDateTime) -> Unit,
    setFirstVisibleDay: (ZonedDateTime) -> Unit,
    modifier: Modifier = Modifier,
) {
    // State
    val listState = rememberLazyListState()

    // Derived state
    val firstVisibleDay by remember(days) {
        // This recomputes only when the list's scroll index or offset changes, and remember(days)
        // rebuilds it for a new list. For example, index 3 with offset 12 gives days[4], while
        // offset 5 gives days[3].
        derivedStateOf {
            // Take the next day once the first visible item is scrolled more than 10px out of view
            val normalizedIndex = if (listState.firstVisibleItemScrollOffset > 10) {
                listState.firstVisibleItemIndex + 1
            } else {
                listState.firstVisibleItemIndex
            }
            // If the next index is past the end, the first visible item is used instead, so days
            // must not be empty.
            days.getOrNull(normalizedIndex)
                ?: days[listState.firstVisibleItemIndex]
        }
    }

    // Side effects
    LaunchedEffect(firstVisibleDay) {
        // Only a changed day is sent, so the parent is not told again about the day it already
        // holds.
        if (firstVisibleDay != currentFirstVisibleDay) {
            setFirstVisibleDay(firstVisibleDay)
        }
    }
    // This runs only when scrollTo changes, and it matches by exact ZonedDateTime equality, unlike
    // the same-day check used for selection.
    LaunchedEffect(scrollTo) {
        if (scrollTo != null && days.indexOf(scrollTo) != -1) {
            val positionWithOffset = days.indexOf(scrollTo)
            // This jumps without animation and makes the target the first visible item.
            listState.scrollToItem(positionWithOffset)
        }
    }
    LazyRow(
        contentPadding = PaddingValues(6.dp, 0.dp),
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.background_backdrop),
                shape = RectangleShape,
            ),
        state = listState,
    ) {
        // Each date is its own key, so days must not contain duplicate values.
        items(
            items = days,
            key = { it },
        ) { item ->
            DayView(
                day = item,
                isSelected = item.isSameDay(selected),
                onClick = {
                    setSelected(item)
                },
            )
        }
    }
}
