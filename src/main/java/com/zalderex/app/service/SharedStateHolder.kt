package com.zalderex.app.service

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SharedStateHolder {
    /**
     * One process-wide Compose state that starts as null; readers must cast the value.
     */
    val state: MutableState<Any?> = mutableStateOf(null)
}
