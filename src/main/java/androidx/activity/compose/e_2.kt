package androidx.activity.compose

import androidx.compose.runtime.a0_2

class e_2<I, O>(
    @JvmField val b: a_2<I>,
    @JvmField val c: a0_2
) : B6.f_2() {
    // Forwards to the registered launcher, which is only set once registration happened
    fun R(o: Any?) {
        // The holder's a stays null until a launcher is stored there.
        b.a?.let { it.R(o) } ?: throw IllegalStateException("Launcher has not been initialized")
    }
}
