/*
 * Renders one content module by reading the info, position manager and user from composition
 * locals and testing the module's filter criteria against them. When the module has a type and
 * passes that filter, it shows the view that matches the type. Module types with no branch, and
 * modules that fail the filter, show nothing. Two branches check more before showing a view:
 * ExploreDestination depends on how many destination properties there are, and FoodOrders depends
 * on a commerce config flag.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.zalderex.app.composables.views.shared.modules.ModuleCalloutView
import com.zalderex.app.composables.views.shared.modules.ModuleCarouselView
import com.zalderex.app.composables.views.shared.modules.ModuleContactView
import com.zalderex.app.composables.views.shared.modules.ModuleEntitlementsView
import com.zalderex.app.composables.views.shared.modules.ModuleExploreDestinationView
import com.zalderex.app.composables.views.shared.modules.ModuleFeedbackView
import com.zalderex.app.composables.views.shared.modules.ModuleFoodOrdersView
import com.zalderex.app.composables.views.shared.modules.ModuleGettingHereView
import com.zalderex.app.composables.views.shared.modules.ModuleLinkListView
import com.zalderex.app.composables.views.shared.modules.ModuleLoginCreateAccountView
import com.zalderex.app.composables.views.shared.modules.ModuleMyListView
import com.zalderex.app.composables.views.shared.modules.ModulePOIListCarouselView
import com.zalderex.app.composables.views.shared.modules.ModuleScavengerHuntProgressView
import com.zalderex.app.composables.views.shared.modules.ModuleSinglePropertyHoursView
import com.zalderex.app.composables.views.shared.modules.ModuleSocialNetworksView
import com.zalderex.app.composables.views.shared.modules.ModuleTicketsAndPassesView
import com.zalderex.app.config.Config
import com.zalderex.app.model.ContentModule
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser

@Composable
fun FilterableContentModule(module: ContentModule) {
    // Reading `.current` here makes this composable recompose when a provider supplies a new
    // value, and the new value then changes the remember keys below.
    val info = LocalInfo.current
    val positionManager = LocalPositionManager.current
    val user = LocalUser.current
    // Keyed on the module and the three locals so the derived state is rebuilt when any of them changes;
    // derivedStateOf then re-runs the filter when state it reads changes.
    val meetsFilterCriteria = remember(module, info, positionManager, user) {
        // derivedStateOf tells readers of `.value` only when the computed result itself changes,
        // so a change in the underlying state that leaves the result the same does not recompose
        // this function.
        derivedStateOf {
            module.meetsFilterCriteria(info, positionManager, user)
        }
    }
    // Returning here emits no UI for this module. A null type is checked first, so the `when`
    // below only runs for modules that have a type.
    if((module.type == null) || (meetsFilterCriteria.value == false)) {
        return
    }
    when(module.type) {
        ContentModuleType.Carousel -> ModuleCarouselView(module)
        ContentModuleType.ExploreDestination -> {
            // The safe calls turn a missing index or missing property list into null, and null ==
            // 1 is false. So null, 0 or 2 or more properties all show the explore view, and only
            // exactly 1 shows the single-property hours view.
            if (info.index?.destinationProperties?.size == 1) {
                ModuleSinglePropertyHoursView(module)
            }
            else {
                ModuleExploreDestinationView(module)
            }
        }
        ContentModuleType.TicketsAndPasses -> ModuleTicketsAndPassesView(module)
        ContentModuleType.LoginCreateAccount -> ModuleLoginCreateAccountView(module)
        ContentModuleType.LinkList -> ModuleLinkListView(module)
        ContentModuleType.GettingHere -> ModuleGettingHereView(module)
        ContentModuleType.SocialNetworks -> ModuleSocialNetworksView(module)
        ContentModuleType.Feedback -> ModuleFeedbackView(module)
        ContentModuleType.Callout -> ModuleCalloutView(module)
        ContentModuleType.Contact -> ModuleContactView(module)
        // ParkLists and MyLists share one view. ParkLists passes `true` as the second argument,
        // and MyLists uses that parameter's default.
        ContentModuleType.ParkLists -> ModuleMyListView(module, true)
        ContentModuleType.MyLists -> ModuleMyListView(module)
        ContentModuleType.Entitlements -> ModuleEntitlementsView(module)
        ContentModuleType.PoiListCarousel -> ModulePOIListCarouselView(module)
        ContentModuleType.FoodOrders -> {
            // The flag is read at composition time. When it is false, a FoodOrders module passes
            // the filter but still draws nothing.
            if(Config.Commerce.isMobileFoodEnabled) {
                ModuleFoodOrdersView(module)
            }
        }
        ContentModuleType.ScavengerHuntProgress -> ModuleScavengerHuntProgressView(module)
        else -> {
        }
    }
}
