package com.zalderex.app.utils

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Scans camera frames for a QR code and passes the first decoded value, or null, to
 * resultCallback.
 */
@OptIn(ExperimentalGetImage::class)
class BarcodeAnalyser(
	val resultCallback: (String?) -> Unit
) : ImageAnalysis.Analyzer {
	// Scanner options for barcode format 256 (QR code)
	private val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
	private val scanner = BarcodeScanning.getClient(options)

	/**
	 * The frame is closed after the scan completes, and also when it carries no media image.
	 */
	override fun analyze(imageProxy: ImageProxy) {

		imageProxy.image?.let { mediaImage ->
			val rotationDegrees = imageProxy.imageInfo.rotationDegrees
			scanner.process(InputImage.fromMediaImage(mediaImage, rotationDegrees))
				// Only the first barcode is reported; an empty or null list gives null.
				.addOnSuccessListener { barcodes: List<Barcode>? ->
					resultCallback.invoke(barcodes?.firstOrNull()?.rawValue)
				}
				.addOnCompleteListener { imageProxy.close() }
		} ?: imageProxy.close()
	}
}
