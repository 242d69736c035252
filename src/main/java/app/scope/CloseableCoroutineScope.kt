/*
 * A coroutine scope over a given context that also implements AutoCloseable; close() passes that
 * context and null to d5_2.c.
 */
package app.scope

import com.google.android.gms.internal.mlkit_vision_common.d5_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable,
    CoroutineScope {
    override fun close() {
        d5_2.c(coroutineContext, null)
    }
}
