/*
 * Shows one call-to-action per scavenger hunt related to the given activity, each with a status
 * the hunt manager computes from the position manager and the shared info.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.zalderex.app.composables.views.shared.ScavengerHuntCtaView
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalScavengerHuntManager

@Composable
fun showScavengerHuntCta(poi: HFEActivity) {
    val info = LocalInfo.current
    val scavengerHuntManager = LocalScavengerHuntManager.current
    val position = LocalPositionManager.current
    val context = LocalContext.current

    // The filtered list is kept across recompositions and rebuilt only when info or poi changes,
    // or when state read during filtering does.
    val shs by remember(info, poi) {
        derivedStateOf {
            info.scavengerHunts.filter { it.isRelated(poi) }
        }
    }

    for (scavengerHunt in shs) {
        // Unlike the list, each status is recomputed on every recomposition.
        val status = scavengerHuntManager.getCtaStatus(scavengerHunt, position, info)

        ScavengerHuntCtaView(
            status,
            scavengerHunt,
            poi)
    }
}
