/*
 * Draws a ticket list row: up to three overlapping card images with a red count badge, next to the
 * first ticket's name, holder and status date. TicketRowView takes every value except the count
 * from the group's first ticket. It passes that ticket's colors and the group size to
 * TicketCardStackView, and opens the group when the row is tapped.
 */
package com.zalderex.app.composables.views.tickets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import app.media.captionStyle
import app.media.headerStyle
import app.media.labelStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.model.api.TicketGroup

/**
 * Draws min(total, 3) cards, so a total of 0 or less draws nothing and a total of 1 draws one card
 * with no badge; a total of 7 draws three cards and a badge reading 7.
 */
@Composable
fun TicketCardStackView(total: Int, cardColor: Color, iconColor: Color, type: TicketCardStackType = TicketCardStackType.Standard) {
    // Draw up to 3 stacked cards
    val visibleCount = kotlin.math.min(total, 3)
    Box(modifier = Modifier) {
        for (i in 0 until visibleCount) {
            // Each card is offset vertically for overlap effect; earlier cards are drawn on top
            val offsetY = i * type.offset
            // With the type's offset d, the cards sit at 0, d and 2d and get zIndex 20, 19 and 18;
            // drawShadow comes before clip, so the rounded clip does not cut whatever it draws.
            Box(
                modifier = Modifier
                    .offset(x = 0.dp, y = offsetY)
                    .zIndex((20 - i).toFloat())
                    .size(50.dp, 30.dp)
                    .drawShadow(Color.Black, 0.3f, 4.dp, offsetY = 1.dp, offsetX = 1.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(cardColor),
                contentAlignment = Alignment.Center
            ) {
                // The SrcIn tint paints iconColor only where the barcode image is opaque. The 44
                // dp wide image, centered in the 50 dp card, leaves 3 dp of card color on each
                // side.
                Image(
                    painter = painterResource(id = R.drawable.barcodepreview),
                    contentDescription = stringResource(id = R.string.qr_code),
                    modifier = Modifier
                        .size(44.dp, 30.dp)
                        .align(Alignment.Center),
                    colorFilter = ColorFilter.tint(iconColor, BlendMode.SrcIn)
                )
            }
        }

        // Badge with the ticket count
        if (total > 1) {
            // The offsets come before the shadow, clip and background, so the red pill moves with
            // the text, and padding last keeps the inset inside the red. For a total of 5,
            // visibleCount is 3, so the badge drops 20 dp plus 3 dp from the stack's bottom end.
            // Its zIndex of 100 keeps it above every card.
            Text(
                text = "$total",
                style = MaterialTheme.typography.labelStyle(),
                color = Color.White,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(
                        y = 10.dp * (visibleCount - 1)
                    ) // Move badge down by 10.dp per extra card
                    .offset(x = 3.dp, y = 3.dp)
                    .zIndex(100f)
                    .drawShadow(Color.Black, 0.3f, 3.dp, offsetY = 1.dp, offsetX = 1.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(colorResource(id = R.color.app_red))
                    .padding(4.dp, 2.dp)
            )
        }
    }
}

/**
 * group.tickets must not be empty, because first() throws on an empty list.
 */
@Composable
fun TicketRowView(group: TicketGroup) {
    val ticket = group.tickets.first()
    val typography = MaterialTheme.typography
    val nav = LocalNav.current

    // clickable comes before padding, so the whole padded row, not just its content, takes taps.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                nav.navigateToTicketGroup(group)
            }.border(1.dp, listOf(Edge.Bottom), colorResource(id = R.color.grey_100))
            .padding(horizontal = dimensionResource(id = R.dimen.base_spacing), vertical = 12.dp)
    ) {
        TicketCardStackView(
            total = group.tickets.size,
            cardColor = ticket.cardBgColor(),
            iconColor = ticket.cardIconColor()
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null displayName still emits an empty header. A null passHolderName emits no
            // caption at all, so only one 8 dp gap separates the header from the date row.
            Text(text = ticket.displayName ?: "", style = typography.headerStyle())

            ticket.passHolderName?.let {
                Text(text = it, style = typography.captionStyle())
            }

            TicketStatusDateRow(ticket = ticket, date = ticket.relevantDateString)
        }
    }
}
