/*
 * Launches the add-card modal screen and reads back its result. The input pair sends the session
 * type's id as "type" and the second value as the "scan" flag. On return, the "card" extra is
 * parsed from JSON into an AddCardResult.
 */
package com.zalderex.app.composables.screens.commerce

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.model.api.freedompay.AddCardResult
import com.zalderex.app.service.APISessionType

/**
 * Result contract for add-card flow
 */
class AddCardContract : ActivityResultContract<Pair<APISessionType, Boolean>, AddCardResult?>() {

    override fun createIntent(context: Context, input: Pair<APISessionType, Boolean>): Intent {
        return ModalActivity.getIntent(context, ModalRoutes.AddCard.route, mapOf(
            "type" to input.first.getId(),
            "scan" to input.second
        ))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AddCardResult? {
        return when (resultCode) {
            // Any result code other than OK, or an OK result without a "card" extra, gives null.
            Activity.RESULT_OK -> intent?.getStringExtra("card")?.let {
                hfeApiMapper.readValue(it, AddCardResult::class.java)
            }

            else -> null
        }
    }
}
