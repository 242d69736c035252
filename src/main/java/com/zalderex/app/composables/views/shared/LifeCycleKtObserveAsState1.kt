/*
 * Acts as a DisposableEffect body that mirrors lifecycle events into a MutableState: invoking it
 * registers an observer that stores each event it receives in the state, and the returned handle
 * removes that observer on dispose.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifeCycleKtObserveAsState1(
    private val lifecycle: Lifecycle,
    private val state: MutableState<Lifecycle.Event>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {

        val observer =
            LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event -> state.value = event }
        lifecycle.addObserver(observer)
        // Disposing removes exactly the observer added here, so writes to the state stop once the
        // effect leaves composition.
        return ObserverDisposable(lifecycle, observer)
    }

    private class ObserverDisposable(
        private val lifecycle: Lifecycle,
        private val observer: LifecycleEventObserver
    ) : DisposableEffectResult {
        override fun dispose() {
            lifecycle.removeObserver(observer)
        }
    }
}
