/*
 * Returns the per-index row lambda for the performance time list. Each row casts its item to
 * ProductPerformance, so the list must hold only those. It compares ids with the view model's
 * selected performance to choose the Primary or Secondary style. It then wraps the built content
 * and a ProductOrderTimeSelectionClick in an HFEButton with an empty title.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.config.Config
import com.zalderex.app.model.api.ProductPerformance

/**
 * Capacity level and price range are passed on only when dynamic pricing is on. Disabling still
 * reads capacity directly, so an unavailable capacity disables the button even with dynamic
 * pricing off, and a null capacity counts as available.
 */
fun ProductOrderTimeSelectionItem(
    items: List<Any?>,
    data: ProductOrderViewModel,
    onSelect: () -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index] as ProductPerformance
    val isSelected = data.selectedPerformanceValue?.id == item.id
    val capacityLevel = if (Config.Commerce.showsDynamicPricing) item.performanceCapacity else null
    val formattedPriceRange = if (Config.Commerce.showsDynamicPricing) item.priceRange else null
    val buttonStyle = if (isSelected) HFEButtonStyle.Primary else HFEButtonStyle.Secondary
    val capacity = item.performanceCapacity
    val isDisabled = !(if (capacity != null) capacity.isAvailable else true)
    val accessibleButtonSize = HFEButtonSize.Medium

    HFEButton(
        title = "",
        content = ProductOrderTimeSelectionItemContent(
            item,
            buttonStyle,
            isDisabled,
            accessibleButtonSize,
            formattedPriceRange,
            capacityLevel,
            isSelected
        ),
        disabled = isDisabled,
        style = buttonStyle,
        bgColorOverride = if (isSelected || capacityLevel == null) null else capacityLevel.backgroundColor(),
        onClick = ProductOrderTimeSelectionClick(data, item, onSelect)
    )
}
