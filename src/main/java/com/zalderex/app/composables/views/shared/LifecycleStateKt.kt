/*
 * Turns a Lifecycle's events into Compose state: a remembered value, starting at ON_ANY, is
 * overwritten by each event the registered observer receives.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun Lifecycle.observeAsState(): MutableState<Lifecycle.Event> {
    val state = remember {
        mutableStateOf(Lifecycle.Event.ON_ANY)
    }

    // Keyed on the lifecycle, so a different lifecycle gets the old observer removed before a new
    // one is registered.
    DisposableEffect(this) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            state.value = event
        }

        addObserver(lifecycleEventObserver)

        onDispose {
            removeObserver(lifecycleEventObserver)
        }
    }

    return state
}
