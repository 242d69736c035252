package com.zalderex.app.activities

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalderex.app.service.Info
import com.zalderex.app.service.LocalInfo

/** Starts the first sync once per splash screen; isReady turns true when the content has synced. */
class SplashViewModel(info: Info) : ViewModel() {
    val isReady = info.syncedState

    init {
        info.syncAll()
    }
}

@Composable
fun splashViewModel(): SplashViewModel {
    val info = LocalInfo.current
    return viewModel { SplashViewModel(info) }
}
