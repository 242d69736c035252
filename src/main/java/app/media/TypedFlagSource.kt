/*
 * Reads one typed value chosen at construction and provides stateless helpers for Opus header
 * values, bit packing, semantics traversal and coroutine dispatch. zza sends types 5 and 6 to two
 * readers of the S3_2 holder and any other type to D4_2. forEachScrollableNode walks a semantics
 * tree with an explicit stack plus recursion and reports each qualifying node with its depth.
 * dispatchSuspend2 either hands a continuation to its dispatcher and reports suspension, or runs
 * queued work on the current event loop and returns Unit. dispatchSuspend only normalises that
 * result.
 */
package app.media

import D1.s_2

import androidx.compose.runtime.ActualAndroid_androidKt
import androidx.compose.runtime.e0_2
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.semantics.SemanticsConfigurationKt
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

import com.google.android.gms.internal.measurement.D4_2
import com.google.android.gms.internal.measurement.G4_2
import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.mlkit_vision_common.d5_2
import com.google.android.gms.measurement.internal.I_2

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.H0_2
import kotlinx.coroutines.P0_2
import kotlinx.coroutines.internal.h_2

class TypedFlagSource(val type: Int) : I_2 {

    override fun zza(): Any? = when (type) {
        // The result of g() is narrowed with toInt.
        5 -> (S3_2.b.get() as W3_2).g().let {
            it.toInt()
        }
        6 -> (S3_2.b.get() as W3_2).E()
        else -> (D4_2.b.get() as G4_2).a()
    }

    companion object {
        // Packet duration in microseconds from the TOC byte and the frame count byte
        @JvmStatic
        fun getOpusPacketDuration(toc: Byte, frameCountByte: Byte): Long {
            val tocBits = toc.toInt() and 0xFF
            val code = toc.toInt() and 3
            // The low two TOC bits give the frame count: 0 gives 1, 1 or 2 give 2, and 3 takes the
            // low six bits of frameCountByte.
            val frameCount = if (code != 0) {
                if (code != 1 && code != 2) frameCountByte.toInt() and 0x3F else 2
            } else {
                1
            }
            // config is the top five bits. Example: toc 0x00 gives config 0 and bandwidth 0, so
            // 10000 per frame. toc 0x18 gives config 3 and bandwidth 3, so 60000. toc 0xF8 gives
            // config 31, so 2500 shl 3 = 20000.
            val config = tocBits shr 3
            val bandwidth = config and 3
            return frameCount.toLong() * (if (config >= 16) 2500 shl bandwidth
            else if (config >= 12) 10000 shl (config and 1)
            else if (bandwidth == 3) 60000
            else 10000 shl bandwidth)
        }

        /**
         * True when bits 32 to 39 are zero; bits 40 and above are not examined.
         */
        @JvmStatic
        fun isLowWordOnly(l: Long): Boolean {
            m0.m_2.b
            return (l and 0xff00000000L) == 0L
        }

        @JvmStatic
        fun createFloatState(f: Float): e0_2 {
            ActualAndroid_androidKt.b
            return e0_2(f)
        }

        /**
         * Returns three arrays: bs itself, the pre-skip as a native-order long, and a fixed long.
         * bs needs at least 12 bytes, since bytes 10 and 11 are read.
         */
        @JvmStatic
        fun buildCodecPrivateList(bs: ByteArray) = arrayListOf<ByteArray>().apply {
            // Bytes 10 and 11 form a little-endian count. Example: 0x38 and 0x01 give 312 samples,
            // and 312 * 1000000000 / 48000 = 6500000. Multiplying first keeps precision, and even
            // 65535 samples fits in a Long.
            add(bs)
            // pre-skip samples at 48 kHz, in nanoseconds
            add(
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(
                    (((bs[11].toInt() and 0xFF) shl 8) or (bs[10].toInt() and 0xFF)).toLong() * 1000000000L / 48000L
                ).array()
            )
            add(
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
                    .putLong(80000000L).array()
            )
        }

        @JvmStatic
        fun packFloatBits(f: Float, l: Long): Long {
            // The float's raw bits fill the low word, masked so that a negative float cannot set
            // the high word. Low bits already set in l are merged by OR. Example: packInt(1) gives
            // 0x13F800000.
            val packed = l or (f.toBits().toLong() and 0xffffffffL)
            m0.m_2.b
            return packed
        }

        @JvmStatic
        fun packInt(i: Int) = packFloatBits(i.toFloat(), 0x100000000L)

        /**
         * The double is narrowed to Float first, losing any precision beyond Float.
         */
        @JvmStatic
        fun packDouble(d: Double) = packFloatBits(d.toFloat(), 0x100000000L)

        @JvmStatic
        fun forEachScrollableNode(
            node: SemanticsNode,
            i: Int,
            callback: u6.l_2
        ) {
            // The stack starts with room for 16 and receives node's children. Popping from the end
            // visits the last child first.
            val stack = androidx.compose.runtime.collection.b_2<SemanticsNode>(arrayOfNulls<SemanticsNode>(16))
            var list: List<SemanticsNode> = node.g(false, false, false)

            outer@ while (true) {
                // After continue@outer, this pushes the children of a node that was not reported.
                stack.f(stack.c, list)
                while (stack.s()) {
                    val child = stack.u(stack.c - 1) as SemanticsNode
                    val coordinator: NodeCoordinator? = child.c()
                    // A child whose coordinator reports v1() true is dropped with its whole
                    // subtree. The same happens with property n or j, or with empty bounds. A
                    // child without a coordinator passes this test and then reaches the throw
                    // below.
                    if (if (coordinator != null) !coordinator.v1() else true) {
                        val config = child.d
                        val props = config.a
                        if (!props.containsKey(SemanticsProperties.n) && !props.containsKey(SemanticsProperties.j)) {
                            val boundsCoordinator: NodeCoordinator? = child.c()
                            if (boundsCoordinator == null) {
                                androidx.compose.material3.C_2.l("Expected semantics node to have a coordinator.")
                                throw NullPointerException()
                            }
                            val bounds = s_2.V(A6.b_2.d(boundsCoordinator))
                            if (bounds.a < bounds.c && bounds.b < bounds.d) {
                                val scrollAction =
                                    SemanticsConfigurationKt.a(config, androidx.compose.ui.semantics.k_2.e)
                                val axisRange = SemanticsConfigurationKt.a(config, SemanticsProperties.q)
                                // A node counts only with both action k_2.e and a q value whose b
                                // function gives a positive number.
                                if (scrollAction != null && axisRange != null &&
                                    ((axisRange.b as u6.a_2).invoke() as Number).toFloat() > 0.0f
                                ) {
                                    // Depth rises only at reported nodes. Example: with i = 0, a
                                    // scrollable node under a reported node gets depth 2, while
                                    // one under an unreported child gets depth 1.
                                    val depth = i + 1
                                    callback.invoke(
                                        androidx.compose.ui.scrollcapture.g_2(child, depth, bounds, boundsCoordinator)
                                    )
                                    forEachScrollableNode(child, depth, callback)
                                    continue
                                }
                                // not scrollable here: visit its children instead
                                list = child.g(false, false, false)
                                continue@outer
                            }
                        }
                    }
                }
                // Reached only once the stack is empty.
                return
            }
        }


        @JvmStatic
        fun dispatchSuspend(impl: ContinuationImpl): Any =
            dispatchSuspend2(impl).let {
                // Any result that is not the suspension marker becomes Unit.
                if (it === CoroutineSingletons.COROUTINE_SUSPENDED) it
                else Unit
            }

        @JvmStatic
        fun requireNonNull(obj: Any?, message: String) {
            if (obj === null) throw NullPointerException(message)
        }


        @JvmStatic
        fun dispatchSuspend2(impl: ContinuationImpl): Any {
            val coroutineContext = impl.context

            // A throw from d5_2.g stops the call before any dispatch.
            d5_2.g(coroutineContext)

            // Anything that is not an h_2 returns Unit without dispatching.
            val result = G4.a_2.o(impl).let {
                when (it) {
                    is h_2 -> it
                    else -> null
                }
            }.let { dispatched ->
                if (dispatched === null) Unit
                else {
                    val dispatcher = dispatched.d

                    // When h0 is true, the continuation goes to g0 with f = Unit and c = 1, and
                    // the caller sees suspension.
                    if (dispatcher.h0(coroutineContext)) {
                        dispatched.f = Unit
                        dispatched.c = 1
                        dispatcher.g0(coroutineContext, dispatched)
                        CoroutineSingletons.COROUTINE_SUSPENDED
                    } else {
                        // A fresh P0_2 joins the context for this g0 call. Its b flag, read
                        // afterwards, decides whether the event loop takes over; if b stays false,
                        // the call reports suspension.
                        val yieldContext = P0_2()
                        val yieldingContext = coroutineContext.plus(yieldContext)
                        val unitState = Unit.also { dispatched.f = it }
                        dispatched.c = 1
                        dispatcher.g0(yieldingContext, dispatched)

                        if (yieldContext.b)
                            H0_2.a().let {
                                // A null or empty e returns Unit at once. With work queued and
                                // m0() true, the continuation is enqueued through k0 and the call
                                // suspends. Otherwise l0(true) and j0(true) bracket running it and
                                // draining o0() until it returns false.
                                if (it.e?.isEmpty() == false) {
                                    if (it.m0()) {
                                        dispatched.f = unitState
                                        dispatched.c = 1
                                        it.k0(dispatched)
                                        CoroutineSingletons.COROUTINE_SUSPENDED
                                    } else {
                                        it.l0(true)
                                        try {
                                            dispatched.run()
                                            while (it.o0()) {
                                            }
                                        } catch (e: Throwable) {
                                            // A throw from the run or the drain goes to g. If g
                                            // itself throws, j0(true) still runs before the
                                            // rethrow, so each path calls j0 once.
                                            try {
                                                dispatched.g(e, null)
                                            } catch (e2: Throwable) {
                                                it.j0(true)
                                                throw e2
                                            }
                                        }

                                        it.j0(true)
                                        Unit
                                    }
                                } else Unit
                            }
                        else
                            CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
            }

            if (result === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED

            return Unit
        }
    }
}
