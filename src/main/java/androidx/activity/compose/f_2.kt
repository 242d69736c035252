/*
 * Holds the state for one back gesture: a buffered channel b for events, a job c started in
 * parentScope from onBack together with this instance, and a mutable flag a. a() cancels the
 * channel first and then the job.
 */
package androidx.activity.compose

import java.util.concurrent.CancellationException

import kotlinx.coroutines.E0
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel

import u6.p_2

class f_2(
    parentScope: kotlinx.coroutines.internal.f_2,
    @JvmField var a: Boolean,
    onBack: p_2
) {
    @JvmField
    val b: BufferedChannel<Any?> = kotlinx.coroutines.channels.f_2.a(-2, 4, BufferOverflow.SUSPEND)

    @JvmField
    val c: E0 = kotlinx.coroutines.g_2.b(parentScope, null, null, `OnBackInstance$job$1`(onBack, this, null), 3)

    fun a() {
        val e = CancellationException("onBack cancelled")
        b.q(e)
        c.b(null)
    }
}
