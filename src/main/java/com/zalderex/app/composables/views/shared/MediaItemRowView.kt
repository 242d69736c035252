/*
 * Draws one media item as a row: a cropped thumbnail, a column with title, highlighted tags and
 * plain-text description, and an optional trailing icon. Colors come from the optional POITheme
 * and fall back to color resources when the theme gives none. MediaItemRowView filters the item's
 * tags down to highlighted ones and passes them to MediaItemTagsView, which lays them out as
 * wrapping chips. The row reads the current user from LocalUser and draws nothing unless that user
 * has auth set.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import app.media.captionStyle
import app.media.headerStyle
import coil.compose.AsyncImage

import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.contrastingColor
import com.zalderex.app.extensions.noHtml
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.MediaItemTag
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalUser
import com.zalderex.app.themes.POITheme

// MARK: - Media Item Row View (Android)
@Composable
fun MediaItemRowView(
    media: MediaItem,
    theme: POITheme?,
    modifier: Modifier = Modifier
) {
    val typography = MaterialTheme.typography
    val nav = LocalNav.current

    // This check comes after the locals are read and before any layout is emitted, so a user
    // without auth gets an empty composition here rather than a partial row.
    val isLoggedIn = LocalUser.current.auth != null
    // Nothing is shown without a token
    if (!isLoggedIn) return

    // The background depends on media.highlighted: highlighted items use the theme's light
    // highlighted background, or a resource color when there is no theme value; other items always
    // use a fixed resource color. A one-dp border runs along the bottom edge only.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (media.highlighted)
                    (theme?.lightHighlightedBackground() ?: colorResource(2131099818))
                else
                    colorResource(2131099985)
            )
            .border(1.dp, setOf(Edge.Bottom), colorResource(2131099954))
            .padding(horizontal = dimensionResource(2131165426), vertical = 12.dp)
    ) {
        // Thumbnail
        AsyncImage(
            model = media.thumbnail,
            contentDescription = media.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(4.dp))
        )

        // Content stack
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier.weight(1f)
        ) {
            // Title
            Text(
                text = media.title,
                style = typography.headerStyle()
            )

            // Tags
            val highlightedTags = media.allTags().filter { it.highlight }
            // Every tag passed on here has highlight set, so MediaItemTagsView takes its
            // highlighted-color branch for each chip on this path. The tag row is skipped entirely
            // when no tag is highlighted.
            if (highlightedTags.isNotEmpty()) {
                MediaItemTagsView(tags = highlightedTags, theme = theme)
            }

            // Description
            media.shortDescription?.noHtml?.let { plainDesc ->
                Text(
                    text = plainDesc,
                    style = typography.headerStyle()
                )
            }
        }

        // Icon
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.End
        ) {
            // The icon and the spacer after it are emitted only when the item has an icon, tinted
            // with the theme accent or a resource color.
            media.icon?.let { icon ->
                FontIcon(
                    icon = icon,
                    tint = theme?.accentColor() ?: colorResource(2131099682),
                    size = 20.dp
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
// MARK: - Media Item Tags View
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MediaItemTagsView(
    tags: List<MediaItemTag>,
    theme: POITheme?,
    modifier: Modifier = Modifier
) {
    // The chips wrap onto new lines when they do not fit the width, with four dp between chips on
    // a line.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.Center
    ) {
        tags.forEach { tag ->
            val bg = if (tag.highlight) {
                // A highlighted tag uses the theme's tag color, or a resource color when the theme
                // gives none. Any other tag uses a second, fixed resource color.
                theme?.highlightedTagColor() ?: colorResource(2131099682)
            } else {
                colorResource(2131099712)
            }
            // The text color is derived from the background chosen above, so it follows whichever
            // branch was taken.
            val fg = bg.contrastingColor()

            // Modifier order matters here. The bottom padding is applied before clip and
            // background, so the gap under each chip stays uncolored. The inner padding comes
            // after the background, so the colored rounded box extends around the uppercased text.
            Text(
                text = tag.tag.uppercase(),
                style = MaterialTheme.typography.captionStyle(),
                color = fg,
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(bg)
                    .padding(horizontal = 4.dp, vertical = 2.dp)
            )
        }
    }
}
