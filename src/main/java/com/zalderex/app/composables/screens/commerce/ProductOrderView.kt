/*
 * Builds a modal ordering screen for one ticket product or entitlement. The user picks a date,
 * then a time when that day has several performances, then quantities, and the selection is handed
 * to an add-to-cart action. ProductOrderView resolves the item, gets the view model and builds the
 * buttons. It passes the view model down to the content, options and selection views, which read
 * and write its quantity maps and its selected day and performance state directly. Changing the
 * shown month makes the view model fetch that month's performance dates, and picking a day sets
 * selectedTime and then calls didSelectDate. Submitting sets isSubmitting before the cart action
 * is launched, and that flag drives the outer LoadingContainer.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.media.bodyStyle
import app.media.captionStyle
import app.media.headerStyle
import app.media.labelStyle
import com.zalderex.app.R
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.composables.screens.entitlements.EntitlementRedemptionBadge
import com.zalderex.app.composables.views.components.TertiaryButton
import com.zalderex.app.composables.views.components.APIErrorSheetIfAvailableView
import com.zalderex.app.composables.views.shared.LoadingContainer
import com.zalderex.app.composables.views.shared.ProductCardView
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.asCurrency
import com.zalderex.app.extensions.asShorterMonthDayYear
import com.zalderex.app.extensions.asUsDate
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.api.PerformanceCapacity
import com.zalderex.app.model.api.ProductOrEntitlement
import com.zalderex.app.model.api.actualMaxQuantity
import com.zalderex.app.model.api.actualMinQuantity
import com.zalderex.app.model.api.actualPrice
import com.zalderex.app.model.api.isEntitlement
import com.zalderex.app.model.api.name
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalUser
import kotlinx.coroutines.launch

/*
    Notes
    - Pick either entitlements or guest tickets
    - Select which variants and quantities
    - Select a date for products with performances
        - If more than one per day the user must select a time
 */
@Composable
fun ProductOrderView(type: APISessionType, productId: String) {
    // The commerce manager is used three ways here: to look up ticket products, to count and label
    // the ticket cart, and to receive the add-to-cart actions.
    val commerce = LocalCommerceManager.current
    val nav = LocalNav.current
    // entitlementProducts may be null, and then the find below yields null, so the screen returns
    // early just as it does for an unknown productId.
    val userSession = LocalUser.current
    // The product is resolved by session type. Tickets come from the commerce catalogue, and
    // entitlements come from the user session matched by productId. Food and Any never resolve.
    // When nothing is found the screen returns early, renders nothing and gets no view model.
    val product = when (type) {
        APISessionType.Tickets -> {
            commerce.findProduct(productId)
        }
        APISessionType.Entitlements -> {
            userSession.entitlementProducts?.find { it.productId == productId }
        }
        APISessionType.Food, APISessionType.Any -> null
    } ?: return

    // From here on, the selection state comes from this view model, not from the resolved product.
    // The submit branch and the selection check both read productOrEntitlement from it.
    val data = hiltViewModel<ProductOrderViewModel>()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Counts the flattened items in the ticket cart, or 0 when there is no cart. It only decides
    // whether the tertiary view-cart button is enabled.
    val cartCount = commerce.ticketCart?.flatItems?.size ?: 0

    // The label follows the resolved product. The selection check and the submit branch below
    // follow the view model's productOrEntitlement instead.
    val primaryTitle = if (product.isEntitlement) {
        stringResource(R.string.action_add_to_cart)
    } else {
        stringResource(R.string.buy_tickets)
    }
    // The primary button is enabled once any entitlement or variant has a quantity above zero
    val current = data.productOrEntitlement
    // When productOrEntitlement is null, the check falls back to the variant map. For example,
    // entitlement quantities {a: 0, b: 2} enable the button, and all zeros disable it.
    val hasSelection = if (current != null && current.isEntitlement) {
        data.entitlementQuantities.values.any { it > 0 }
    } else {
        data.variantQuantities.values.any { it > 0 }
    }
    // The action reads productOrEntitlement again at click time rather than reusing current. It
    // sets submitting to true before launching, so the loading state is already on while the
    // suspending cart action runs.
    val primaryButton = ButtonTitleAction(
        title = primaryTitle,
        disabled = !hasSelection,
        action = {
            val selected = data.productOrEntitlement
            data.setSubmitting(true)
            if (selected != null && selected.isEntitlement) {
                // Entitlements are added with the navigator, and tickets with the Android context.
                // Each action object is built and then invoked with (). Both run in the
                // composition's coroutine scope, so they are cancelled if this screen leaves the
                // composition.
                scope.launch { AddEntitlementsToCartAction(data, commerce, nav)() }
            } else {
                scope.launch { AddTicketsToCartAction(data, commerce, context)() }
            }
        }
    )
    // A view-cart button exists only for ticket products. Its label falls back to an empty string
    // when there is no cart, and it opens the cart modal with the Tickets session type.
    val tertiaryButton = if (!product.isEntitlement) {
        ButtonTitleAction(
            title = commerce.ticketCart?.viewCartLabel() ?: "",
            disabled = cartCount == 0,
            action = {
                ModalActivity.start(context, ModalRoutes.CartView.route, mapOf("type" to APISessionType.Tickets))
            }
        )
    } else {
        null
    }

    // The whole flow screen sits inside a LoadingContainer whose isLoading is the view model's
    // submitting flag.
    LoadingContainer(
        isLoading = data.isSubmitting.value,
        modifier = Modifier.fillMaxWidth(1f)
    ) {
        // A close button is shown only for entitlement products.
        ModalCommerceFlowScreen(
            navTitle = stringResource(R.string.select),
            closeButton = product.isEntitlement,
            scrollableContent = {
                ProductOrderContentView(product, data)
            },
            bottomContent = {
                ProductOrderBottomView(data)
            },
            primaryButton = primaryButton,
            tertiaryButton = tertiaryButton
        )
    }
    // Keyed on product, so the view event is sent when this composable enters the composition and
    // again only if a different product is resolved.
    LaunchedEffect(product) { AnalyticsService.trackEvent(AnalyticsEvent.CommerceViewProductDetails(product)) }
    // The API error sheet is composed after the main screen and reads its state from the same view
    // model.
    APIErrorSheetIfAvailableView(data)
}

@Composable
fun ColumnScope.ProductOrderContentView(product: ProductOrEntitlement, data: ProductOrderViewModel) {
    // Sums both quantity maps. For example, variant quantities 2 and 1 with no entitlements give
    // 3, which is passed to ProductCardView. The remember has no key, so the derived state stays
    // tied to the first data instance it captured.
    val totalQuantity by remember { derivedStateOf { data.variantQuantities.values.sum() + data.entitlementQuantities.values.sum() } }

    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Content
        ProductCardView(
            product,
            totalQuantity,
            Modifier
                .padding(horizontal = dimensionResource(R.dimen.content_padding))
                .padding(top = dimensionResource(R.dimen.content_padding))
        )

        // The options section follows the product card with 24dp spacing.
        ProductOrderOptionsView(
            product,
            data
        )
    }
}

@Composable
fun ProductOrderOptionsView(product: ProductOrEntitlement, data: ProductOrderViewModel) {
    // The month shown in the calendar starts at nowInPark() and is kept across recompositions. The
    // LaunchedEffect at the end of this function is keyed on it.
    var selectedMonth by remember { mutableStateOf(nowInPark()) }
    val scope = rememberCoroutineScope()
    // This inner loading state uses isRefreshing, separate from the submit flag used by the outer
    // screen.
    LoadingContainer(isLoading = data.isRefreshing.value) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The date section, and the time section nested in it, appear only when the view model
            // reports performances.
            if (data.hasPerformances) {
                // selectedTimeValue is the picked calendar day. It is null until the user taps an
                // enabled day.
                val selectedDate = data.selectedTimeValue
                // The change-date button appears only while isTimeLoading is true. Its action
                // clears the error and the picked day. That null day then makes the calendar below
                // visible again.
                ProductOrderOptionHeaderView(
                    title = stringResource(R.string.select_date),
                    subtitle = stringResource(if (selectedDate != null) R.string.select_date_subtitle_selected else R.string.select_date_subtitle),
                    selectedValue = selectedDate?.asShorterMonthDayYear,
                    placeholder = "",
                    button = if (data.isTimeLoading.value) stringResource(R.string.change_date) else null,
                    buttonAction = {
                        data.error = null
                        data.selectedTime.value = null
                    }
                )
                // Copied to a local value so the null check in the visibility condition can
                // smart-cast it.
                val productOrEntitlement = data.productOrEntitlement
                // The calendar shows only for a product with performances, and then while times
                // are loading or no day is picked yet. Once a day is set and loading ends, both
                // parts are false and the calendar collapses.
                AnimatedVisibility(
                    visible = productOrEntitlement != null && productOrEntitlement.hasPerformances &&
                        (data.isTimeLoading.value || selectedDate == null)
                ) {
                    // Each calendar day is looked up in performanceDatesByDate by its asUsDate
                    // key. Days missing from the map are disabled and get no capacity or price
                    // range.
                    renderCalendar(
                        selectedMonth,
                        setSelectedMonth = { month ->
                            scope.launch {
                                // Updating the month restarts the LaunchedEffect keyed on
                                // selectedMonth, which fetches that month's dates.
                                selectedMonth = month
                            }
                        },
                        selectedDay = data.selectedTimeValue,
                        setSelectedDay = { day ->
                            data.selectedTime.value = day
                            scope.launch { data.didSelectDate() }
                        },
                        isDateEnabled = { day -> data.performanceDatesByDate.containsKey(day.asUsDate) },
                        capacityForDate = { day -> data.performanceDatesByDate[day.asUsDate]?.performanceCapacity },
                        priceRangeForDate = { day -> data.performanceDatesByDate[day.asUsDate]?.priceRange }
                    )
                }
                // The time section exists only when the picked day has more than one performance.
                if (data.hasMultiplePerformancesOnSelectedDate) {
                    // The picked performance's time stays null until the user chooses one from the
                    // time options.
                    val performanceTime = data.selectedPerformanceValue?.performanceTime
                    // When no day is picked, the placeholder asks the user to choose a day above.
                    // The change-time button appears only while the options are open, and tapping
                    // it toggles them closed.
                    ProductOrderOptionHeaderView(
                        title = stringResource(R.string.select_time),
                        subtitle = stringResource(if (performanceTime != null) R.string.select_time_subtitle_selected else R.string.select_time_subtitle),
                        selectedValue = performanceTime,
                        placeholder = if (data.selectedTimeValue == null) stringResource(R.string.select_a_day_above) else "",
                        button = if (data.showTimeOptions.value) stringResource(R.string.change_time) else null,
                        buttonAction = {
                            data.showTimeOptions.value = !data.showTimeOptions.value
                        }
                    )
                    // Because && binds tighter than ||, the options show when they are toggled
                    // open, or when a day is picked but no performance is. So after a day is
                    // chosen they open by themselves, and they close once a performance is set
                    // unless toggled.
                    AnimatedVisibility(
                        visible = data.hasMultiplePerformancesOnSelectedDate &&
                            (data.showTimeOptions.value || data.selectedTimeValue != null && data.selectedPerformanceValue == null),
                        content = ProductOrderOptionsAnimatedContent(data, scope)
                    )
                }
            }
            // The placeholder takes the first branch that matches, so a missing time is reported
            // before a missing day. When neither is missing, null becomes an empty string.
            ProductOrderOptionHeaderView(
                title = stringResource(R.string.select_quantity),
                subtitle = stringResource(R.string.select_quantity_subtitle),
                selectedValue = null,
                placeholder = when {
                    data.hasMultiplePerformancesOnSelectedDate && data.selectedPerformanceValue == null ->
                        stringResource(R.string.select_a_time_above)
                    data.hasPerformances && data.selectedTimeValue == null ->
                        stringResource(R.string.select_a_day_above)
                    else -> null
                } ?: ""
            )
            // Which quantity editor appears is decided by the resolved product, not by the view
            // model's productOrEntitlement.
            if (product.isEntitlement) {
                ProductOrderEntitlementSelectionView(data)
            } else {
                ProductOrderVariantSelectionView(data)
            }
        }
    }
    // Load the performance dates whenever the shown month changes
    LaunchedEffect(selectedMonth) {
        // LaunchedEffect cancels the previous fetch when selectedMonth changes and starts a new
        // one for the new month.
        data.fetchDataForMonth(selectedMonth)
    }
}

/**
 * The right-hand slot shows one of three things in priority order: a button, then the selected
 * value with a chevron, then the uppercased placeholder.
 */
@Composable
fun ProductOrderOptionHeaderView(
    title: String,
    subtitle: String,
    selectedValue: String?,
    placeholder: String,
    button: String? = null,
    buttonAction: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.content_padding), vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            Text(
                title,
                style = MaterialTheme.typography.headerStyle()
            )
            Text(
                subtitle,
                color = colorResource(R.color.text_secondary),
                style = MaterialTheme.typography.headerStyle()
            )
        }
        Box {
            // The button needs both a title and an action. If either is missing, the slot falls
            // through to the selected value or the placeholder.
            if (button != null && buttonAction != null) {
                TertiaryButton(
                    title = button,
                    onClick = buttonAction
                )
            } else if (selectedValue != null) {
                // This branch runs only when the button title or the action is null. So tapping
                // the value does something only when an action was passed without a button title.
                Row(
                    modifier = Modifier.noRippleClickable {
                        buttonAction?.invoke()
                    },
                    horizontalArrangement = Arrangement.spacedBy(0.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        selectedValue,
                        style = MaterialTheme.typography.headerStyle()
                    )
                    FontIcon(
                        FontAwesomeRegularC.Icon.chevronRight,
                        size = 16.dp,
                        tint = colorResource(R.color.accent)
                    )
                }
            } else {
                // An empty placeholder renders as empty text, so the slot shows nothing visible.
                Text(
                    placeholder.uppercase(),
                    color = colorResource(R.color.text_tertiary),
                    style = MaterialTheme.typography.headerStyle()
                )
            }
        }
    }
}

/**
 * Shows one item for each performance on the picked day, in a horizontally scrolling row.
 */
@Composable
fun ProductOrderTimeSelectionView(data: ProductOrderViewModel, onSelect: () -> Unit) {
    // Allow user to select a time
    LazyRow(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.content_padding))
            .padding(top = 4.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The list is empty when no day is picked or the day has no entry in
        // performanceDatesByDate, and then the row has no items.
        val validTimes = data.selectedTimeValue?.let { selected ->
            data.performanceDatesByDate[selected.asUsDate]?.datePerformances
        } ?: emptyList()
        // The item content is built by ProductOrderTimeSelectionItem from the same list, the view
        // model and the onSelect callback.
        items(validTimes.size, itemContent = ProductOrderTimeSelectionItem(validTimes, data, onSelect))
    }
}

@Composable
fun ProductOrderVariantSelectionView(data: ProductOrderViewModel) {
    // Allow user to select variants
    Column {
        // Each variant row shows the name, then quantity × display price, then a minus/plus
        // stepper with the line total.
        for (variant in data.variants) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, listOf(Edge.Top), colorResource(R.color.divider))
                    .padding(dimensionResource(R.dimen.content_padding)),
                verticalArrangement = Arrangement.spacedBy(9.dp)
            ) {
                Text(variant.name, style = MaterialTheme.typography.headerStyle())
                Row {
                    Text(
                        data.getVariantQuantity(variant).toString(),
                        modifier = Modifier.alignByBaseline(),
                        style = MaterialTheme.typography.captionStyle()
                    )
                    Text(
                        " x ",
                        modifier = Modifier.alignByBaseline(),
                        style = MaterialTheme.typography.captionStyle()
                    )
                    // The unit price shown here is displayPrice, while the line total below is
                    // computed from actualPrice.
                    Text(
                        variant.displayPrice?.asCurrency ?: "",
                        modifier = Modifier.alignByBaseline(),
                        style = MaterialTheme.typography.captionStyle()
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    FontIcon(
                        FontAwesomeRegularC.Icon.circleMinus,
                        size = 20.dp,
                        modifier = Modifier.noRippleClickable {
                            // Decrementing is allowed only above actualMinQuantity, and the tint
                            // uses the same test. With a minimum of 0, for example, a quantity of
                            // 1 goes to 0 and the icon then turns tertiary.
                            if (data.getVariantQuantity(variant) > variant.actualMinQuantity) {
                                // The new quantity is written to the variant map under the variant
                                // id. Reads go back through getVariantQuantity.
                                data.variantQuantities[variant.id ?: ""] = data.getVariantQuantity(variant) - 1
                            }
                        },
                        tint = colorResource(if (data.getVariantQuantity(variant) > variant.actualMinQuantity) R.color.accent else R.color.text_tertiary)
                    )
                    Text(
                        data.getVariantQuantity(variant).toString(),
                        modifier = Modifier.widthIn(min = 40.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyStyle()
                    )
                    FontIcon(
                        FontAwesomeRegularC.Icon.circlePlus,
                        size = 20.dp,
                        modifier = Modifier.noRippleClickable {
                            // Incrementing stops at actualMaxQuantity, which matches the tint
                            // test, so the plus icon greys out at the cap.
                            if (data.getVariantQuantity(variant) < variant.actualMaxQuantity) {
                                data.variantQuantities[variant.id ?: ""] = data.getVariantQuantity(variant) + 1
                            }
                        },
                        tint = colorResource(if (data.getVariantQuantity(variant) < variant.actualMaxQuantity) R.color.accent else R.color.text_tertiary)
                    )
                    Spacer(Modifier.weight(1f))
                    // The line total is actualPrice times quantity. For example, 12.5 × 3 = 37.5,
                    // shown as currency.
                    Text(
                        (variant.actualPrice * data.getVariantQuantity(variant)).asCurrency,
                        style = MaterialTheme.typography.bodyStyle()
                    )
                }
            }
        }
    }
}

@Composable
fun ProductOrderEntitlementSelectionView(data: ProductOrderViewModel) {
    // Allow user to select entitlements
    if ((data.hasPerformances || data.hasMultiplePerformancesOnSelectedDate)) {
        val performance = data.selectedPerformanceValue
        if (performance == null || !performance.haveVariants) return
    }
    Column {
        // One row per entitlement, each with its own quantity stored in entitlementQuantities.
        for (entitlement in data.entitlements) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, listOf(Edge.Top), colorResource(R.color.divider))
                    .padding(dimensionResource(R.dimen.content_padding)),
                verticalArrangement = Arrangement.spacedBy(9.dp)
            ) {
                // The localized string is formatted with the entitlement's name.
                Text(
                    stringResource(R.string.select_quantity_for_x).format(entitlement.name),
                    style = MaterialTheme.typography.headerStyle()
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Shows the entitlement's remaining and total quantities side by side.
                    EntitlementRedemptionBadge(entitlement.remainingQuantity, stringResource(R.string.remaining), true)
                    EntitlementRedemptionBadge(entitlement.totalQuantity, stringResource(R.string.total), false)
                }
                // Every row uses the same unit price, basePrice from the view model's
                // productOrEntitlement, rather than a price on the entitlement itself.
                val productOrEntitlement = data.productOrEntitlement
                Row {
                    Text(
                        data.getEntitlementQuantity(entitlement).toString(),
                        modifier = Modifier.alignByBaseline(),
                        style = MaterialTheme.typography.captionStyle()
                    )
                    Text(
                        " x ",
                        modifier = Modifier.alignByBaseline(),
                        style = MaterialTheme.typography.captionStyle()
                    )
                    Text(
                        productOrEntitlement?.basePrice?.asCurrency ?: "",
                        modifier = Modifier.alignByBaseline(),
                        style = MaterialTheme.typography.captionStyle()
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    FontIcon(
                        FontAwesomeRegularC.Icon.circleMinus,
                        size = 20.dp,
                        modifier = Modifier.noRippleClickable {
                            // Decrementing is bounded by the entitlement's minQuantity, and the
                            // tint repeats the same test.
                            if (data.getEntitlementQuantity(entitlement) > entitlement.minQuantity) {
                                data.entitlementQuantities[entitlement.id ?: ""] = data.getEntitlementQuantity(entitlement) - 1
                            }
                        },
                        tint = colorResource(if (data.getEntitlementQuantity(entitlement) > entitlement.minQuantity) R.color.accent else R.color.text_tertiary)
                    )
                    Text(
                        data.getEntitlementQuantity(entitlement).toString(),
                        modifier = Modifier.widthIn(min = 40.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyStyle()
                    )
                    FontIcon(
                        FontAwesomeRegularC.Icon.circlePlus,
                        size = 20.dp,
                        modifier = Modifier.noRippleClickable {
                            if (data.getEntitlementQuantity(entitlement) < entitlement.maxQuantity) {
                                // Incrementing is bounded by maxQuantity. Writes are keyed by the
                                // entitlement id.
                                data.entitlementQuantities[entitlement.id ?: ""] = data.getEntitlementQuantity(entitlement) + 1
                            }
                        },
                        tint = colorResource(if (data.getEntitlementQuantity(entitlement) < entitlement.maxQuantity) R.color.accent else R.color.text_tertiary)
                    )
                    Spacer(Modifier.weight(1f))
                    // The line total is quantity times basePrice, with 0.0 used when there is no
                    // price. For example, 2 × 20.0 gives 40.0.
                    Text(
                        (data.getEntitlementQuantity(entitlement) * (productOrEntitlement?.basePrice ?: 0.0)).asCurrency,
                        style = MaterialTheme.typography.bodyStyle()
                    )
                }
            }
        }
    }
}

/**
 * Draws a row of availability labels, one per capacity. An empty list draws nothing at all.
 */
@Composable
fun ProductOrderCapacityLegendView(capacities: List<PerformanceCapacity>) {
    if (capacities.isEmpty()) return
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.content_padding))
            .padding(bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(9.dp)
    ) {
        Text(
            stringResource(R.string.option_availability),
            color = colorResource(R.color.text_secondary),
            style = MaterialTheme.typography.headerStyle()
        )
        // The bar's 2dp thickness is converted to pixels once per composition, using the current
        // density.
        val barHeight = with(LocalDensity.current) { 2.dp.toPx() }
        // Every label gets weight 1, so the labels split the remaining width equally.
        for (capacity in capacities) {
            Text(
                capacity.title().uppercase(),
                modifier = Modifier
                    .weight(1f)
                    .background(capacity.backgroundColor() ?: Color.Unspecified, RoundedCornerShape(4.dp))
                    .drawWithContent {
                        drawContent()
                        // Progress bar along the bottom edge
                        if (capacity.showsProgressBarForDay) {
                            // The line is centred half a stroke above the bottom, so the whole
                            // stroke stays inside the cell. Its length is width × barPercentage.
                            // For example, a 100px cell at 0.4 ends at 40px.
                            val y = size.height - barHeight / 2
                            drawLine(
                                color = Color.Black,
                                start = Offset(0f, y),
                                end = Offset(size.width * capacity.barPercentage.toFloat(), y),
                                strokeWidth = barHeight
                            )
                        }
                    }
                    .padding(5.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.captionStyle()
            )
        }
    }
}

/**
 * Shows the view model's total price in a row, followed by a centred caption.
 */
@Composable
fun ColumnScope.ProductOrderBottomView(data: ProductOrderViewModel) {
    // Total price, with a note below it
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            stringResource(R.string.Total),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.labelStyle()
        )
        // The amount comes straight from totalPrice in the view model and is formatted as
        // currency.
        Text(
            data.totalPrice.asCurrency,
            style = MaterialTheme.typography.labelStyle()
        )
    }
    Text(
        stringResource(R.string.product_order_view_subtitle),
        modifier = Modifier.padding(bottom = 4.dp).fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.captionStyle()
    )
}
