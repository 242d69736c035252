/*
 * Draws one tile of a grid of lists. The tile is a fixed-width column, and tapping it navigates to
 * that list by its id. It shows a 100-dp-high square: a preview when the list has items, otherwise
 * an empty-state box with an uppercase label and a plus sign. The title and subtitle sit below the
 * square. The width passed in sets the column, preview and box alike.
 */
package com.zalderex.app.composables.views.lists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.bodySize10
import app.media.bodyStyle
import app.media.captionSize15
import app.media.labelSize12
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.model.MyListBase

@Composable
fun MyListGridPreviewView(
    list: MyListBase, width: Float
) {
    // The navigator is read from the composition local during composition, and the click lambda
    // captures it.
    val nav = LocalNav.current
    Column(
        modifier = Modifier.width(width.dp).noRippleClickable {
            nav.navigateToMyList(list.id)
        },
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only a count of exactly zero picks the empty state. For example, a count of 3, or any
        // negative value, goes to the preview instead.
        if (list.count == 0) {
            MyListSquareEmptyStateView(
                stringResource(R.string.list),
                width,
                100f
            )
        } else {
            MyListSquarePreview(list, width, 100f)
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            Text(list.title, maxLines = 1, style = MaterialTheme.typography.labelSize12())
            // The title is capped at one line and the subtitle at two, so tiles in a row stay
            // close in height.
            Text(list.subtitle(), maxLines = 2, style = MaterialTheme.typography.bodySize10())
        }
    }
}

@Composable
fun MyListSquareEmptyStateView(text: String, width: Float, height: Float) {
    // Modifiers apply in order, so the clip rounds the background that follows it but leaves the
    // earlier shadow modifier outside it.
    Box(
        modifier = Modifier.size(width = width.dp, height = height.dp)
            .drawShadow(Color.Black, 0.5f, 4.dp, offsetX = 1.dp, offsetY = 2.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(id = R.color.oFB3261)),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One shadow is shared by both texts: black at half alpha, 2 pixels down, with a blur
            // radius of 2 pixels.
            val shadow = Shadow(Color.Black.copy(alpha = 0.5f), Offset(0f, 2f), 2f)
            Text(
                text.uppercase(),
                color = Color.White,
                style = MaterialTheme.typography.captionSize15().copy(shadow = shadow),
            )
            // The plus sign keeps bodyStyle but is enlarged to 32 sp, so it stands larger than the
            // label beside it.
            Text(
                "+",
                color = Color.White,
                style = MaterialTheme.typography.bodyStyle().copy(fontSize = 32.sp, shadow = shadow)
            )
        }
    }
}
