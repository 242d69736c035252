/*
 * SharingStarted strategy that ignores the subscriber count and on each call returns q_2 applied
 * to SharingCommand.START, plus a companion of unrelated static helpers. toString names the
 * strategy only when mode is 6, and other modes use the default text. The helpers cover null-first
 * comparison, corner style choice, the current thread id, invoking a composable lambda, the larger
 * of two values, parent elevation for a drawable and unmodifiable snapshots of lists and maps.
 */
package util.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.core.view.N_2
import android.view.View
import android.view.ViewParent
import com.google.android.gms.internal.measurement.z2_2
import corner.CornerStyle
import shape.CutCorner
import shape.ElevatedDrawable
import shape.RoundedCorner
import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.q_2

class SharingStartedStrategy(
    @JvmField val mode: Int
) : z2_2, SharingStarted {

    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
        return q_2(SharingCommand.START)
    }

    override fun toString(): String {
        return when (mode) {
            6 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }

    companion object {
        // Nulls sort before any value.
        @JvmStatic
        fun <T : Comparable<*>> compareNullable(first: T?, second: T?): Int {
            // The same reference, including both being null, compares equal before any null check
            // runs.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            @Suppress("UNCHECKED_CAST")
            return (first as Comparable<Any>).compareTo(second)
        }

        @JvmStatic
        fun createCorner(family: Int): CornerStyle {
            // Any family other than 1, unknown values included, gives a rounded corner.
            return when (family) {
                0 -> RoundedCorner()
                1 -> CutCorner()
                else -> RoundedCorner()
            }
        }

        @JvmStatic
        fun currentThreadId(): Long {
            return Thread.currentThread().id
        }

        @JvmStatic
        fun invokeComposable(composer: ComposerImpl, content: Function2<*, *, *>?) {
            @Suppress("UNCHECKED_CAST")
            val function = content as Function2<Composer, Int, Unit>
            // The content lambda receives this composer and the fixed int 1.
            function.invoke(composer, 1)
        }

        @JvmStatic
        fun <T : Comparable<T>> larger(a: T, b: T): T {
            // When the values are equal, a, the first argument, is returned.
            return if (a.compareTo(b) < 0) b else a
        }

        // Sums the elevation of all parent views and pushes it to the drawable.
        @JvmStatic
        fun applyParentElevation(view: View, drawable: ElevatedDrawable) {
            val overlay = drawable.drawableState.elevationOverlay
            if (overlay != null && overlay.enabled) {
                var parent: ViewParent? = view.parent
                var elevation = 0.0f
                // Stops at the first parent that is not a View, adding what N_2.d_2.i returns for
                // each View ancestor.
                while (parent is View) {
                    elevation += N_2.d_2.i(parent)
                    parent = parent.parent
                }
                val state = drawable.drawableState
                // Only a changed total calls updateElevation, so repeating the call on an
                // unchanged hierarchy does nothing more.
                if (state.parentElevation != elevation) {
                    state.parentElevation = elevation
                    drawable.updateElevation()
                }
            }
        }

        @JvmStatic
        fun <E> unmodifiableCopy(list: ArrayList<E>): List<E> {
            return when (list.size) {
                0 -> emptyList()
                1 -> Collections.singletonList(list.first())
                else -> Collections.unmodifiableList(ArrayList(list))
            }
        }

        @JvmStatic
        fun <K, V> unmodifiableMapCopy(map: Map<K, V>): Map<K, V> {
            return when (map.size) {
                0 -> emptyMap()
                1 -> {
                    val entry = map.entries.first()
                    Collections.singletonMap(entry.key, entry.value)
                }
                else -> Collections.unmodifiableMap(LinkedHashMap(map))
            }
        }
    }
}
