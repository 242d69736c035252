package com.zalderex.app.service

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.pay.Pay
import com.zalderex.app.extensions.activity
import com.zalderex.app.model.api.Ticket

/**
 * Saves the ticket's pass to Google Wallet with the token the wallet service signs; false when no
 * token came back or the context has no activity to start the save from.
 */
suspend fun addTicketToGoogleWallet(context: Context, ticket: Ticket, seasonPassPhoto: Bitmap?): Boolean {
    val jwt = WalletPassClient.addToGoogleWallet(ticket, seasonPassPhoto)?.let { String(it) } ?: return false
    val activity = context.activity ?: return false
    Pay.getClient(activity).savePassesJwt(jwt, activity, 1000)
    return true
}
