package com.zalderex.app.utils

import C.C_2

import F5.g_2
import F5.j_2

import O3.k_2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.SystemClock

import androidx.camera.camera2.internal.T_2
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.b0_2

import com.google.android.gms.internal.mlkit_vision_barcode.V7
import com.google.android.gms.internal.mlkit_vision_common.P4_2
import com.google.android.gms.internal.mlkit_vision_common.V4_2
import com.google.android.gms.internal.mlkit_vision_common.W4_2
import com.google.android.gms.internal.mlkit_vision_common.X4_2
import com.google.android.gms.internal.mlkit_vision_common.c5_2
import com.google.android.gms.internal.mlkit_vision_common.d5_2
import com.google.android.gms.internal.mlkit_vision_common.k3_2
import com.google.android.gms.internal.mlkit_vision_common.l3_2
import com.google.android.gms.internal.mlkit_vision_common.q3_2
import com.google.android.gms.internal.mlkit_vision_common.zzii
import com.google.android.gms.internal.mlkit_vision_common.zzio
import com.google.android.gms.internal.mlkit_vision_common.zziv
import com.google.mlkit.common.MlKitException
import com.google.mlkit.common.sdkinternal.h_2

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import o3.o_2

/**
 * Scans camera frames for a QR code and passes the first decoded value, or null, to
 * resultCallback.
 */
@OptIn(ExperimentalGetImage::class)
class BarcodeAnalyser(
	val resultCallback: (String?) -> Unit
) {
	/**
	 * The frame is closed after the scan is started, and also when it carries no media image.
	 */
	fun analyze(imageProxy: b0_2) {
		// Scanner options for barcode format 256 (QR code)
		val options = B5.b_2(256)
		val factory = h_2.c().a(g_2::class.java)
		val scanner = F5.a_2(
			options,
			factory.a.d(options) as j_2,
			factory.b.a.get() as Executor,
			V7.n(if (F5.c_2.c()) "barcode-scanning" else "play-services-mlkit-barcode-scanning")
		)

		imageProxy.b.Q()?.let { mediaImage ->
			val rotationDegrees = imageProxy.e.d()
			val startTime = SystemClock.elapsedRealtime()
			G5.a_2.b(rotationDegrees)
			o_2.a("Only JPEG and YUV_420_888 are supported now", mediaImage.format == 256 || mediaImage.format == 35)
			val planes = mediaImage.planes
			val byteSize: Int
			val inputImage: G5.a_2
			if (mediaImage.format == 256) {
				// JPEG frames are decoded and rotated into a bitmap
				byteSize = mediaImage.planes[0].buffer.limit()
				o_2.a("Only JPEG is supported now", mediaImage.format == 256)
				val jpegPlanes = mediaImage.planes
				if (jpegPlanes == null || jpegPlanes.size != 1) {
					throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
				}
				val buffer = jpegPlanes[0].buffer
				// Rewinds first so the whole JPEG is read even if an earlier reader moved the
				// buffer position.
				buffer.rewind()
				val remaining = buffer.remaining()
				val bytes = ByteArray(remaining)
				buffer.get(bytes)
				val decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining)
				val bitmapWidth = decoded.width
				val bitmapHeight = decoded.height
				// Without rotation the bitmap is copied unchanged; otherwise the matrix rotates it
				// with filtering, e.g. 90 degrees swaps width and height.
				val rotated = if (rotationDegrees == 0) {
					Bitmap.createBitmap(decoded, 0, 0, bitmapWidth, bitmapHeight)
				} else {
					val matrix = Matrix()
					matrix.postRotate(rotationDegrees.toFloat())
					Bitmap.createBitmap(decoded, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
				}
				inputImage = G5.a_2(rotated)
			} else {
				for (plane in planes) {
					if (plane.buffer != null) {
						// Each plane is rewound so the detector reads its buffer from the start.
						plane.buffer.rewind()
					}
				}
				inputImage = G5.a_2(mediaImage, mediaImage.width, mediaImage.height, rotationDegrees)
				// Estimates the size for YUV 4:2:0, where chroma adds half the luma bytes, e.g. a
				// first plane limit of 307200 gives 460800.
				byteSize = mediaImage.planes[0].buffer.limit() * 3 / 2
			}

			val format = mediaImage.format
			val height = mediaImage.height
			val width = mediaImage.width
			// Obtain the shared ML Kit logger
			val logger = synchronized(d5_2::class.java) {
				// Both flag bits are set, so this value is always 3 and the missing-property check
				// below never throws.
				val setFlags = (1 or 2).toByte()
				if (setFlags.toInt() != 3) {
					val builder = StringBuilder()
					if ((setFlags.toInt() and 1) == 0) {
						builder.append(" enableFirelog")
					}
					if ((setFlags.toInt() and 2) == 0) {
						builder.append(" firelogEventType")
					}
					throw IllegalStateException("Missing required properties:".plus(builder.toString()))
				}
				val loggerOptions = P4_2()
				synchronized(d5_2::class.java) {
					// The logger is created once under the class lock and reused for later frames.
					if (d5_2.b == null) {
						d5_2.b = c5_2(4)
					}
					d5_2.b.d(loggerOptions) as W4_2
				}
			}

			// Time spent building the input image, reported in the log event.
			val constructionTime = SystemClock.elapsedRealtime() - startTime
			val event = zziv.INPUT_IMAGE_CONSTRUCTION
			val now = SystemClock.elapsedRealtime()
			val lastLogged = logger.i
			// Log input image details at most once every 30 seconds
			if (lastLogged[event] == null || now - (lastLogged[event] as Long) > TimeUnit.SECONDS.toMillis(30L)) {
				lastLogged[event] = now
				val details = k3_2()
				details.c = when (format) {
					-1 -> zzii.BITMAP
					35 -> zzii.YUV_420_888
					842094169 -> zzii.YV12
					16 -> zzii.NV16
					17 -> zzii.NV21
					else -> zzii.UNKNOWN_FORMAT
				}
				details.b = zzio.ANDROID_MEDIA_IMAGE
				// The masks clear the sign bit so the logged numbers are never negative.
				details.d = byteSize and 0x7fffffff
				details.f = height and 0x7fffffff
				details.e = width and 0x7fffffff
				details.a = 0x7fffffffffffffffL and constructionTime
				details.g = 0x7fffffff and rotationDegrees
				val imageInfo = l3_2(details)
				val eventWrapper = q3_2()
				eventWrapper.c = imageInfo
				val logEvent = X4_2(eventWrapper)
				val versionTask = logger.e
				val version = if (versionTask.m()) versionTask.i() as String else o3.l_2.c.a(logger.g)
				com.google.mlkit.common.sdkinternal.f_2.c().execute(V4_2(logger, logEvent, event, version))
			}

			val task = synchronized(scanner) {
				if (scanner.a.get()) {
					k_2.d(MlKitException("This detector is already closed!", 14))
				} else if (inputImage.c >= 32 && inputImage.d >= 32) {
					scanner.b.a(scanner.d, H5.e_2(scanner, inputImage), scanner.c.a)
				} else {
					k_2.d(MlKitException("InputImage width and height should be at least 32!", 3))
				}
			}
			val imageWidth = inputImage.c
			val imageHeight = inputImage.d
			val resultTask = task.q(F5.f_2(scanner, imageWidth, imageHeight))
			// Only the first barcode is reported; an empty or null list gives null.
			resultTask.d(O3.j_2.a, C_2 { barcodes: List<D5.a_2>? ->
				resultCallback.invoke(barcodes?.firstOrNull()?.let { it.a.i() })
			})
			resultTask.p(T_2(this))
		}

		imageProxy.close()
	}
}
