/*
 * Holds the sign-up form as Compose state and submits it. signUp sets isLoading and sends the
 * fields to the account/create-user-account endpoint. On success it stores the returned token and
 * refreshes the user, then hands a Boolean result to SignUpResultHandler, which clears isLoading
 * again.
 */
package com.zalderex.app.composables.views.account

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.model.api.requestresponse.CreateUserAccountRequest
import com.zalderex.app.service.APIClientAccountCreateUserAccount1
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.GenericApiEndpointI
import com.zalderex.app.service.Result2
import com.zalderex.app.service.UserManager
import kotlinx.coroutines.CoroutineScope

class SignUpViewModel(val user: UserManager) : ViewModel() {
    /**
     * The text fields use delegated state and are read and written as plain properties. The flags
     * below are exposed as MutableState objects and are accessed through .value.
     */
    var firstName by mutableStateOf("")

    var lastName by mutableStateOf("")
    var phoneNumber by mutableStateOf("")
    var email by mutableStateOf("")
    var password by mutableStateOf("")
    val acceptsMarketing = mutableStateOf(false)
    val errorMessage = mutableStateOf("")
    val hasAcceptedTerms = mutableStateOf(false)
    val isSubmitEnabled = mutableStateOf(false)
    val isLoading = mutableStateOf(false)

    fun currentErrorMessage(): String {
        return errorMessage.value
    }

    /**
     * Creates the account; the server answers with the new account's tokens, so the user is signed
     * in as after a login.
     */
    fun signUp(scope: CoroutineScope, nav: HFENav, context: Context) {
        isLoading.value = true
        // The argument order must match CreateUserAccountRequest's constructor. The fields are
        // sent exactly as typed, with no trimming or checks.
        val request = CreateUserAccountRequest(firstName, lastName, email, phoneNumber, password, hasAcceptedTerms.value, acceptsMarketing.value)
        GenericApiEndpointI(request, "account/create-user-account", APIClientAccountCreateUserAccount1(), APISessionType.Any).call { result ->
            if (result is Result2.Success) {
                // The token is stored before the handler runs, so it is in place before the screen
                // finishes or biometrics start. A null token is passed on as it is.
                user.updateAuth(result.value?.token)
                user.refresh()
            }
            // The handler only needs success or failure, so the response body is reduced to true
            // and the error is passed on unchanged.
            SignUpResultHandler(this, nav, scope, context)(when (result) {
                is Result2.Success -> Result2.Success(true)
                is Result2.Failure -> Result2.Failure(result.failure)
            })
        }
    }
}
