package com.zalderex.app.service

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SharedStateHolder {
    /**
     * One process-wide Compose state holding the latest incoming deep link; it starts as null.
     */
    val incomingUri: MutableState<Uri?> = mutableStateOf(null)
}
