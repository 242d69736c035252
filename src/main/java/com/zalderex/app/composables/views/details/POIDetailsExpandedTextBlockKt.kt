/*
 * Shows point-of-interest detail text sections that start cut to a set number of lines and expand
 * on tap. POIDetailsAbout and POIDetailsLooseArticlePolicy filter their HFEActivity data and pass
 * each usable entry to POIDetailsExpandedRichTextBlock. That block draws an optional icon, a
 * title, the clamped body and a more/less toggle. The plain-string variant wraps its text and
 * calls the same block, so every section shares one expansion logic, and each block keeps its own
 * expansion state.
 */
package com.zalderex.app.composables.views.details

import android.text.SpannableString
import android.text.Spanned
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.toAnnotatedString
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.R
import unnamed.FontIconType

@Composable
fun POIDetailsAbout(poi: HFEActivity) {
    poi.about?.let {
        // A non-null about text made only of whitespace renders nothing, not an empty block.
        if (!it.isBlank()) {
            POIDetailsExpandedRichTextBlock(
                icon = null,
                title = stringResource(R.string.details_about_title),
                text = it,
                modifier = Modifier.padding(dimensionResource(R.dimen.modulePadding))
            )
        }
    }
}

@Composable
fun POIDetailsExpandedRichTextBlock(
    icon: FontIconType?,
    title: String,
    text: Spanned,
    modifier: Modifier = Modifier,
    lineLimit: Int = 5,
) {
    // Each block starts collapsed; the state is remembered, so it survives recomposition but
    // resets when the block leaves composition.
    val isExpanded = remember { mutableStateOf(false) }
    // Reading isExpanded inside derivedStateOf makes maxLines follow the toggle; Int.MAX_VALUE
    // lifts the limit, so with the default of 5 a collapsed block shows at most five lines.
    val lineLimitCount = remember { derivedStateOf { if (isExpanded.value) Int.MAX_VALUE else lineLimit } }
    val typography = MaterialTheme.typography
    // Starts true so the toggle is shown until the first text layout reports whether the body
    // actually overflows.
    val shouldShowMoreButton = remember { mutableStateOf(true) }

    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon?.let {
                FontIcon(
                    imagePainter = it,
                    size = 19.dp,
                    iconColor = colorResource(R.color.detailsIcon),
                )
            }

            Text(
                text = title,
                modifier = Modifier.alignByBaseline(),
                style = typography.bodyStyle(),
            )
        }

        Text(
            text = text.toAnnotatedString(),
            maxLines = lineLimitCount.value,
            onTextLayout = { shouldShowMoreButton.value = it.hasVisualOverflow },
            style = typography.bodyStyle(),
        )

        // isExpanded is also checked because an expanded body never overflows. For example, an
        // 8-line body collapsed to 5 overflows and shows the "more" label; after expanding,
        // overflow is false but isExpanded keeps "less" visible. A 3-line body never overflows, so
        // the toggle disappears after the first layout.
        if (shouldShowMoreButton.value || isExpanded.value) {
            // The whole row is the tap target; animateContentSize on the parent column animates
            // the height change.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .noRippleClickable { isExpanded.value = !isExpanded.value },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = if (isExpanded.value) {
                        stringResource(R.string.details_about_less)
                    } else {
                        stringResource(R.string.details_about_more)
                    }.uppercase(),
                    color = colorResource(R.color.accent),
                    style = typography.bodyStyle(),
                )
                // The arrow follows the same state as the label: up with "less", down with "more".
                FontIcon(
                    imagePainter = if (isExpanded.value) {
                        FontAwesomeRegularA.Icon.angleUp
                    } else {
                        FontAwesomeRegularA.Icon.angleDown
                    },
                    size = 12.dp,
                    iconColor = colorResource(R.color.accent),
                )
            }
        }
    }
}

@Composable
fun POIDetailsExpandedTextBlock(
    icon: FontIconType?,
    title: String,
    text: String,
    modifier: Modifier = Modifier,
    lineLimit: Int = 5,
) {
    // The wrapped string carries no spans, so it renders as plain styled text through the rich
    // block.
    POIDetailsExpandedRichTextBlock(
        icon = icon,
        title = title,
        text = SpannableString(text),
        modifier = modifier,
        lineLimit = lineLimit
    )
}

@Composable
fun POIDetailsLooseArticlePolicy(poi: HFEActivity) {
    // A null list counts as empty; an entry is kept only when its title is non-empty and its
    // description is non-null and non-empty.
    val looseArticlePolicies = (poi.looseArticlesPolicies ?: listOf()).filter { it.title.isNotEmpty() && it.description?.isNotEmpty() == true }
    // When every entry is filtered out, nothing is emitted, not even the padded column.
    if (looseArticlePolicies.isNotEmpty()) {
        Column(
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.modulePadding)),
            modifier = Modifier.padding(dimensionResource(R.dimen.modulePadding))
        ) {
            looseArticlePolicies.forEach {
                // No modifier is passed, so spacing comes from the column's spacedBy, and each
                // policy expands independently.
                POIDetailsExpandedRichTextBlock(
                    icon = it.faTitle,
                    title = it.title,
                    text = it.body,
                )
            }
        }
    }
}

@Preview
@Composable
private fun POIDetailsExpandedTextBlockPreview() {
    // The sample text runs far past five lines, so the preview shows the collapsed state with the
    // toggle.
    POIDetailsExpandedTextBlock(
        icon = null,
        title = "About",
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vivamus ut massa efficitur, gravida nibh a, volutpat arcu. Nulla facilisi. Fusce sed blandit felis. Pellentesque id porta eros. Maecenas " +
                "ullamcorper nisi risus, et tincidunt lectus tempus eu. Vestibulum consequat placerat leo, id tempor tellus placerat in. Ut et elit quis turpis scelerisque sollicitudin quis quis ante. " +
                "Quisque consequat imperdiet massa, ac ultricies elit ultricies a. Nullam semper arcu ac sapien pretium auctor. Proin et sapien nibh. Duis facilisis non augue et accumsan. Duis ut diam " +
                "ultricies sapien lacinia iaculis. Donec tortor orci, gravida laoreet aliquam sit amet, suscipit non justo. Vestibulum sodales eget eros porttitor porta.\n" +
                "\n" +
                "Maecenas nec enim id est pellentesque porttitor. Morbi sed cursus lacus. Aliquam libero risus, sollicitudin dapibus risus et, malesuada tristique dui. Duis laoreet, justo a cursus pretium, nisi " +
                "risus convallis lacus, quis molestie felis odio vitae velit. Quisque fermentum consectetur lectus in dignissim. Nunc gravida a enim nec sagittis. Ut nec varius nisl. Sed facilisis semper libero, vel " +
                "laoreet dolor dignissim vitae. Aliquam erat volutpat."
    )
}
