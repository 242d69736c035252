package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.media.bodySize15
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.shared.ActiveFoodOrderCardView
import com.zalderex.app.composables.views.shared.MobileFoodCallToAction
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.model.ContentModule
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalUser

/**
 * The food-orders module: the header of its first content list, a card for each of the user's open
 * orders (all of them, or with showsAllOrders false only those at restaurant), the list's
 * empty-state message when there is none, and the button that starts an order at restaurant, or
 * at a restaurant still to choose.
 */
@Composable
fun ModuleFoodOrdersView(module: ContentModule, showsAllOrders: Boolean = true, restaurant: HFEActivity? = null) {
    val index = LocalInfo.current.index ?: return
    val user = LocalUser.current
    val nav = LocalNav.current
    val contentList = module.contentLists?.firstOrNull() ?: return
    val orders = user.foodOrders.orEmpty().filter {
        it.isActive && (showsAllOrders || it.getVenueActivity(index)?.id == restaurant?.id)
    }

    Column(modifier = Modifier.padding(dimensionResource(R.dimen.spacing_default)), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        contentList.header?.firstOrNull()?.let { ModuleHeader(header = it, poiTheme = restaurant?.poiTheme) }
        orders.forEach { order ->
            ActiveFoodOrderCardView(order) { nav.navigateToFoodOrder(order.id ?: "") }
        }
        if (orders.isEmpty()) {
            contentList.emptyStateMessage?.let { Text(it, style = MaterialTheme.typography.bodySize15()) }
        }
        MobileFoodCallToAction(poi = restaurant, poiThemeOverride = restaurant?.poiTheme, analytics = module, modifier = Modifier.fillMaxWidth())
    }
}
