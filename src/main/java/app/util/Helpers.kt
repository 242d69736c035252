/*
 * Groups small helpers. An instance maps DescribedEntry times, and its invoke only casts the
 * event, with kind recording which constructor built it. The companion provides arithmetic, list,
 * builder, composer and logging shortcuts that each run a fixed short sequence of calls.
 */
package app.util

import D1.M_2
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.r0_2
import androidx.media3.exoplayer.audio.AudioSink
import com.google.common.base.Function
import java.util.ArrayList

class Helpers : Function<Any?, Any?>, h1.j_2.a_2 {
    @JvmField
    val kind: Int

    constructor() {
        // kind is set only by the constructors, to 0, 7 or 8, and the constructor arguments
        // themselves are not kept.
        kind = 0
    }

    constructor(count: Int, time: Long, event: l1.b_2.a_2) {
        kind = 7
    }

    constructor(event: l1.b_2.a_2, config: AudioSink.a_2) {
        kind = 8
    }

    // Maps the unset time marker to zero
    override fun apply(o: Any?): Any? {
        val b = (o as DescribedEntry).timeUs
        // For example, 5000 is returned as 5000; only that one marker value becomes 0.
        return if (b == -9223372036854775807L) 0L else b
    }

    // The listener events of both kinds have no further work
    override fun invoke(o: Any?) {
        when (kind) {
            7 -> o as l1.b_2
            else -> o as l1.b_2
        }
    }

    companion object {
        @JvmStatic
        fun scaleAndAdd(value: Int, factor: Int, divisor: Int, offset: Int): Int {
            // Division happens after the multiply, so scaleAndAdd(7, 3, 2, 1) gives 21/2 = 10,
            // plus 1 = 11. A large value*factor can overflow Int before the division.
            return value * factor / divisor + offset
        }

        @JvmStatic
        fun finishWithFlags(composer: ComposerImpl, first: Boolean, second: Boolean): r0_2? {
            composer.W(first)
            composer.W(second)
            return composer.Y()
        }

        @JvmStatic
        fun fromEnd(offset: Int, list: ArrayList<*>): Any? {
            // offset counts from the end: 1 yields the last element, and 0 or anything above size
            // throws IndexOutOfBoundsException.
            return list.get(list.size - offset)
        }

        @JvmStatic
        fun checkedBuilder(value: String?, expression: String?): StringBuilder {
            kotlin.jvm.internal.o_2.f(value, expression)
            // The check's result is discarded, and a new empty builder is returned.
            return StringBuilder()
        }

        @JvmStatic
        fun closeGroups(composer: androidx.compose.runtime.g_2) {
            composer.I()
            composer.J()
            composer.I()
            composer.I()
        }

        @JvmStatic
        fun emitFormat(builder: androidx.media3.common.o_2.a_2, output: M_2) {
            output.e(androidx.media3.common.o_2(builder))
        }

        @JvmStatic
        fun logJoined(prefix: String, suffix: String, tag: String) {
            // prefix and suffix are joined with no separator before logging under tag, so "a" and
            // "b" log "ab".
            h1.k_2.f(tag, StringBuilder(prefix).append(suffix).toString())
        }
    }
}
