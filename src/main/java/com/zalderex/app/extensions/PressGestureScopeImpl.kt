package com.zalderex.app.extensions

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

/**
 * Implementation of [PressGestureScope].
 */
internal class PressGestureScopeImpl(density: Density) :
    PressGestureScope, Density by density {
    // To simplify waiting for and set the release / cancellation, we use a Mutex that is locked
    // on reset, suspend on it to wait for the gesture to be released or canceled, and unlock the
    // mutex to set it.  This does not have queued behavior (and if it did, we would have to
    // remember to unlock it exactly once), and so its behavior is like a Signal that can be set.
    private val mutex = Mutex(false)
    private var isReleased = false
    private var isCanceled = false

    /**
     * Throws instead of returning false, so a canceled press ends the caller's coroutine unless
     * caught.
     */
    override suspend fun awaitRelease() {
        if (!tryAwaitRelease()) throw GestureCancellationException("The press gesture was canceled.")
    }

    override suspend fun tryAwaitRelease(): Boolean {
        // Flags are checked first so a caller arriving after release or cancel returns at once
        // instead of suspending on a lock nobody will free.
        if (!isReleased && !isCanceled) {
            mutex.lock()
        }
        return isReleased
    }

    /**
     * Causes [tryAwaitRelease] to return true.
     */
    fun release() {
        isReleased = true
        // Set the flag before unlocking so the resumed waiter reads it. Unlocking a mutex that is
        // not locked throws, so reset must come first.
        mutex.unlock()
    }

    /**
     * Causes [tryAwaitRelease] to return false.
     */
    fun cancel() {
        isCanceled = true
        mutex.unlock()
    }

    /**
     * Locks the mutex if it is free and clears the released and canceled state.
     */
    fun reset() {
        // tryLock, not lock: reset must not suspend, and a waiter that acquired the lock in
        // tryAwaitRelease still holds it.
        mutex.tryLock()
        isReleased = false
        isCanceled = false
    }
}
