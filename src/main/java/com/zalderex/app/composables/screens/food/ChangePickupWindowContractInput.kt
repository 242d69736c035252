/*
 * Bundles the activity, venue and optional existing order that ChangePickupWindowContract needs.
 */
package com.zalderex.app.composables.screens.food

import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.api.FoodOrderSummary
import com.zalderex.app.model.api.Venue

data class ChangePickupWindowContractInput(val activity: HFEActivity, val venue: Venue, val order: FoodOrderSummary?)
