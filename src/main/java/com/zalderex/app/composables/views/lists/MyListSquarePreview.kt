/*
 * Draws a fixed-size mosaic of list thumbnails from the caller's width and height, both in dp. The
 * number of items picks the layout: with one item, its image fills the box; with two, the first
 * takes 60% of the width and the second fills a 40% column on the right; with three or more, that
 * right column is split into two stacked halves. Items after the third are never drawn.
 */
package com.zalderex.app.composables.views.lists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.model.MyListBase
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalMyListsManager

@Composable
fun MyListSquarePreview(list: MyListBase, width: Float, height: Float) {
    val info = LocalInfo.current
    val manager = LocalMyListsManager.current

    // The items are resolved against the current info from the composition, so the count and the
    // layout follow whatever that call returns.
    val listItems = list.items(info)
    val size = listItems.size

    // The black background shows through the 1dp gaps left by spacedBy, so those gaps look like
    // thin separator lines between images.
    Row(
        modifier = Modifier
            .size(width.dp, height.dp)
            .drawShadow(Color.Black, 0.5f, 4.dp, offsetY = 1.dp, blurRadius = 2.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.black), RectangleShape),
        horizontalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        // Uses getOrNull so that an empty list draws nothing, leaving only the shadowed black box.
        val listItem = listItems.getOrNull(0)
        listItem?.let {
            AsyncImage(
                model = listItem.thumbnail,
                contentDescription = listItem.listItemtitle,
                modifier = Modifier
                    .size((if (size > 1) width * 0.6f else width).dp, height.dp),
                contentScale = ContentScale.Crop
            )
        }
        // The second and third items are stacked in a column to the right of the first one
        if (size > 1) {
            val listItem1 = listItems.getOrNull(1)
            val itemWidth = width * 0.4f
            // Height 100 gives the second image the full 100 when there are exactly two items, and
            // 50 when there are three or more.
            val itemHeight = if (size > 2) height / 2f else height
            val spacing = 1f
            Column(
                modifier = Modifier.size(itemWidth.dp, height.dp),
                verticalArrangement = Arrangement.spacedBy(spacing.dp)
            ) {
                AsyncImage(
                    model = listItem1?.thumbnail,
                    contentDescription = listItem1?.listItemtitle,
                    modifier = Modifier
                        .size(itemWidth.dp, itemHeight.dp),
                    contentScale = ContentScale.Crop
                )
                if (size > 2) {
                    val listItem2 = listItems.getOrNull(2)
                    // One spacing unit is taken from the third image so the column still adds up
                    // to the full height: with height 100, that is 50 + 1 + 49.
                    val itemHeight2 = height / 2f - spacing
                    AsyncImage(
                        model = listItem2?.thumbnail,
                        contentDescription = listItem2?.listItemtitle,
                        modifier = Modifier
                            .size(itemWidth.dp, itemHeight2.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}
