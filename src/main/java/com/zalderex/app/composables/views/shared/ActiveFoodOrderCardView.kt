/*
 * Renders an order summary as a fixed-width tappable card, with `FoodOrderStatusView` supplying
 * the status label at its top. Each section (status, venue name, location title, time slot, item
 * images) appears only when its value is non-null or non-empty, so sparse orders yield shorter
 * cards. The location lookup needs the index from `LocalInfo`, which is why the whole card waits
 * for it.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import app.media.captionStyle
import app.media.headerStyle
import coil.compose.AsyncImage

import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularU
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.api.FoodOrderSummary
import com.zalderex.app.model.api.OrderStatusFull
import com.zalderex.app.service.LocalInfo

/**
 * Tarjeta de un pedido de comida activo: estado, venue, ubicación, franja horaria
 * y hasta tres imágenes de items (con un contador "+N" para el resto).
 *
 * No se muestra nada mientras el índice todavía no está disponible.
 */
@Composable
fun ActiveFoodOrderCardView(
    order: FoodOrderSummary,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Returning early composes nothing at all. Because `LocalInfo.current` is read here, the card
    // recomposes and appears once the provided value gains an index.
    val index = LocalInfo.current.index ?: return

    // Modifier order matters. The shadow is drawn before clipping, so it stays outside the rounded
    // corners. Clipping precedes `clickable`, so the ripple is confined to the rounded shape.
    // Padding comes last, so it is inside the white background.
    Column(
        modifier = modifier
            .width(150.dp)
            .drawShadow(
                color = Color.Gray,
                alpha = 0.5f,
                borderRadius = 4.dp,
                offsetY = 1.dp,
                blurRadius = 2.dp
            )
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .background(Color.White, RectangleShape)
            .padding(10.dp)
    ) {
        order.fullStatus?.let { FoodOrderStatusView(it, Modifier.padding(bottom = 10.dp)) }

        order.venueName?.let { vName ->
            Text(
                text = vName,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headerStyle()
            )
        }

        // Any null along the chain (activity, location or title) skips the line rather than
        // showing an empty caption.
        order.getVenueActivity(index)?.location?.title?.let { vTitle ->
            Text(
                text = vTitle,
                style = MaterialTheme.typography.captionStyle(),
                modifier = Modifier.padding(top = 3.dp)
            )
        }

        order.timeSlotAsInterval?.let { interval ->
            Text(
                text = interval,
                style = MaterialTheme.typography.headerStyle(),
                modifier = Modifier.padding(top = 6.dp)
            )
        }

        // The list is fetched once and reused for both the three thumbnails and the overflow
        // count, so they stay consistent.
        val images = order.itemImages()
        if (images.isNotEmpty()) {
            // Espaciado negativo para que las imágenes se solapen
            Row(
                modifier = Modifier.padding(top = 15.dp),
                horizontalArrangement = Arrangement.spacedBy((-10).dp)
            ) {
                for (url in images.take(3)) {
                    // The box is clipped to a circle first, so the square background fill is cut
                    // to a disc. The white border is then drawn over it.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(colorResource(2131099821), RectangleShape)
                            .border(1.dp, Color.White, CircleShape)
                    ) {
                        // Icono de respaldo, queda tapado cuando la imagen carga
                        FontIcon(
                            FontAwesomeRegularU.Icon.utensils,
                            size = 20.dp,
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White
                        )
                        // Drawn after the icon, so the loaded image covers it. A missing or
                        // failing image leaves the icon visible.
                        AsyncImage(
                            model = url,
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // With five images, three circles are shown followed by "+2". With exactly three,
                // no counter appears.
                if (images.size > 3) {
                    Text(
                        text = "+${images.size - 3}",
                        modifier = Modifier.padding(start = 14.dp),
                        style = MaterialTheme.typography.headerStyle()
                    )
                }
            }
        }

        // Takes any leftover column height, so when the caller's modifier makes the card taller
        // than its content, the content stays at the top.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Etiqueta del estado de un pedido de comida, en mayúsculas sobre el color
 * de fondo que corresponde al estado.
 */
@Composable
fun FoodOrderStatusView(
    status: OrderStatusFull,
    modifier: Modifier = Modifier
) {
    // Kotlin's `uppercase()` is locale-invariant, so the label text does not vary with the device
    // language. The background is applied before the padding, so the colour also fills the 3dp
    // margin around the text.
    Text(
        text = status.name().uppercase(),
        style = MaterialTheme.typography.headerStyle(),
        color = Color.White,
        modifier = modifier
            .background(status.backgroundColor(), RoundedCornerShape(4.dp))
            .padding(3.dp)
    )
}
