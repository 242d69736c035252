/*
 * Opens the pickup-window selection route in ModalActivity for an activity, venue and optional
 * order, and reports whether it ended with RESULT_OK.
 */
package com.zalderex.app.composables.screens.food

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.ModalRoutes
import androidx.activity.result.contract.ActivityResultContract

class ChangePickupWindowContract: ActivityResultContract<ChangePickupWindowContractInput, Boolean>() {

    override fun createIntent(context: Context, input: ChangePickupWindowContractInput): Intent {
        val props = mutableMapOf<String, Any>("restaurantId" to input.activity.id, "venueId" to input.venue.id, "changeModally" to true)
        // orderId is sent only when both the order and its id are non-null.
        input.order?.let { order ->
            order.id?.let { props["orderId"] = it }
        }
        return ModalActivity.getIntent(context, ModalRoutes.FoodWindowSelection.route, props)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Cancels and any other code give false; the returned intent is not read.
        return resultCode == Activity.RESULT_OK
    }

}
