package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.composables.views.shared.ScavengerHuntCtaView
import com.zalderex.app.model.ContentModule
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalScavengerHuntManager

/**
 * The home module of the scavenger hunts the user has started or completed and not opted out of: the
 * module's header, then each hunt's card, which tells how far the user has come and opens the hunt.
 */
@Composable
fun ModuleScavengerHuntProgressView(module: ContentModule) {
    val info = LocalInfo.current
    val position = LocalPositionManager.current
    val manager = LocalScavengerHuntManager.current
    // Recomputed whenever a hunt's stored status, the location permission or the position changes.
    val hunts = remember(manager.lastUpdateTime.longValue, info.scavengerHunts, position.isAuthorized.value, position.location) {
        info.scavengerHunts.filter { !manager.isOptedOut(it) }.map { it to manager.getCtaStatus(it, position, info) }.filter { it.second.showOnModule }
    }
    if (hunts.isEmpty()) return

    Column {
        module.contents?.firstOrNull()?.let {
            ModuleHeader(header = it, modifier = Modifier.padding(dimensionResource(R.dimen.spacing_default)))
        }
        hunts.forEach { (hunt, status) -> ScavengerHuntCtaView(status, hunt) }
    }
}
