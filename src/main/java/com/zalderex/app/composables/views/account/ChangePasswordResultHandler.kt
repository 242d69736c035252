/*
 * Handles the result of the change-password request. It first clears the view model's loading
 * flag. On success it leaves the screen, records an analytics event and shows a confirmation
 * snackbar; on failure it opens an error bottom sheet. Because it is a function type,
 * ChangePasswordViewModel.changePassword can pass it directly as the endpoint's callback.
 */
package com.zalderex.app.composables.views.account

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.GenericErrorSheet
import com.zalderex.app.composables.views.shared.showSnackbar as showHfeSnackbar
import com.zalderex.app.model.api.NoOutput
import com.zalderex.app.service.APIError
import com.zalderex.app.service.APIErrorBackend
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChangePasswordResultHandler(
  private val model: ChangePasswordViewModel,
  private val nav: HFENav,
  private val scope: CoroutineScope,
  private val toasts: SnackbarHostState,
  private val context: Context,
) : (Result2<NoOutput?, APIError>) -> Unit {
  override fun invoke(r: Result2<NoOutput?, APIError>) {
    // Cleared before branching so that both outcomes re-enable the form.
    model.loading.value = false

    when (r) {
      is Result2.Success -> {
        nav.popBackStack()

        AnalyticsService.trackEvent(AnalyticsEvent.ChangedPassword)

        model.scope.launch { toasts.showHfeSnackbar(message = context.getString(R.string.password_updated)) }
      }
      is Result2.Failure -> {
        nav.showBottomSheet(scope) {
          GenericErrorSheet(
            nav,
            (r.failure as? APIErrorBackend)?.title,
            (r.failure as? APIErrorBackend)?.message,
          )
        }
      }
    }
  }
}
