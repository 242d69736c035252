/*
 * Orders byte arrays when kind is 0, and otherwise compares K_2 values by their b field.
 */
package app.layout

import androidx.compose.runtime.K_2

import java.util.Comparator

class SortComparator(@JvmField val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return when (kind) {
            0 -> {
                val x = a as ByteArray
                val y = b as ByteArray
                // Shorter arrays sort first; arrays of equal length compare at the first differing
                // signed byte, so -1 sorts before 1.
                if (x.size != y.size) return x.size - y.size
                for (i in x.indices) if (x[i] != y[i]) return x[i] - y[i]
                0
            }
            else -> compareValues((a as K_2).b, (b as K_2).b)
        }
    }
}
