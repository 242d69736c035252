/*
 * Renders a titled text block that collapses to a line limit and expands when the user taps a
 * toggle. ExpandedTextBlockView wraps a plain string in a SpannableString and forwards it to
 * ExpandedRichTextBlockView, which holds all the logic. Two pieces of local state drive it:
 * expanded, which the toggle flips, and hasOverflow, which the body text's layout callback writes
 * back. The toggle is drawn only while the text overflows or the block is expanded.
 * animateContentSize animates the height change between the two states.
 */
package com.zalderex.app.composables.views.shared

import android.text.SpannableString
import android.text.Spanned
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.bodySize14
import app.media.bodySize15
import app.media.captionSize11
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.toAnnotatedString
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.themes.POITheme
import app.icons.Icon

@Composable
fun ExpandedRichTextBlockView(
    icon: Icon?,
    title: String,
    text: Spanned,
    modifier: Modifier = Modifier,
    lineLimit: Int = 5,
    poiTheme: POITheme? = null,
    headerAdditionalIcon: Icon? = null,
    headerAdditionalText: String? = null,
) {
    // Remembered with no key, so it survives recomposition but resets to collapsed if the block
    // leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // Shows at most lineLimit lines until the block is expanded
    val lines = remember { derivedStateOf { if (expanded) Int.MAX_VALUE else lineLimit } }
    val typography = MaterialTheme.typography

    // Starts true so the toggle is composed on the first pass, before any layout has been
    // measured. The first onTextLayout then corrects it: for example, three lines of text under a
    // limit of five report no overflow, and the toggle disappears.
    var hasOverflow by remember { mutableStateOf(true) }

    Column(
        modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The is check also acts as the null check on the nullable icon; with no icon, the
            // title starts at the row's edge.
            if (icon is Icon) {
                FontIcon(
                    icon = icon,
                    size = 19.dp,
                    tint = colorResource(R.color.colorText)
                )
            }

            Text(
                text = title,
                modifier = Modifier.alignByBaseline().weight(1f),
                style = typography.headerStyle()
            )

            // Optional header icon and text, shown only when both are given
            if (headerAdditionalIcon is Icon && headerAdditionalText is String) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(3.dp)
                ) {
                    FontIcon(
                        icon = headerAdditionalIcon,
                        size = 14.dp,
                        tint = poiTheme?.highlightedTagColor() ?: colorResource(2131099682)
                    )
                    Text(
                        text = headerAdditionalText,
                        style = typography.bodySize14()
                    )
                }
            }
        }

        // Each layout reports whether the text was cut at maxLines. When expanded, maxLines is
        // Int.MAX_VALUE, so overflow reads false; that is why the check below also tests expanded.
        Text(
            text = text.toAnnotatedString(),
            style = typography.bodySize15(),
            maxLines = lines.value,
            onTextLayout = { hasOverflow = it.hasVisualOverflow }
        )

        // Returning early from the Column's content skips the toggle only when the collapsed text
        // fits. Once expanded, the toggle stays so the user can collapse the block again.
        if (!hasOverflow && !expanded) return@Column

        // Show more / show less toggle, tinted with the theme's accent color when a theme is given
        val ctaColor = poiTheme?.accentColor() ?: colorResource(2131099682)
        // A tap anywhere in this centered row flips expanded. That changes lines, and so the
        // body's maxLines, on the next recomposition.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .noRippleClickable { expanded = !expanded }
        ) {
            // Label and arrow both follow expanded: an uppercased show-less label with an up arrow
            // when open, and show-more with a down arrow when collapsed.
            Text(
                text = stringResource(if (expanded) R.string.text_show_less else R.string.text_show_more).uppercase(),
                style = typography.captionSize11(),
                color = ctaColor
            )
            FontIcon(
                icon = if (expanded) FontAwesomeRegularA.Icon.angleUp else FontAwesomeRegularA.Icon.angleDown,
                size = 12.dp,
                tint = ctaColor
            )
        }
    }
}

/**
 * Plain-string overload that wraps the text in a span-free SpannableString and forwards it. It
 * leaves poiTheme and the header extras at their null defaults, so header extras never appear
 * through this path.
 */
@Composable
fun ExpandedTextBlockView(
    icon: Icon?,
    title: String,
    text: String,
    modifier: Modifier = Modifier,
    lineLimit: Int = 5,
) {
    ExpandedRichTextBlockView(
        icon = icon,
        title = title,
        text = SpannableString(text),
        modifier = modifier,
        lineLimit = lineLimit
    )
}
