/*
 * Holds the change-password form fields as Compose state and starts the request. changePassword
 * sets loading, sends the current and new passwords to the profile/change-password endpoint, and
 * hands the result to ChangePasswordResultHandler, which clears loading and then navigates or
 * shows an error. The view model's own coroutine scope runs on the main dispatcher, and its
 * exception handler only prints uncaught exceptions.
 */
package com.zalderex.app.composables.views.account

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.model.api.requestresponse.ChangePasswordRequest
import com.zalderex.app.service.APIClientProfileChangePassword1
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.GenericApiEndpointI
import com.zalderex.app.service.Info
import com.zalderex.app.service.UserManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class ChangePasswordViewModel(
  user: UserManager,
  info: Info,
) : ViewModel() {
  val scope = CoroutineScope(ExceptionHandler() + Dispatchers.Main)

  val currentPassword = mutableStateOf("")
  /**
   * Unlike the other fields, this one is a delegated property, so it is read and written as a
   * plain String; newPasswordValue returns the same value.
   */
  var newPassword by mutableStateOf("")
  val confirmPassword = mutableStateOf("")
  val loading = mutableStateOf(false)

  val newPasswordValue: String
    get() = newPassword

  /**
   * Sends the current and the new password; the server checks the current one.
   */
  fun changePassword(scope: CoroutineScope, nav: HFENav, context: Context, toasts: SnackbarHostState) {
    // Set before the call; ChangePasswordResultHandler resets it to false on both success and
    // failure.
    loading.value = true
    GenericApiEndpointI(ChangePasswordRequest(currentPassword.value, newPassword), "profile/change-password", APIClientProfileChangePassword1(), APISessionType.Any)
      .call(ChangePasswordResultHandler(this, nav, scope, toasts, context))
  }

  class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                           CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      exception.printStackTrace()
    }
  }
}
