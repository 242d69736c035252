/*
 * Holds one observable Compose flag for whether a callout is shown, starting hidden.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class CalloutViewModel : ViewModel() {

    val isVisible: MutableState<Boolean> =
        mutableStateOf(false)
}
