/*
 * Shows one product's card and long description inside a modal commerce screen, with a cart button
 * and a route to ordering. ProductDetailsView finds the product through the commerce manager in
 * the composition and builds the cart button from the ticket cart. It puts ProductDetailsContent
 * in the scrollable area and the sign-in prompt view in the bottom area.
 */
package com.zalderex.app.composables.screens.commerce

import app.media.bodySize15
import com.zalderex.app.R
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.composables.views.SignInPromptAndPushScreenView
import com.zalderex.app.composables.views.shared.ProductCardView
import com.zalderex.app.extensions.replaceArgs
import com.zalderex.app.model.api.Product
import com.zalderex.app.service.APISessionType
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalderex.app.service.LocalCommerceManager

@Composable
fun ProductDetailsView(
    productId: String
) {
    val commerce = LocalCommerceManager.current
    // An id that matches no product makes the composable return early, so nothing is drawn.
    val product = commerce.findProduct(productId) ?: return

    val cartTotal by remember {
        // Counts the flattened cart items and gives 0 when there is no cart or no item list.
        derivedStateOf { commerce.ticketCart?.flatItems?.size ?: 0 }
    }
    // Falls back to an empty label when there is no ticket cart.
    val cartLabel   = commerce.ticketCart?.viewCartLabel() ?: ""
    val context     = LocalContext.current
    val nav   = LocalNav.current
    // Keyed on cartLabel, so a changed label rebuilds the button model.
    val tertiaryButtonModel by remember(cartLabel) {
        derivedStateOf {
            // The button is disabled while cartTotal is 0. Its action opens the cart route in
            // ModalActivity with the tickets session type.
            ButtonTitleAction(
                title = cartLabel,
                action = {
                    ModalActivity.start(
                        context,
                        ModalRoutes.CartView.route,
                        mapOf(
                            "type" to APISessionType.Tickets
                        )
                    )
                },
                disabled = cartTotal == 0
            )
        }
    }
    // The bottom view's then callback navigates to the product order route. It fills productId, or
    // an empty string when the product has no id, and the tickets type id.
    ModalCommerceFlowScreen(
        navTitle = stringResource(R.string.select_product_header),
        tertiaryButton = tertiaryButtonModel,
        scrollableContent = {
            ProductDetailsContent(
                product = product
            )
        },
        bottomContent = {
            SignInPromptAndPushScreenView(
                title = stringResource(R.string.add_to_cart_sign_in_required),
                then = {
                    nav.navigate(
                        ModalRoutes.ProductOrder.route.replaceArgs(
                            mapOf(
                                "productId" to (product.id ?: ""),
                                "type" to APISessionType.Tickets.getId()
                            )
                        )
                    )
                }
            )
        }
    )
}

@Composable
fun ProductDetailsContent(
    product: Product
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        modifier = Modifier.padding(dimensionResource(2131165426))
    ) {
        ProductCardView(product, 0)
        // The description text is added only when the product has one.
        product.productLongDescription?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodySize15()
            )
        }
    }
}
