/*
 * Provides a type-selected value reader plus stateless helpers for Compose string resources,
 * 32-bit packing, key lookups, char copying, animated drawables and system properties. The type
 * given at construction decides in zza which of three shared holders is read: 8, 9, or any other
 * value. The overrides b and d do nothing, and k only returns a fresh m_2. attachAnimatable works
 * on the object returned by a_2.a_3() and rewires it to the new view on each call.
 */
package app.media

import D1.H_2
import D1.M_2
import D1.m_2
import D1.r_2

import android.content.Context
import android.content.res.Resources
import android.os.Looper
import android.view.View

import androidx.compose.foundation.lazy.layout.v_2
import androidx.compose.foundation.text.input.f_2
import androidx.compose.material.C0_2
import androidx.compose.runtime.g_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.core.view.X_2

import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.w4_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2
import com.mikepenz.iconics.animation.a_2
import com.mikepenz.iconics.e_2

import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class ConfigFlagSource(val type: Int) : r_2, O0_2,
    com.google.android.gms.measurement.internal.I_2 {

    override fun b() {}

    override fun d(seekMap: H_2) {}

    /**
     * A new m_2 is returned on every call, whatever id and trackType are.
     */
    override fun k(id: Int, trackType: Int): M_2 = m_2()

    override fun zza(): Any? = when (type) {
        8 -> (S3_2.b.get() as W3_2).S()
        9 -> (w4_2.b.get() as v4_2).d()
        else -> (l4_2.b.get() as o4_2).zza()
    }

    companion object {
        @JvmStatic
        fun getStringResource(
            composer: g_2,
            i: Int
        ): String {
            composer.e(-726638443)
            // The value read from local a is discarded. Only the Context from local b supplies
            // Resources.
            composer.y(AndroidCompositionLocals_androidKt.a)
            val resources: Resources =
                (composer.y(AndroidCompositionLocals_androidKt.b) as Context).resources
            // The seven C0_2.b tests run in order 0 to 6, and the first true one picks the string;
            // later tests are not evaluated. Example: test 0 false and test 1 true returns the
            // second resource. With no match the result is an empty string.
            val text = C0_2.b(i, 0).let {
                if (it) resources.getString(
                    2131821421
                ) else null
            } ?: C0_2.b(i, 1).let {
                if (it) resources.getString(
                    2131820664
                ) else null
            } ?: C0_2.b(i, 2).let {
                if (it) resources.getString(
                    2131820665
                ) else null
            } ?: C0_2.b(i, 3).let {
                if (it) resources.getString(
                    2131820802
                ) else null
            } ?: C0_2.b(i, 4).let {
                if (it) resources.getString(
                    2131820844
                ) else null
            } ?: C0_2.b(i, 5).let {
                if (it) resources.getString(
                    2131821452
                ) else null
            } ?: C0_2.b(i, 6).let {
                if (it) resources.getString(
                    2131821451
                ) else null
            } ?: ""
            composer.I()
            return text
        }


        /**
         * The low word is masked so that a negative low does not sign-extend over the high word.
         * packInts(1, -1) gives 0x1FFFFFFFF; without the mask it would give -1.
         */
        @JvmStatic
        fun packInts(high: Int, low: Int) =
            high.toLong() shl 0x20 or (low.toLong() and 0xffffffffL)

        @JvmStatic
        inline fun convertPacked(l: Long): Long {
            // shr followed by toInt yields exactly the upper 32 bits, and toInt on low keeps the
            // lower 32, reversing packInts.
            val high = l shr 32;
            val low = l and 0xffffffffL;
            return F4.b_2.b(high.toInt(), low.toInt())
        }

        /**
         * False on any thread without a Looper, since myLooper then returns null.
         */
        @JvmStatic
        inline fun isMainThread(): Boolean = Looper.getMainLooper() === Looper.myLooper()

        /**
         * A null key or an empty provider returns i unchanged. If i is in range and holds an equal
         * key, i is kept without a lookup. Otherwise c(key) supplies the index, and -1 falls back
         * to i. Example: a key moved from 3 to 1 gives 1.
         */
        @JvmStatic
        inline fun findKeyIndex(itemProvider: v_2, i: Int, key: Any?) = key?.let { nonNullKey ->
            if (itemProvider.b() != 0) {
                when {
                    i < itemProvider.b() && nonNullKey == itemProvider.d(i) -> i
                    else -> itemProvider.c(nonNullKey).let {
                        (if (it != -1) it
                        else {
                            i
                        })
                    }
                }
            } else {
                i
            }
        } ?: i

        @JvmStatic
        fun copyChars(
            sequence: CharSequence,
            cs: CharArray,
            destOffset: Int,
            start: Int,
            end: Int
        ) {
            // f_2 is unwrapped to its a field and copied recursively. Chars from start until end
            // land in cs from destOffset on. When end is not above start nothing is copied, and
            // out-of-range indexes throw.
            when (sequence) {
                is f_2 -> copyChars(sequence.a, cs, destOffset, start, end)
                else -> for (j in start until end) {
                    cs[destOffset + j - start] = sequence[j]
                }
            }
        }

        @JvmStatic
        fun attachAnimatable(
            view: View,
            drawable: e_2?
        ) {
            // Any drawable that is not an a_2, null included, is ignored.
            if (drawable is a_2) {
                a_2.a_3().let { animator ->
                    animator.c = null
                    // The old view is held weakly and may already be gone. The listener is removed
                    // only if the view is still reachable, then the reference is cleared.
                    val reference: Reference<*>? = animator.b
                    val listener = animator.d
                    if (reference != null) {
                        (reference.get() as View?)?.removeOnAttachStateChangeListener(listener)
                        reference.clear()
                    }

                    animator.b = null
                    animator.a = false

                    animator.b = WeakReference<View>(view)
                    animator.c = drawable

                    val animatorMap: WeakHashMap<View, X_2> = androidx.core.view.N_2.a

                    // Adding a listener does not report an attach that already happened, so an
                    // attached view gets the callback directly here.
                    if (view.isAttachedToWindow) {
                        listener.onViewAttachedToWindow(view)
                    }

                    view.addOnAttachStateChangeListener(listener)
                }
            }
        }

        @JvmStatic
        fun storeUnitFloat(
            f: Float,
            fs: FloatArray,
            i: Int
        ) = when {
            // Values just outside 0..1, down to -8.34465E-07 and up to 1.0000008, snap to the
            // edge; anything further is stored as NaN. The return is 1 for a number and 0 for NaN.
            // Example: 1.0000005 stores 1 and returns 1, while -0.01 stores NaN and returns 0.
            f < 0f -> if (f >= -8.34465E-07f) 0f else Float.NaN
            f > 1f -> if (f <= 1.0000008f) 1f else Float.NaN
            else -> f
        }.let { fs[i] = it; 1 - it.isNaN().compareTo(false) }

        @JvmStatic
        fun systemPropLong(name: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
            kotlinx.coroutines.internal.y_2.a
            var value = defaultValue
            // A SecurityException while reading is treated like an absent property.
            val property = try {
                System.getProperty(name)
            } catch (e: SecurityException) {
                null
            }
            // The default is returned without a range check; only a set property is parsed and
            // checked. Example: "abc" throws as unrecognized, and "5" with range 1..3 throws as
            // out of range.
            if (property != null) {
                value = property.toLongOrNull()
                    ?: throw IllegalStateException("System property '$name' has unrecognized value '$property'")
                if (minValue > value || value > maxValue) {
                    throw IllegalStateException(
                        "System property '$name' should be in range $minValue..$maxValue, but is '$value'"
                    )
                }
            }
            return value
        }

        // bit 4 of mask selects the default minimum, bit 8 the default maximum
        @JvmStatic
        fun systemPropInt(name: String, defaultValue: Int, minValue: Int, maxValue: Int, mask: Int): Int =
            systemPropLong(
                name,
                defaultValue.toLong(),
                (if ((mask and 4) != 0) 1 else minValue).toLong(),
                (if ((mask and 8) != 0) Int.MAX_VALUE else maxValue).toLong()
            ).toInt()

        /**
         * This helper and throwIllegalState below never return normally, despite their Unit return
         * type.
         */
        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun throwIllegalState(message: String) {
            throw IllegalStateException(message)
        }
    }
}
