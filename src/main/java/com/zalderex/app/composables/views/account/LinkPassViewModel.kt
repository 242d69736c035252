/*
 * Holds the Compose state for the pass-link form, plus the user manager and info that
 * LinkPassResultHandler reads.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zalderex.app.service.Info
import com.zalderex.app.service.UserManager

class LinkPassViewModel(val userManager: UserManager, val info: Info): ViewModel() {
    /**
     * Both codes start empty, and the handler resets them to empty after a successful link.
     */
    val code  = mutableStateOf<String>("")
    val confirmCode  = mutableStateOf<String>("")
    val loading = mutableStateOf<Boolean>(false)
}
