package com.zalderex.app.composables.screens.tickets

import C3.k_2
import C3.l_2
import C3.o_2
import C3.q_2
import K3.P_2
import K3.b_2
import K3.y0_2
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.zalderex.app.extensions.getActivity
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.service.WalletPassClient
import n3.n_2

suspend fun addTicketToWallet(
  ticket: Ticket,
  seasonPassPhoto: Bitmap,
  loadingWallet: MutableState<Boolean>,
  context: Context,
  showError: MutableState<Boolean>
) {
  // The loading flag clears right after the call returns, so the spinner stops whether a token
  // came back or not.
  val jwt = WalletPassClient.addToGoogleWallet(ticket, seasonPassPhoto)
  loadingWallet.value = false

  // A null token or a context without an activity both end at the error flag, since the callback
  // below needs that activity.
  jwt
    ?.let { getActivity(context) }
    ?.let { activity ->
      val walletClient: GoogleApi<*> =
        o_2(context, b_2.a, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS)
      val request = P_2(0)
      request.b = jwt
      val callback = q_2(activity)
      val callBuilder = n_2.a()
      val remoteCall = k_2()
      remoteCall.a = request
      remoteCall.b = callback
      callBuilder.a = remoteCall
      callBuilder.c = arrayOf(y0_2.C)
      callBuilder.b = false
      callBuilder.d = 7295
      walletClient.c(0, callBuilder.a()).p(l_2(callback))
      Unit
    }
    ?: run {
      showError.value = true
    }
}
