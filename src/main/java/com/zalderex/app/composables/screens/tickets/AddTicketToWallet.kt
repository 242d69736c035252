/*
 * Fetches a pass JWT for the ticket and photo, clears the loading flag, then asks the Google Pay
 * client to save the pass. A null JWT or a missing activity sets the error flag instead.
 */
package com.zalderex.app.composables.screens.tickets

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient
import com.zalderex.app.extensions.activity
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.service.WalletPassClient

/** Request code of the save-pass activity result; nothing reads the result. */
private const val SAVE_PASSES_REQUEST_CODE = 1000

suspend fun addTicketToWallet(
  ticket: Ticket,
  seasonPassPhoto: Bitmap,
  loadingWallet: MutableState<Boolean>,
  context: Context,
  showError: MutableState<Boolean>
) {
  val jwt = WalletPassClient.addToGoogleWallet(ticket, seasonPassPhoto)
  // Cleared before the result is checked, so loading stops on success and failure alike.
  loadingWallet.value = false

  jwt
    ?.let { context.activity }
    ?.let { activity ->
      val walletClient: PayClient = Pay.getClient(activity)
      walletClient.savePassesJwt(jwt, activity, SAVE_PASSES_REQUEST_CODE)
    }
    ?: run {
      showError.value = true
    }
}
