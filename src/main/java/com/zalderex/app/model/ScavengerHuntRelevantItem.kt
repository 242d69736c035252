package com.zalderex.app.model

import com.zalderex.app.service.Info
import com.zalderex.app.service.ScavengerHuntManager
import com.zalderex.app.themes.POITheme

/**
 * An activity or media item that can be an item of a scavenger hunt.
 */
interface ScavengerHuntRelevantItem {
    fun relevantScavengerHuntFor(info: Info, manager: ScavengerHuntManager): ScavengerHunt?
    fun scavengerHuntItem(sh: ScavengerHunt): ScavengerHuntItem?
    fun shriTheme(): POITheme?
}
