/*
 * Draws one card for a product or an entitlement: a ticket icon, a text column that fills the free
 * width, and, for items that are not entitlements, a quantity badge at the trailing edge. The
 * column shows the name, the price when one is set, validity and total quantity when the item is
 * an EntitlementProduct, and a red sale notice when variant promotions are flagged. The quantity
 * shown in the badge comes from the caller, not from the product.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.bodySize10
import app.media.captionSize10
import app.media.captionSize14
import app.media.headerStyle
import app.media.subtitleSize14
import com.zalderex.app.R
import com.zalderex.app.composables.screens.entitlements.EntitlementRowValidityView
import com.zalderex.app.extensions.asCurrency
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.model.api.EntitlementProduct
import com.zalderex.app.model.api.ProductOrEntitlement
import com.zalderex.app.model.api.isEntitlement

@Composable
fun ProductCardView(product: ProductOrEntitlement, quantity: Int, modifier: Modifier = Modifier) {
    FullWidthCard(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        modifier = modifier
    ) {
        TicketIconView()
        // weight(1f) lets the column take all width the icon and badge leave, so the badge stays
        // at the trailing edge and long names wrap instead of pushing it off.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            // A null display name becomes an empty Text, so the header slot is still laid out.
            Text(text = product.productDisplayName ?: "", style = MaterialTheme.typography.headerStyle())
            // price
            product.basePrice?.let { price ->
                val value = price.toDouble()
                val priceText = value.asCurrency
                // The cart suffix appears only for a positive price; at 0 the text is the
                // formatted amount followed by a single trailing space.
                val priceSuffix = if (value > 0.0) stringResource(R.string.store_add_to_cart) else ""
                Text(
                    text = "$priceText $priceSuffix",
                    style = MaterialTheme.typography.subtitleSize14(),
                )
            }

            // The type check smart-casts to EntitlementProduct; any other product yields null,
            // which skips the validity and quantity block below.
            val entitlementLocal = if (product is EntitlementProduct) {
                product
            } else null
            // Validity
            entitlementLocal?.let { ent ->
                EntitlementRowValidityView(
                    entitlement = ent,
                )

                // The string resource is used as the format pattern with totalQuantity as its
                // argument, and the whole result is uppercased, including any fixed text from the
                // resource.
                Text(text = String.format(stringResource(id = R.string.p_barcode_quantity_display_string), ent.totalQuantity).uppercase(),
                    style = MaterialTheme.typography.bodySize10())
            }
            // Promotions
            if (product.hasVariantSalePromotions == true) {
                Text(
                    text = stringResource(id = R.string.variant_on_sale),
                    style = MaterialTheme.typography.captionSize10(),
                    color = colorResource(id = R.color.systemRed),
                )
            }
        }
        // Quantity badge, shown only for products
        if (product.isEntitlement.not()) {
             // Order of modifiers matters: the shadow is drawn before the clip so it is not cut
             // off, the background follows the clip so it gets rounded corners, and padding comes
             // last so it sits inside the coloured area.
             Text(
                 quantity.toString(),
                 style = MaterialTheme.typography.captionSize14(),
                 color = Color.White,
                 modifier = Modifier
                     .drawShadow(
                         color = Color.Gray,
                         alpha = 0.3f,
                         blurRadius = 3.dp,
                         offsetX = 1.dp,
                         offsetY = 1.dp,
                     )
                     .clip(RoundedCornerShape(3.dp))
                     .background(colorResource(id = R.color.quantityBadge), RectangleShape)
                     .padding(6.dp, 3.dp)
             )
        }
    }
}
