package com.zalderex.app.composables.screens.commerce

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

/**
 * Opens card.io's card scanner; the result is the card it read, or null when it was cancelled.
 */
class CreditCardContract : ActivityResultContract<Unit?, CreditCard?>() {
    override fun createIntent(context: Context, input: Unit?): Intent = Intent(context, CardIOActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): CreditCard? =
        intent?.let { IntentCompat.getParcelableExtra(it, CardIOActivity.EXTRA_SCAN_RESULT, CreditCard::class.java) }
}
