/*
 * Connects back-callback events to f_2 instances. d() cancels any running instance and starts a
 * new one with the current onBack from f, and c() sends each progress event into that instance's
 * channel.
 */
package androidx.activity.compose

import androidx.activity.b_2
import androidx.activity.w_2
import androidx.compose.runtime.a0_2

import u6.p_2

class g_2(
    enabled: Boolean,
    @JvmField val e: kotlinx.coroutines.internal.f_2,
    @JvmField val f: a0_2
) : w_2(enabled) {
    @JvmField
    var d: f_2? = null

    override fun d(backEvent: b_2) {
        super.d(backEvent)
        d?.a()
        d = f_2(e, true, f.value as p_2)
    }

    override fun c(backEvent: b_2) {
        super.c(backEvent)
        d?.b?.j(backEvent)
    }

    override fun b() {
        // An instance whose flag a is false is cancelled and replaced by a fresh one, so b()
        // always finishes with a live instance.
        d?.let { instance ->
            if (!instance.a) {
                instance.a()
                d = null
            }
        }

        if (d == null) {
            d = f_2(e, false, f.value as p_2)
        }

        d?.b?.h(null)
        d?.a = false
    }

    override fun a() {
        d?.a()
        d?.a = false
    }
}
