package com.zalderex.app.composables.views.details

import androidx.compose.runtime.Composable

import androidx.compose.ui.res.stringResource
import com.zalderex.app.composables.views.shared.modules.ModuleFoodOrdersView
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularM
import com.zalderex.app.model.ContentModule
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.ContentObjectList
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.LocalCommerceManager

/**
 * Renders a mobile food ordering notice with a phone icon if the POI accepts it.
 *
 * This is part of the POI detail page. The displayed text comes from string resource `2131820828`.
 *
 * @param poi The activity whose mobile food ordering capability needs to be evaluated.
 */
@Composable
fun showAcceptsMobileFoodOrders(activity: HFEActivity) {
    // Nothing is rendered unless the POI accepts mobile food ordering for the current commerce
    // manager.
    if (activity.acceptsMobileFoodOrdering(LocalCommerceManager.current)) {
        showIconText(
            stringResource(2131820828),
            FontAwesomeRegularM.Icon.mobile
        )
    }
}

/**
 * Displays the mobile food ordering module for the current POI if it's supported
 * by the active [CommerceManager].
 *
 * @param poi The place of interest being viewed or iterated.
 */
@Composable
fun mobileFoodModule(poi: HFEActivity) {
    // Read once so the same manager feeds both the general acceptance check and the "right now"
    // check below.
    val commerceManager = LocalCommerceManager.current
    if (poi.acceptsMobileFoodOrdering(commerceManager)) {
        ModuleFoodOrdersView(
            ContentModule(
                "poi-details",
                ContentModuleType.FoodOrders,
                contentLists = listOf(ContentObjectList().apply {
                    // Matches the id of the enclosing content module.
                    id = "poi-details"
                    header =
                        listOf(ContentObject.forHeader(title = stringResource(2131821061), icon = "receipt"))

                    // Accepting mobile orders at all does not mean accepting them at this moment,
                    // so the empty-state text follows the "now" check.
                    emptyStateMessage = if (poi.acceptsMobileFoodOrderingNow(commerceManager)) {
                        stringResource(2131821051)
                    } else {
                        stringResource(2131821091)
                    }
                })
            ),
            false,
            poi
        )
    }
}
