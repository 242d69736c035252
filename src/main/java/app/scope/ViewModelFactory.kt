/*
 * Singleton factory whose b() ignores extras, passes modelClass through a0.d_2.k and then d_2.x,
 * and casts the result to T unchecked.
 */
package app.scope

import androidx.lifecycle.Z_2
import androidx.lifecycle.b0_2
import c1.c_2
import kotlin.reflect.KClass

object ViewModelFactory : b0_2.b_2 {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Z_2> b(
        modelClass: KClass<T>,
        extras: c_2
    ): T {
        return androidx.compose.foundation.text.selection.d_2.x(a0.d_2.k(modelClass)) as T
    }
}
