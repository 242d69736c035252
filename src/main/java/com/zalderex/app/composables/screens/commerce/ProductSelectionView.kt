/*
 * Shows a tappable list of products that ProductSelectionViewModel loads, with a loading overlay,
 * an empty state and an error state with a retry button. ProductSelectionView only reads the view
 * model's isLoading, products and hasError values. A LaunchedEffect asks the view model to reload
 * products on first composition and again after each retry. Each row is drawn by
 * ProductSelectionListItemView, which uses ProductPriceTagView for the price, and tapping a row
 * opens the product details modal.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.media.captionSize10
import app.media.headerSize10
import app.media.labelSize14
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.composables.views.shared.GenericEmptyStateView
import com.zalderex.app.composables.views.shared.LoadingContainer
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.asCurrency
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.extensions.replaceArgs
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.api.Product


@Composable
fun ProductSelectionView(
    tag: String? = null,
) {
    val nav = LocalNav.current
    val context = LocalContext.current
    val viewModel = hiltViewModel<ProductSelectionViewModel>()
    // Counter that only serves as a LaunchedEffect key; remember keeps its value across
    // recompositions of this screen.
    val retryCount = remember { mutableStateOf(0) }

    nav.setNavBarCloseButton(context)
    nav.setTitle(stringResource(R.string.commercePlural))

    LoadingContainer(
        Alignment.TopStart,
        isLoading = viewModel.isLoading.value,
        modifier = Modifier.fillMaxWidth(1f),
    ) {
        // A null list and an empty list mean different things. Null with hasError shows the error
        // view, and null without an error shows nothing inside the container. An empty list shows
        // the no-products message, and a non-empty list shows the rows.
        viewModel.products.value.let { products ->
            if (products != null) {
                if (products.isEmpty()) {
                    GenericEmptyStateView(
                        title = stringResource(R.string.noCommerceHeader),
                        text = stringResource(R.string.noCommerceMessage)
                    )
                } else {
                    LazyColumn() {
                        items(products) {
                            ProductSelectionListItemView(
                                product = it,
                                modifier = Modifier.clickable {
                                    // The product's id goes to replaceArgs under the key
                                    // productId, and an empty string is passed when id is null.
                                    nav.navigate(
                                        ModalRoutes.ProductDetails.route.replaceArgs(
                                            mapOf(
                                                "productId" to (it.id ?: "")
                                            )
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
            } else {
                if (viewModel.hasError.value) {
                    GenericEmptyStateView(
                        title = stringResource(R.string.commerceError),
                        text = stringResource(R.string.commerceErrorMessage),
                        primary = true,
                        cta = stringResource(R.string.commerceErrorButton),
                        ctaAction = {
                            viewModel.lastUpdated = nowInPark()
                            retryCount.value++
                        }
                    )
                } else {
                }
            }
        }
    }

    // Keyed on lastUpdated and the retry count, so this runs on first composition and again
    // whenever the retry button is tapped. The retry button only changes the keys; this effect
    // does the actual reload.
    LaunchedEffect(viewModel.lastUpdated, retryCount.value) {
        viewModel.reloadProducts()
    }
}

@Composable
fun ProductSelectionListItemView(
    product: Product,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so a clickable passed in covers the whole
    // row, including the padding. Only the bottom edge gets a border, which draws a divider line
    // under each row.
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .border(1.dp, listOf(Edge.Bottom), colorResource(R.color.border))
            .padding(15.dp, 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this column all the width the chevron does not use, which keeps the
        // chevron at the right edge.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A missing display name is drawn as empty text, so the row keeps its layout.
            Text(
                text = product.productDisplayName ?: "",
                style = MaterialTheme.typography.labelSize14()
            )
            product.productShortDescription?.let {
                // The description is shown only when it is non-null and has at least one
                // non-whitespace character. For example, "  " is skipped.
                if (!it.isBlank()) {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.headerSize10()
                    )
                }
            }
            product.basePrice?.let {
                // basePrice is turned into a Double before asCurrency formats it. When basePrice
                // is null, the row has no price tag.
                ProductPriceTagView(price = it.toDouble().asCurrency)
            }
        }
        FontIcon(
            icon = FontAwesomeRegularC.Icon.chevronRight,
            size = 20.dp,
            color = colorResource(R.color.textMeta)
        )
    }
}

@Composable
fun ProductPriceTagView(
    price: String
) {
    // The background comes before the padding in the chain, so the colored rounded box also fills
    // the 3dp by 1dp padding around the white text.
    Text(
        text = price,
        color = Color.White,
        style = MaterialTheme.typography.captionSize10(),
        modifier = Modifier
            .background(
                color = colorResource(R.color.backgroundContext),
                shape = RoundedCornerShape(size = 4.dp)
            )
            .padding(3.dp, 1.dp)
    )
}

@Preview(showBackground = true)
@Composable
private fun ProductSelectionViewPreview() {
    ProductSelectionView()
}
