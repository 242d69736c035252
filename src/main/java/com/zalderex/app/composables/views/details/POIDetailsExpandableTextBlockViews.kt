/*
 * Renders two optional text sections of a details screen, each drawn as an
 * ExpandedRichTextBlockView styled with the activity's poiTheme. AboutSection shows the about text
 * under a localized title. LooseArticlePoliciesSection stacks one block per usable policy inside a
 * padded column. Both sections draw nothing when they have no text to show.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.ExpandedRichTextBlockView
import com.zalderex.app.model.HFEActivity

@Composable
fun AboutSection(
    poi: HFEActivity,
) {
    val about = poi.about
    // A null or whitespace-only about string draws nothing, so no empty padded block is left on
    // the screen.
    if (about != null) {
        if (!about.isBlank()) {
            ExpandedRichTextBlockView(
                icon = null,
                title = stringResource(R.string.about),
                text = about,
                modifier = Modifier.padding(dimensionResource(R.dimen.padding_standard)),
                poiTheme = poi.poiTheme
            )
        }
    }
}

@Composable
fun LooseArticlePoliciesSection(
    article: HFEActivity
) {
    // Only policies that have both a title and a description are shown
    val policies = article.looseArticlesPolicies?.filter { policy ->
        policy.title.isNotEmpty() && !policy.description.isNullOrEmpty()
    } ?: emptyList()

    // Returning before the Column stops its outer padding from leaving blank space when the list
    // was null or every policy was filtered out.
    if (policies.isEmpty()) return

    Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.padding_standard)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_standard)),
    ) {
        // Blocks are spaced by the standard padding, and each takes its icon from getFaTitle and
        // its body from getBody.
        policies.forEach { policy ->
            ExpandedRichTextBlockView(
                icon = policy.getFaTitle(),
                title = policy.title,
                text = policy.getBody(),
                poiTheme = article.poiTheme,
            )
        }
    }
}
