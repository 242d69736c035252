/*
 * Bundles small unrelated callbacks behind three interfaces, plus static helpers. The only
 * substantial path is g(). It validates a serialized AES-GCM key record by its type URL, version
 * 0, and a key length of 16, 24 or 32 bytes. It then assembles parameters, key bytes and proto.f
 * through a builder. Each other member casts or checks its arguments and delegates a single call.
 */
package androidx.camera.camera2.internal

import android.os.Bundle

import androidx.navigation.NavBackStackEntry

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

import kotlin.jvm.internal.o_2

class O_2 : m.a_2, h1.j_2.a_2, com.google.crypto.tink.internal.c_2.a_2 {

    override fun apply(o: Any): Any {
        val receivers = o as List<*>
        // A list with any element equal to true gives true, and an empty list gives false.
        return receivers.contains(true)
    }

    override fun invoke(p1: Any?) {
        val r = p1 as androidx.media3.common.w_2.c_2
        r.J()
    }

    // Parses a serialized AES-GCM key
    @Throws(GeneralSecurityException::class)
    override fun g(proto: com.google.crypto.tink.internal.t_2): B6.f_2 {
        val access = r4.m_2.a
        if (proto.a != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
        }
        try {
            val keyFormat = B4.l_2.G(proto.c, com.google.crypto.tink.shaded.protobuf.n_2.a())
            // Versions other than 0 are refused before the key length is looked at.
            if (keyFormat.D() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val keySize = keyFormat.C().size()
            // For example, a 20-byte key reaches this check and is rejected with 20 in the
            // message, while 16, 24 and 32 pass.
            if (keySize != 16 && keySize != 24 &&
                keySize != 32
            ) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        keySize
                    )
                )
            }
            val variant = s4.q_2.a(proto.e)
            // The parameters reuse the checked key size, so the key bytes set below match them in
            // length.
            val parameters = s4.p_2(keySize, 12, 16, variant)
            val builder = s4.m_2.a_2()
            builder.b = null
            builder.c = null
            builder.a = parameters
            builder.b = M2.b_2.b(keyFormat.C().toByteArray(), access)
            builder.c = proto.f
            return builder.a()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesGcmKey failed")
        }
    }

    companion object {
        @JvmStatic
        fun a(
            scope: androidx.compose.animation.c_2,
            scopeName: String,
            entry: NavBackStackEntry,
            entryName: String
        ): Bundle? {
            o_2.g(scope, scopeName)
            o_2.g(entry, entryName)
            return entry.a()
        }

        @JvmStatic
        fun b(stringBuilder: StringBuilder, text: String, appendChar: Char): String {
            // For example, text "ab" with ',' appends "ab," to whatever the builder already holds,
            // and the whole builder content is returned.
            stringBuilder.append(text)
            stringBuilder.append(appendChar)
            return stringBuilder.toString()
        }

        @JvmStatic
        fun c(value: Float, info: androidx.compose.ui.platform.E0, name: String) {
            info.b(m0.e_2(value), name)
        }
    }


}
