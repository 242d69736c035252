/*
 * Renders a modal screen for one restaurant menu item, where the user picks a quantity and
 * modifier options and then adds the item to the cart. The entry composable gets a Hilt view model
 * and wraps the modal in a loading container driven by the view model's adding-to-cart flag. The
 * content and footer composables share that same view model, so quantity and modifier choices made
 * in the content live in one state holder the footer's total is read from. Both buttons call
 * addToCart and differ only in its final boolean argument.
 */
package com.zalderex.app.composables.screens.food

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.media.bodySize10
import app.media.captionSize16
import app.media.captionSize19
import app.media.subtitleSize17
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.screens.commerce.ButtonTitleAction
import com.zalderex.app.composables.screens.commerce.ModalCommerceFlowScreen
import com.zalderex.app.composables.views.commerce.CartExpiredAlertView
import com.zalderex.app.composables.views.commerce.RestaurantMenuItemModifierGroupView
import com.zalderex.app.composables.views.commerce.RestaurantMenuItemView
import com.zalderex.app.composables.views.components.APIErrorSheetIfAvailableView
import com.zalderex.app.composables.views.shared.LoadingContainer
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.extensions.asCurrency
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.api.VenueMenuItem
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalSnackbarHostState
import kotlinx.coroutines.launch

@Composable
fun RestaurantMenuItemDetailsView(restaurantId: String, venueId: String, item: VenueMenuItem?) {
    val nav = LocalNav.current
    val context = LocalContext.current
    val snackbarHostState = LocalSnackbarHostState.current
    val scope = rememberCoroutineScope()
    // When item is null, nothing is composed: no view model, no modal and no cart-expired alert.
    item?.let {
        val viewModel = hiltViewModel<RestaurantMenuItemDetailsViewModel>()
        // Both buttons share the canAddToCart check, so they are enabled or disabled together. The
        // action runs in the composition's coroutine scope, so an add still in progress is
        // cancelled if this screen leaves composition.
        val primaryButton = ButtonTitleAction(
            title = stringResource(R.string.order_add_button_title),
            disabled = !viewModel.canAddToCart(),
            action = { scope.launch { viewModel.addToCart(context, nav, snackbarHostState, false) } }
        )
        // This matches the primary button except that it passes true instead of false as the last
        // addToCart argument.
        val secondaryButton = ButtonTitleAction(
            title = stringResource(R.string.order_secondary_option_button_title),
            disabled = !viewModel.canAddToCart(),
            action = { scope.launch { viewModel.addToCart(context, nav, snackbarHostState, true) } }
        )

        // Reading isAddingToCart.value here makes this composable recompose whenever the flag
        // flips, which toggles the loading state around the modal.
        LoadingContainer(
            isLoading = viewModel.isAddingToCart.value
        ) {
            ModalCommerceFlowScreen(
                navTitle = item.displayName.orEmpty(),
                scrollableContent = { RestaurantMenuItemDetailsContentView(viewModel, item) },
                bottomContent = { RestaurantMenuItemDetailsFooterView(viewModel) },
                primaryButton = primaryButton,
                secondaryButton = secondaryButton,
            )

            // Tracked once per item shown.
            LaunchedEffect(item) { AnalyticsService.trackEvent(AnalyticsEvent.CommerceViewRestaurantMenuItemDetails(item)) }
        }

        // This is a sibling of LoadingContainer, so the alert is composed whatever the loading
        // state is.
        CartExpiredAlertView(type = APISessionType.Food)
    }
}

@Composable
fun RestaurantMenuItemDetailsContentView(
    viewModel: RestaurantMenuItemDetailsViewModel,
    item: VenueMenuItem
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        val info = LocalInfo.current
        // The image header is shown only when this URL is non-null and not blank, so a missing
        // image takes no space.
        val menuImageUrl = item.getMenuImageUrl(info)
        val modifierGroups = item.modifierGroups

        menuImageUrl
            ?.takeIf { it.isNotBlank() }
            ?.let {
                // The aspect ratio sets the height to the width divided by 1.78. For example, a
                // 356dp-wide screen gives a 200dp-tall image, and Crop fills that box by trimming
                // the overflow.
                AsyncImage(
                    model = it,
                    contentDescription = item.displayName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.78f),
                    contentScale = ContentScale.Crop
                )
            }

        RestaurantMenuItemView(item = item)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_element_4)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.order_item_quantity_title),
                style = MaterialTheme.typography.captionSize19()
            )

            // The minus icon is drawn in grey40 while the quantity is above the view model's
            // minQuantity and in grey70 at the minimum. The click repeats the same check, and
            // coerceAtLeast keeps the result at or above the minimum. With a minimum of 1, a
            // quantity of 2 becomes 1, and a further tap is ignored.
            FontIcon(
                FontAwesomeRegularC.Icon.circleMinus,
                size = 24.dp,
                color = colorResource(
                    if (viewModel.quantity.intValue > viewModel.menuItem.minQuantity) R.color.color_commonGrey40
                    else R.color.color_commonGrey70
                ),
                modifier = Modifier.noRippleClickable {
                    if (viewModel.quantity.intValue > viewModel.menuItem.minQuantity) {
                        viewModel.quantity.intValue =
                            (viewModel.quantity.intValue - 1).coerceAtLeast(viewModel.menuItem.minQuantity)
                    }
                }
            )

            // A minimum width of 32dp with centred text keeps the two icons from shifting between
            // one-digit and two-digit counts, as long as the text fits.
            Text(
                modifier = Modifier.widthIn(min = 32.dp),
                text = viewModel.quantity.intValue.toString(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.captionSize16()
            )

            // A null maxQuantity is treated as Int.MAX_VALUE, meaning no upper bound. Because the
            // increment runs only while the quantity is below that limit, the +1 can never
            // overflow. With a maximum of 3, taps at 3 are ignored and the icon turns grey70.
            FontIcon(
                FontAwesomeRegularC.Icon.circlePlus,
                size = 24.dp,
                color = colorResource(
                    if (viewModel.quantity.intValue < (viewModel.menuItem.maxQuantity ?: Int.MAX_VALUE))
                        R.color.color_commonGrey40
                    else R.color.color_commonGrey70
                ),
                modifier = Modifier.noRippleClickable {
                    if (viewModel.quantity.intValue < (viewModel.menuItem.maxQuantity ?: Int.MAX_VALUE)) {
                        viewModel.quantity.intValue =
                            (viewModel.quantity.intValue + 1).coerceAtMost(
                                viewModel.menuItem.maxQuantity ?: Int.MAX_VALUE
                            )
                    }
                }
            )
        }

        // Groups are drawn only when hasModifiers is true and the list is non-null. Each group
        // view receives the shared view model, so selections made there land in the same state the
        // footer reads.
        if (item.hasModifiers) {
            modifierGroups?.forEach {
                RestaurantMenuItemModifierGroupView(group = it, model = viewModel)
            }
        }
    }

    // This sits outside the Column, so the error sheet is composed alongside the content rather
    // than inside the scrolling layout.
    APIErrorSheetIfAvailableView(model = viewModel)
}

@Composable
fun RestaurantMenuItemDetailsFooterView(viewModel: RestaurantMenuItemDetailsViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.order_total_price_title),
                style = MaterialTheme.typography.subtitleSize17()
            )
            // The total comes from getTotalPrice on each composition of the footer and is
            // formatted with asCurrency. The weighted title beside it takes the remaining width,
            // so the price keeps its natural width at the end of the row.
            Text(
                text = viewModel.getTotalPrice().asCurrency,
                style = MaterialTheme.typography.subtitleSize17()
            )
        }

        // A centred, full-width note below the total shows the caloric-intake string resource.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.order_caloric_intake_description),
            style = MaterialTheme.typography.bodySize10(),
            textAlign = TextAlign.Center
        )
    }
}
