/*
 * Holds the delete screen's loading, success and error state as Compose state, so writes from the
 * API callback recompose the view, and it passes the injected UserManager on to the view.
 */
package com.zalderex.app.composables.screens.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zalderex.app.composables.views.components.ErrorStateHolder
import com.zalderex.app.service.APIError
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.service.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DeleteAccountConfirmationViewModel @Inject constructor(
    info: Info,
    val userManager: UserManager,
    commerce: CommerceManager,
) : ViewModel(), ErrorStateHolder {
    /**
     * Starts false, so the screen shows its content until a delete is sent.
     */
    val loading = mutableStateOf(false)
    val deleteSucceeded = mutableStateOf(false)
    val errorState = mutableStateOf<APIError?>(null)

    /**
     * Backs the ErrorStateHolder property with errorState, so a value set through either one is
     * read back by both.
     */
    override var error: APIError?
        get() = errorState.value
        set(value) {
            errorState.value = value
        }
}
