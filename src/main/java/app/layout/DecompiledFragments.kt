/*
 * Collects unrelated helpers on LayoutUtils's companion: a ConvertingDensity built from a Context,
 * a pager's offset and its sign, a walk from a coordinator to a root node, a lazy-layout modifier
 * kept across compositions, the emoji metadata found in a font's bytes, file text read and
 * written, and a sort-mode step. The companion holds no mutable fields. Instances implement
 * TaskHandler and I_2, and the variant fixed at construction alone picks zza's branch.
 */
package app.layout

import android.content.Context

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.node.D_2
import androidx.compose.ui.unit.LayoutDirection

import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.a5_2
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.measurement.internal.I_2
import com.zalderex.app.extensions.lowercased

import density.ConvertingDensity
import density.LinearScaleConverter
import fontscale.ScaleConverters
import geometry.Offsets
import logging.AppLogger
import tasks.PendingTask
import tasks.TaskHandler

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Locale

import kotlinx.coroutines.G_2

/**
 * The variant is read only by zza; DEFAULT_INSTANCE uses 7, which matches neither 8 nor 9 and so
 * takes zza's last branch.
 */
open class LayoutUtils(@JvmField val variant: Int) : TaskHandler, I_2 {
    companion object {
        @JvmField val DEFAULT_INSTANCE = LayoutUtils(7)

        /**
         * The converter is the one ScaleConverters gives for the font scale, or a
         * LinearScaleConverter for that scale when forScale gives null.
         */
        fun buildDensity(context: Context): ConvertingDensity {
            val fontScale = context.resources.configuration.fontScale
            return ConvertingDensity(context.resources.displayMetrics.density, fontScale,
                ScaleConverters.forScale(fontScale) ?: LinearScaleConverter(fontScale))
        }

        /**
         * Takes the x part of state.p() when the orientation compared here is Horizontal, and the
         * y part for any other orientation.
         */
        fun getPagerOffset(state: androidx.compose.foundation.pager.PagerState): Float {
            return if (state.l().c() == Orientation.Horizontal) Offsets.getX(state.p())
            else Offsets.getY(state.p())
        }

        /**
         * The loop runs while A() has a non-null d, stepping to A() when d's c flag is set and to
         * d otherwise; the !! on a1() throws if the last node yields null.
         */
        fun getRootCoordinator(coordinator: D_2): D_2 {
            var current = coordinator.m.m
            while (current.A()?.d != null) {
                current = if (current.A()?.d!!.c) current.A()!!
                else current.A()!!.d!!
            }
            return current.z.c.a1()!!
        }

        /**
         * Offset 12.5 with reverseScrolling false gives false, and offset 0 with false gives true,
         * since zero counts as not positive.
         */
        fun isOffsetDirectionMatching(state: androidx.compose.foundation.pager.PagerState): Boolean {
            val reverseScrolling = state.l().g()
            return getPagerOffset(state) > 0.0f && reverseScrolling || !(getPagerOffset(state) > 0.0f) && !reverseScrolling
        }

        /**
         * With enabled false the modifier is returned unchanged; otherwise a j_2 built from the
         * five inputs is chained onto it with T.
         */
        fun rememberLazyLayoutModifier(
            modifier: androidx.compose.ui.g_2,
            itemProvider: androidx.compose.foundation.lazy.layout.l_2,
            prefetchState: androidx.compose.foundation.lazy.layout.i_2,
            reverseLayout: Boolean,
            direction: LayoutDirection,
            orientation: Orientation,
            enabled: Boolean,
            composer: androidx.compose.runtime.g_2,
            `$changed`: Int
        ): androidx.compose.ui.g_2 {
            var modifier = modifier
            if (!enabled) {
                composer.M(-1890658823)
                composer.D()
            } else {
                composer.M(-1890632411)
                // Each parameter owns a 3-bit field of $changed, 0x70 here. A field of 2 makes
                // this term true at once, 1 or 3 make it false, and 0 or 4 to 7 leave it to
                // composer.L; so 0x20 gives true without a call, and 0x10 gives false.
                var invalid = ((`$changed` and 0x70) xor 0x30) > 32 && composer.L(itemProvider) || (`$changed` and 0x30) == 32
                // The same test moves three bits left per later parameter, so the field-value-2
                // threshold becomes 256, 2048, 16384, then 131072; the Boolean goes through
                // composer.c.
                invalid = invalid or (((`$changed` and 0x380) xor 0x180) > 256 && composer.L(prefetchState) || (`$changed` and 0x180) == 256)
                invalid = invalid or (((`$changed` and 0x1c00) xor 0xc00) > 2048 && composer.c(reverseLayout) || (`$changed` and 0xc00) == 2048)
                invalid = invalid or (((`$changed` and 0xe000) xor 0x6000) > 16384 && composer.L(direction) || (`$changed` and 0x6000) == 16384)
                invalid = invalid or (((`$changed` and 0x70000) xor 0x30000) > 131072 && composer.L(orientation) || (`$changed` and 0x30000) == 131072)
                var result = composer.f()
                // A new j_2 is made and passed to composer.E only when a field marked a change or
                // composer.f() returned a_2.a; otherwise the earlier value is chained again.
                if (invalid || result == androidx.compose.runtime.g_2.a_2.a) {
                    result = androidx.compose.foundation.lazy.layout.j_2(itemProvider, prefetchState, reverseLayout, direction, orientation)
                    composer.E(result)
                }
                modifier = modifier.T(result as androidx.compose.foundation.lazy.layout.j_2)
                composer.D()
            }
            return modifier
        }


        /**
         * Reads the big-endian sfnt header: a 4-byte version, a 16-bit table count, then 6 bytes
         * skipped. Table records are 16 bytes (tag, checksum, offset, length); only tag and offset
         * are kept.
         */
        @Throws(IOException::class)
        fun readMetadata(byteBuffer: MappedByteBuffer): androidx.emoji2.text.flatbuffer.b_2 {
            val buffer = byteBuffer.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            buffer.position(buffer.position() + 4)
            val tableCount = buffer.short.toInt() and 65535
            // Read unsigned, so 0xFFFF gives 65535 rather than -1; any count above 100 is refused
            // before the loop.
            if (tableCount > 100) throw IOException("Cannot read metadata.")
            buffer.position(buffer.position() + 6)

            // Look up the 'meta' table in the font's table directory.
            var metaListOffset: Long = -1
            for (i in 0..<tableCount) {
                val tag = buffer.int
                buffer.position(buffer.position() + 4)
                val offset = buffer.int.toLong() and 4294967295L
                buffer.position(buffer.position() + 4)
                if (1835365473 == tag) {
                    metaListOffset = offset
                    break
                }
            }

            if (metaListOffset != -1L) {
                // The table offset counts from position 0 of the buffer, so an offset of 4000 read
                // at position 76 moves the buffer 3924 bytes forward onto the table.
                val metaListTableStart = metaListOffset.toInt() - buffer.position()
                buffer.position(buffer.position() + metaListTableStart)
                buffer.position(buffer.position() + 12)

                val numItems = buffer.int.toLong() and 4294967295L
                // Data maps are 12 bytes each: tag, offset from the meta table's start, and a
                // length read and dropped.
                for (i in 0..<numItems) {
                    val tag = buffer.int
                    val offset = buffer.int.toLong() and 4294967295L
                    buffer.int
                    // 'Emji' or 'emji' metadata entry.
                    if (1164798569 == tag || 1701669481 == tag) {
                        val metadataOffset = (offset + metaListOffset).toInt()
                        buffer.position(metadataOffset)
                        val table = androidx.emoji2.text.flatbuffer.b_2()
                        // From here the data is a little-endian FlatBuffer: the int at the entry
                        // is the distance to the root table, and the int at the root is subtracted
                        // to find its vtable.
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        val metaListPosition = buffer.position()
                        val vtableOffset = buffer.getInt(metaListPosition)
                        val vTablePosition = metaListPosition + vtableOffset
                        table.b = buffer
                        table.a = vTablePosition
                        val vTablePos = vTablePosition - buffer.getInt(vTablePosition)
                        table.c = vTablePos
                        table.d = table.b.getShort(vTablePos).toInt()
                        return table
                    }
                }
            }
            // Reached when no table record has the meta tag, or none of its data maps carries
            // either emoji tag.
            throw IOException("Cannot read metadata.")
        }

        /**
         * readLine drops line breaks and nothing restores them, so "a\nb" reads as "ab" and an
         * empty file as ""; any exception is logged and gives null.
         */
        fun readFileText(file: File): String? {
            var result: String?
            var inputStream: FileInputStream? = null
            var streamReader: InputStreamReader? = null
            var reader: BufferedReader? = null
            try {
                inputStream = FileInputStream(file)
                streamReader = InputStreamReader(inputStream)
                reader = BufferedReader(streamReader)
                val builder = StringBuilder()
                var readString: String?
                while (reader.readLine().also { readString = it } != null) builder.append(readString)
                result = builder.toString()
            } catch (ex: Exception) {
                AppLogger.error("IterableUtilImpl", "Error while reading file: $file", ex)
                result = null
            } finally {
                G_2.l(inputStream)
                G_2.l(streamReader)
                G_2.l(reader)
            }
            return result
        }


        fun throwUnspecifiedSize(): Nothing = error("Size is unspecified")

        /**
         * use closes the writer after writing, on failure too; success gives true, a logged
         * exception false.
         */
        fun writeFileText(file: File, text: String): Boolean {
            return try {
                val targetFile = FileOutputStream(file)
                val streamWriter = OutputStreamWriter(targetFile)
                streamWriter.use { it.write(text) }
                true
            } catch (ex: Exception) {
                AppLogger.error("IterableUtilImpl", "Error while writing to file: $file", ex)
                false
            }
        }

        // Maps 0..14 and 16 to the next integer; 15 and any other value map to 0.
        fun mapToNextValue(sortMode: Int): Int {
            return when (sortMode) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                8 -> 9
                9 -> 10
                10 -> 11
                11 -> 12
                12 -> 13
                13 -> 14
                14 -> 15
                16 -> 17
                else -> 0
            }
        }
    }

    /**
     * Ignores the task; the location field is read into a local and null is always returned.
     */
    override fun handle(settings: PendingTask): Any? {
        val api: com.google.android.gms.common.api.a_2 = com.google.android.gms.internal.location.e_2.i
        return null
    }

    /**
     * Variants 8 and 9 both read S3_2.b as a W3_2, calling zzs or u; every other variant reads
     * b5_2.b as an a5_2.
     */
    override fun zza(): Any? {
        return when (variant) {
            8 -> (S3_2.b.get() as W3_2).zzs()
            9 -> (S3_2.b.get() as W3_2).u()
            else -> (b5_2.b.get() as a5_2).a()
        }
    }
}
