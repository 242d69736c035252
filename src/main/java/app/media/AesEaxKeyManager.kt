/*
 * Gathers one-method callbacks for several interfaces in one class: adapting a capture result,
 * listing a constructor's parameter types, turning a serialized AES-EAX key into a key object,
 * building an n5.b_2 from a container and loading a MIDI extractor constructor by name. In g, the
 * type URL, version, key size and IV size are checked in that order, and the first failure throws
 * before any key is built. The only state involved is the lazily created n5.c_2.b instance read by
 * f. The companion holds stateless string, flag and composition helpers.
 */
package app.media

import D1.p_2

import android.hardware.camera2.TotalCaptureResult

import androidx.compose.runtime.g_2
import androidx.fragment.app.Fragment

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

import java.lang.reflect.Constructor
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Arrays

import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

class AesEaxKeyManager : l_2.a_2.a_3, androidx.camera.camera2.internal.K_2.e_2.a_2, com.google.common.base.e_2,
	h1.j_2.a_2, J4.f_2, com.google.crypto.tink.internal.c_2.a_2 {
	
	override fun a(value: TotalCaptureResult) =
		androidx.camera.camera2.internal.K_2.a(value, false)
	
	/**
	 * Throws if value is null or not a Constructor. The returned list is fixed-size, so adding or
	 * removing entries throws.
	 */
	override fun apply_2(value: Any?) = value.let {
		Arrays.asList<Class<*>>(*(it as Constructor<*>).parameterTypes)
	}
	
	@Throws(GeneralSecurityException::class)
	override fun g(serialization: com.google.crypto.tink.internal.t_2): B6.f_2 {
		var messageDigest = r4.m_2.a

		// Only this exact type URL is accepted. Any other URL fails with IllegalArgumentException
		// rather than GeneralSecurityException.
		if (serialization.a == "type.googleapis.com/google.crypto.tink.AesEaxKey") {
			try {
				val protoKey = B4.i_2.I(serialization.c, com.google.crypto.tink.shaded.protobuf.n_2.a())
				
				// Because version is checked first, a version-1 key with a bad size reports the
				// version error.
				if (protoKey.G() != 0) {
					throw GeneralSecurityException("Only version 0 keys are accepted")
				}
				
				val size = protoKey.D().size()
				// Example: a 20-byte key throws here. InvalidAlgorithmParameterException is a
				// GeneralSecurityException, so it still matches the declared throws.
				if (size != 16 && size != 24 && size != 32) {
					throw InvalidAlgorithmParameterException(
						String.format(
							"Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
							size
						)
					)
				} else {
					val i = protoKey.F().C()
					// Only 12 and 16 pass; an 8-byte IV throws.
					if (i != 12 && i != 16) {
						throw GeneralSecurityException(
							String.format(
								"Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
								i
							)
						)
					} else {
						val variant = s4.l_2.a(serialization.e)
						// Built from the validated key size, the IV size, the constant 16 and a
						// variant mapped from serialization.e.
						val parameters = s4.k_2(
							size, i, 16,
							variant
						)
						return s4.h_2.a_2().let {
							it.b = null
							it.c = null
							it.a = parameters
							// The key bytes are copied out of the proto and passed with
							// messageDigest. The id from serialization.f is set before it.a()
							// builds the result.
							it.b = M2.b_2.b(
								protoKey.D().toByteArray(),
								messageDigest
							)
							it.c = serialization.f
							it.a()
						}
					}
				}
			} catch (e: InvalidProtocolBufferException) {
				// The parser's exception is not attached as the cause, so its detail is lost.
				throw GeneralSecurityException("Parsing AesEaxcKey failed")
			}
		} else {
			throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
		}
	}
	
	override fun f(container: J4.y_2): Any {
		val set = container.a(J4.x_2.a(n5.d_2::class.java))
		// lazily creates the shared instance with double-checked locking
		var registrar = n5.c_2.b
		if (registrar == null) {
			synchronized(n5.c_2::class.java) {
				// Re-read under the lock so that a thread which waited does not create a second
				// instance after another thread stored one.
				registrar = n5.c_2.b
				if (registrar == null) {
					registrar = n5.c_2()
					n5.c_2.b = registrar
				}
			}
		}
		return n5.b_2(set, registrar)
	}
	
	override fun invoke(listener: Any?) {
		listener as l1.b_2
	}
	
	@Throws(ClassNotFoundException::class, NoSuchMethodException::class)
	override fun b(): Constructor<out p_2> = Class.forName(
		"androidx.media3.decoder.midi.MidiExtractor"
	).asSubclass(p_2::class.java).getConstructor()
	
	companion object {
		@JvmStatic
		fun webViewFormat(prefix: String, fragment: Fragment, suffix: String) =
			StringBuilder(prefix).append(fragment)
				.append(
					suffix
				).toString()
		
		@JvmStatic
		fun appendIntChar(sb: StringBuilder, i: Int, c: Char) = sb.append(i)
			.append(c).toString()
		
		@JvmStatic
		fun getBooleanFlag(
			booleanFlagField: Flags.BooleanFlagField,
			i: Int, unwrapFailureMessage: String
		): Boolean = booleanFlagField.get(i).let {
			// get returns a boxed Boolean. A null result throws with the given message instead of
			// failing on unboxing.
			Intrinsics.checkNotNullExpressionValue(
				it,
				unwrapFailureMessage
			)
			it
		}
		
		@JvmStatic
		inline fun withRememberedValue(
			composer: g_2,
			groupKey: Int,
			resourceId: Int,
			resourceComposer: g_2
		): Long {
			// M and D bracket the g0.b_2.a call. D runs in also after the value is computed, so a
			// throw from g0.b_2.a skips D.
			composer.M(groupKey)
			return g0.b_2.a(
				resourceComposer,
				resourceId
			).also {
				composer.D()
			}
		}
	}
}
