/*
 * Renders the Explore screen's "Suggested" list from the enabled properties. The list holds
 * plain-text search suggestions and activity suggestions. Text suggestions become tappable rows
 * that hand their string back through the caller's callback. Activity suggestions are looked up by
 * id in the current index and shown as small point-of-interest cards. Previews feed it a fixed
 * string or the mock index's properties.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.POICardSmall
import com.zalderex.app.composables.views.shared.PropertyAction
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularM
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.Index
import com.zalderex.app.model.Property
import com.zalderex.app.model.uniqueSearchActivitySuggestions
import com.zalderex.app.model.uniqueSearchSuggestions
import com.zalderex.app.model.mock.mock
import com.zalderex.app.service.LocalInfo
import modifiers.scrollContainer

@Composable
fun ExploreSearchSuggestionsView(
    enabledProperties: List<Property>,
    tappedSearchSuggestion: (suggestion: String) -> Unit,
) {
    // Both lists are derived from the properties on every recomposition; text suggestions are
    // drawn first, then activity cards.
    val uniqueSearchSuggestions = enabledProperties.uniqueSearchSuggestions
    val uniqueSearchActivitySuggestions = enabledProperties.uniqueSearchActivitySuggestions
    // Remembered before the early return, so this call happens in every composition whether or not
    // the lists are empty.
    val scrollState = rememberScrollState()
    // With nothing to suggest, the header is not drawn either and the view emits nothing.
    if (uniqueSearchSuggestions.isEmpty() && uniqueSearchActivitySuggestions.isEmpty()) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .scrollContainer(),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header with separator lines on both top and bottom edges, unlike the rows below, which
        // only draw a bottom edge.
        Text(
            stringResource(R.string.general_suggested),
            style = MaterialTheme.typography.bodyStyle(),
            color = colorResource(R.color.textPrimary),
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, listOf(Edge.Bottom, Edge.Top), colorResource(R.color.separator))
                .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 12.dp)
        )
        // Each text row passes its own suggestion string through to tappedSearchSuggestion
        // unchanged.
        uniqueSearchSuggestions.forEach { suggestion ->
            ExploreSearchSuggestionView(suggestion, onClick = {
                tappedSearchSuggestion(it)
            })
        }
        // Activity suggestions are ids rather than display text, and they never reach
        // tappedSearchSuggestion.
        uniqueSearchActivitySuggestions.forEach { suggestion ->
            val activity = suggestion.let { activityId ->
                LocalInfo.current.index?.activitiesById?.get(activityId)
            }
            // A null index or an id missing from activitiesById skips that suggestion silently
            // instead of drawing an empty card.
            if (activity != null) {
                POICardSmall(
                    poi = activity,
                    type = PropertyAction.Close,
                )
            }
        }
    }
}

@Composable
fun ExploreSearchSuggestionView(suggestion: String, onClick: (suggestion: String) -> Unit) {
    // The clickable modifier is applied before the border and padding, so the tap target spans the
    // whole padded row.
    Row(
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(suggestion) }
            .border(
                1.dp,
                listOf(Edge.Bottom),
                colorResource(R.color.separator),
            )
            .padding(horizontal = 18.dp, vertical = 10.dp)
    ) {
        FontIcon(
            icon = FontAwesomeRegularM.Icon.magnifyingGlass,
            contentDescription = stringResource(R.string.general_search),
            size = 20.dp,
            tint = colorResource(R.color.iconSecondary),
        )
        // weight(1f) lets the text take the width left after the icon and 14dp spacing, so long
        // suggestions wrap instead of widening the row.
        Text(
            suggestion,
            style = MaterialTheme.typography.bodyStyle(),
            color = colorResource(R.color.textPrimary),
            modifier = Modifier.weight(1f)
        )
    }
}

@Preview
@Composable
fun ExploreSearchSuggestionViewPreview() {
    ExploreSearchSuggestionView("restrooms", { })
}

@Preview
@Composable
fun ExploreSearchSuggestionsViewPreview() {
    // Needs the mock index to contain properties with suggestions, otherwise the early return
    // leaves the preview blank.
    ExploreSearchSuggestionsView(
        Index.mock(LocalContext.current).properties,
        { })
}
