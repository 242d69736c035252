/*
 * Provides small Compose and geometry helpers: reusing one ZoomState across recompositions,
 * rounding and scaling rects and sizes, packing two floats into a Long, and mapping a position
 * through a state's layouts. TypographyStyles is the only class, and its kind picks which flag zza
 * reads. Two checks throw at once on bad input, one a ParserException and one a
 * NullPointerException. defaultColors derives ten colours from ColorsKt.a and returns them as one
 * G_2.
 */
package app.media

import alpha.ContentAlphas
import androidx.compose.foundation.text.input.internal.J0_2
import androidx.compose.foundation.text.selection.d_2
import androidx.compose.material.ColorsKt
import androidx.compose.material.G_2
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.U_2
import androidx.compose.ui.layout.j0_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.media3.common.ParserException
import animation.DecaySpecs

import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.w4_2
import com.google.android.gms.internal.mlkit_vision_common.d5_2

import com.google.android.gms.measurement.internal.I_2
import com.zalderex.app.ui.theme.AppFonts
import dimension.SizeFactory
import geometry.Offset
import geometry.Rect
import geometry.Size

import kotlinx.coroutines.F0_2

import net.engawapg.lib.zoomable.ZoomState
import unit.IntRect

/**
 * Only kind 4 has its own branch, converting W3_2.i() to Int; any other kind, 0 for instance,
 * returns v4_2.a().
 */
class TypographyStyles(@JvmField val kind: Int) : I_2 {

    // Supplies a measurement flag value, selected by kind.
    override fun zza(): Any {
        return when(kind) {
            4 -> {
                val w3 = (S3_2.b.get() as W3_2)
                (w3.i().toInt())
            }
            else -> {
                val v4 = (w4_2.b.get() as v4_2)
                (v4.a())
            }
        }
    }
}
// Remembers a ZoomState with a maximum scale of 5 across recompositions.
fun rememberZoomState(composer: Composer): ZoomState {
    composer.e(1601704906)
    // The decay is made on every call but only reaches a ZoomState when composer.f() returns
    // Composer.Companion.a; later calls keep that first state.
    val velocityDecay = DecaySpecs.defaultDecay()
    composer.e(790658915)
    var zoomState = composer.f()
    if (zoomState === Composer.Companion.a) {
        zoomState = ZoomState(5f, 0L, velocityDecay)
        composer.E(zoomState)
    }
    val state = zoomState as ZoomState
    composer.I()
    composer.I()
    return state
}

/**
 * Math.round rounds halves toward positive infinity: 1.5 gives 2, -1.5 gives -1.
 */
fun toIntRect(rect: Rect) = IntRect(
    left = Math.round(rect.left),
    top = Math.round(rect.top),
    right = Math.round(rect.right),
    bottom = Math.round(rect.bottom),
)

/**
 * Factors of 2 from j0_2.a and 0.5 from j0_2.b turn a 100 by 40 size into 200 by 20.
 */
fun scaleSize(size: Long, scale: Long): Long =
    SizeFactory.size(
        j0_2.a(scale) * Size.width(size),
        j0_2.b(scale) * Size.height(size),
    )

// Builds a rect from a packed offset (x high, y low) and a packed size.
@Suppress("NOTHING_TO_INLINE")
inline fun intRectOf(offset: Long, size: Long): IntRect = IntRect(
    left = (offset shr 32).toInt(),
    top = offset.toInt(),
    right = (size shr 32).toInt() + (offset shr 32).toInt(),
    bottom = size.toInt() + offset.toInt(),
)

// Packs the raw bits of two floats into one Long, the first in the high 32 bits.
@Suppress("NOTHING_TO_INLINE")
inline fun packFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toULong()
    val v2 = val2.toRawBits().toULong()
    // The mask drops toULong's sign extension: packFloats(1f, -0f) gives 0x3F80000080000000;
    // without it the high half would be all ones.
    return (v1 shl 32 or (v2 and 0xFFFFFFFFUL)).toLong()
}

inline fun newNullJob(): F0_2 = F0_2(null)

/**
 * A true condition does nothing; false throws with the message, which may be null, and no cause.
 */
@Throws(ParserException::class)
fun checkMalformedContainer(message: String?, condition: Boolean) {
    if (!condition) {
        throw ParserException.createForMalformedContainer(
            message, /* cause= */ null
        )
    }
}

/** Throws a `NullPointerException` if `object` is null.  */
fun <T : Any> checkNotNull(`object`: T?) {
    if (`object` == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

// Clamps each coordinate of the offset into the bounds of the rect.
fun coerceOffsetInRect(offset: Long, rect: Rect): Long = d5_2.b(
    if (Offset.x(offset) < rect.left) rect.left else if (Offset.x(offset) > rect.right) rect.right else Offset.x(offset),
    if (Offset.y(offset) < rect.top) rect.top else if (Offset.y(offset) > rect.bottom) rect.bottom else Offset.y(offset),
)

// Maps the position into the state's stored coordinates when both layouts are attached.
fun adjustOffsetToLayout(
    state: J0_2,
    position: Long
): Long {
    var result = position
    val layout = state.d()
    // The position is returned unchanged when state.d() or state.f.value is null, or when x() is
    // false on either; only then does layout.t map it.
    if (layout != null) {
        val target = state.f.value
        val offset = if (target != null) {
            Offset(if (layout.x() && target.x()) layout.t(target, position) else position)
        } else {
            null
        }
        if (offset != null) {
            result = offset.packedValue
        }
    }
    return result
}

/**
 * accent and trackAccent read the same d() value, while foreground12, contrast12 and
 * foreground12Faded take an already derived colour rather than a theme colour.
 */
fun defaultColors(composer: Composer): G_2 {
    composer.e(436017687)
    val localColors = ColorsKt.a
    val accent = composer.y(localColors).d()
    val foreground = composer.y(localColors).c()
    val blended = d_2.v(
        U_2.b(ContentAlphas.disabled(composer), foreground),
        composer.y(localColors).f()
    )
    val trackAccent = composer.y(localColors).d()
    val trackAccent24 = U_2.b(0.24f, trackAccent)
    val foreground32 = U_2.b(0.32f, composer.y(localColors).c())
    val foreground12 = U_2.b(0.12f, foreground32)
    val contrast54 = U_2.b(0.54f, ColorsKt.b(trackAccent, composer))
    val trackAccent54 = U_2.b(0.54f, trackAccent)
    val contrast12 = U_2.b(0.12f, contrast54)
    val foreground12Faded = U_2.b(0.12f, foreground12)
    val colors = G_2(
        accent,
        blended,
        trackAccent,
        trackAccent24,
        foreground32,
        foreground12,
        contrast54,
        trackAccent54,
        contrast12,
        foreground12Faded
    )
    composer.I()
    return colors
}
