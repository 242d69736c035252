package com.zalderex.app.composables.views.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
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
  /**
   * Coroutines launched here run on the main thread, and an uncaught exception in one is printed
   * by ExceptionHandler rather than passed to the default handler.
   */
  val scope = CoroutineScope(ExceptionHandler() + Dispatchers.Main)

  val currentPassword = mutableStateOf("")
  val newPassword = mutableStateOf("")
  val confirmPassword = mutableStateOf("")
  val loading = mutableStateOf(false)

  val newPasswordValue: String
    get() = newPassword.value

  /**
   * Keyed on CoroutineExceptionHandler so the scope picks this up as its handler.
   */
  class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                           CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      exception.printStackTrace()
    }
  }
}
