package com.zalderex.app.composables.views.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zalderex.app.service.UserManager

/**
 * Form state for sign-up. Text fields start empty, and terms, submit and loading start false.
 */
class SignUpViewModel(val user: UserManager) : ViewModel() {
    @JvmField
    val firstName = mutableStateOf("")

    @JvmField
    val lastName = mutableStateOf("")
    val email = mutableStateOf("")
    val password = mutableStateOf("")
    val errorMessage = mutableStateOf("")
    val hasAcceptedTerms = mutableStateOf(false)
    val isSubmitEnabled = mutableStateOf(false)
    val isLoading = mutableStateOf(false)

    /**
     * An empty string means there is no error to show.
     */
    fun currentErrorMessage(): String {
        return errorMessage.value
    }
}
