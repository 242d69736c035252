/*
 * Keeps the login form state in Compose MutableState so that LoginView recomposes on change, and
 * exposes the Hilt-injected UserManager for the login call.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import com.zalderex.app.service.UserManager

@HiltViewModel
class LoginViewModel @Inject constructor(val userManager: UserManager): ViewModel() {
    val email = mutableStateOf("")
    val password = mutableStateOf("")
    val loading = mutableStateOf(false)
}
