package com.zalderex.app.forks.barcodes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Dp
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

/**
 * The code formats a ticket shows.
 */
enum class BarcodeType(val format: BarcodeFormat) {
    QR_CODE(BarcodeFormat.QR_CODE),
    CODE_128(BarcodeFormat.CODE_128);

    /**
     * Whether the value can be encoded in this format: any text in a QR code, printable ASCII in
     * Code 128.
     */
    fun isValueValid(value: String): Boolean =
        value.isNotEmpty() && (this == QR_CODE || value.all { it.code in 32..126 })
}

/**
 * Draws value as a code of the given type, encoded at resolutionFactor pixels per dp; while there
 * is no image, a progress indicator shows if showProgress is set.
 */
@Composable
fun Barcode(
    modifier: Modifier = Modifier,
    showProgress: Boolean = true,
    resolutionFactor: Int = 1,
    width: Dp,
    height: Dp,
    type: BarcodeType,
    value: String,
) {
    val bitmap = remember(value, type, width, height, resolutionFactor) {
        runCatching {
            BarcodeEncoder().encodeBitmap(
                value, type.format, (width.value * resolutionFactor).toInt(), (height.value * resolutionFactor).toInt()
            ).asImageBitmap()
        }.getOrNull()
    }
    Box(modifier) {
        if (bitmap != null) {
            Image(bitmap, contentDescription = value, modifier = Modifier.fillMaxSize())
        } else if (showProgress) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
