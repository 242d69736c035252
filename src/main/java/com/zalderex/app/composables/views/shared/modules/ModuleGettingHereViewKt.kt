/*
 * Renders a content module as a vertical section built from its first content list: an optional
 * header, then either one tappable image card per item or an empty-state message. Items are
 * filtered against the info, position and user read from composition locals, and the filtered list
 * is held in remembered derived state. Each card takes its click handler from ActionLink, which
 * receives the item's first action and the module, so the module also serves as the analytics name
 * source for every card.
 */
@file:JvmName("ModuleGettingHereViewKt")

package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodySize15
import app.media.labelSize12
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.FullWidthCard
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.ContentModule
import com.zalderex.app.model.ContentObject
import com.zalderex.app.service.AnalyticsNameProvider
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser

@Composable
fun ModuleGettingHereView(module: ContentModule) {
    val info = LocalInfo.current
    val position = LocalPositionManager.current
    val user = LocalUser.current

    // Only the first content list is used; a null or empty contentLists renders nothing at all,
    // not even the header.
    module.contentLists?.firstOrNull()?.let { list ->
        val items by remember(module, info, position, user) { derivedStateOf {
            list.items?.filter { it.meetsFilterCriteria(info, position, user) } ?: listOf()
        } }
        // Cards in ContentObjectFullWidthCard use this same dimension resource as their horizontal
        // padding, keeping them aligned with the header.
        val padding = dimensionResource(2131165426)
        //Nothing is shown when there are no items and no empty state message
        val emptyStateMsg = list.emptyStateMessage
        if (items.isNotEmpty() || emptyStateMsg != null) {
            Column (
                modifier = Modifier.fillMaxWidth()
                    .padding(bottom=padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the first header is drawn, with the shared horizontal padding; a null or
                // empty header list draws none.
                list.header?.firstOrNull()?.let { header ->
                    ModuleHeader(
                        header,
                        modifier = Modifier.padding(horizontal=padding)
                            .padding(top=padding, bottom=12.dp)
                    )
                }

                // This branch is reached only when the outer check passed because a message
                // exists, so the message appears under any header.
                if (items.isEmpty()) {
                    @Suppress("NAME_SHADOWING")
                    val emptyStateMsg = emptyStateMsg ?: ""
                    Text(text=emptyStateMsg, style=MaterialTheme.typography.bodySize15())
                } else {
                    Column (
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // The module is passed down as the AnalyticsNameProvider for each card.
                        items.forEach { content ->
                            ContentObjectFullWidthCard(content, module)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ContentObjectFullWidthCard(content: ContentObject, module: AnalyticsNameProvider) {
  // Only the item's first action is used; an item with no action draws no card, though it still
  // counts toward the non-empty check above.
  content.action.firstOrNull()?.let { action ->
        ActionLink(action, module,
            content= {
                FullWidthCard(Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier
                        .padding(horizontal=dimensionResource(2131165426))
                        .clickable(onClick = it)
                ) {
                    // A null title gives both the image description and the label an empty string.
                    AsyncImage(model = content.image, contentDescription = (content.title ?: ""),
                        modifier= Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(4.dp)),
                        contentScale=ContentScale.Crop
                    )
                    // Weight lets the title take the width left between the fixed 48.dp image and
                    // the chevron, keeping the chevron at the row's end.
                    Text(
                        text = content.title ?: "",
                        modifier = Modifier.weight(1f, fill = true),
                        style=MaterialTheme.typography.labelSize12()
                    )
                    FontIcon(
                        icon = FontAwesomeRegularC.Icon.chevronRight,
                        size = 22.dp,
                        color = colorResource(R.color.marlinBlue)
                    )
                }
            },
        )
    }
}

@Preview(showBackground=true)
@Composable
fun ModuleGettingHereViewPreview() =
    ContextsForPreview {
        // Renders the view with the gettingHereModuleContent mock module inside
        // ContextsForPreview.
        ModuleGettingHereView(gettingHereModuleContent)
    }
