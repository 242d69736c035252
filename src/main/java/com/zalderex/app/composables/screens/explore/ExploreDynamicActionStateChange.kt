/*
 * Bundles optional changes to the explore screen's state: list, sheet expansion, activity,
 * properties or filter callback. Every field defaults to null, so callers may pass only some.
 */
package com.zalderex.app.composables.screens.explore

import androidx.compose.material.BottomSheetValue
import com.zalderex.app.model.ActivityList
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.filters.Filters

data class ExploreDynamicActionStateChange(
    val activityList: ActivityList? = null,
    val listExpansionStatus: BottomSheetValue? = null,
    val activity: HFEActivity? = null,
    val properties: List<String>? = null,
    val filterChange: ((Filters) -> Unit)? = null
)
