/*
 * Scans a QR code with the back camera and returns its text to the caller as an activity result.
 * QRCodeScannerActivity asks for camera permission and finishes if it is refused. A scan puts the
 * text in the "codeScanned" extra with RESULT_OK and finishes. QRCodeScannerView layers the camera
 * preview, a dimmed overlay with a clear square cutout, a close icon and optional instruction
 * text. QRCodeScannerPreviewView binds the CameraX preview and image analysis to the activity
 * lifecycle and forwards non-null results from BarcodeAnalyser.
 */
package com.zalderex.app.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.di.InjectedActivity
import app.media.bodyStyle
import app.media.captionStyle
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.service.Contexts
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.utils.BarcodeAnalyser
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executors

@AndroidEntryPoint
class QRCodeScannerActivity: InjectedActivity() {

    /**
     * A denial closes the scanner without setting a result. A grant needs no action here, because
     * the composable starts the camera binding on its own.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (!granted) finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Launched before setContent on every onCreate, including after recreation. The contract
        // answers synchronously when the permission is already granted.
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)

        setContent {
            Contexts {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    QRCodeScannerView {
                        // The caller reads the scanned string from the "codeScanned" extra, and
                        // finish delivers the RESULT_OK result to it.
                        val resultIntent = Intent()
                        resultIntent.putExtra("codeScanned", it)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }
                }
            }
        }
    }
}

/**
 * Hosts a CameraX PreviewView in Compose and binds preview, still capture and image analysis to
 * the hosting activity, passing each non-null decoded code to onScan.
 */
@ExperimentalGetImage
@Composable
fun QRCodeScannerPreviewView(
    modifier: Modifier = Modifier,
    onScan: (String) -> Unit,
) {
    // A single background thread for image analysis. It is kept across recompositions and shut
    // down when the composable leaves composition.
    val executor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(executor) {
        onDispose { executor.shutdown() }
    }
    AndroidView(
        factory = { context ->
            val previewView = PreviewView(context).apply {
                scaleType = PreviewView.ScaleType.FILL_CENTER
            }
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            cameraProviderFuture.addListener({
                val cameraProvider = cameraProviderFuture.get()
                val preview = androidx.camera.core.Preview.Builder().build().also {
                    it.setSurfaceProvider(previewView.surfaceProvider)
                }
                val imageCapture = ImageCapture.Builder().build()
                // Frames are analysed on the single-thread executor, so BarcodeAnalyser runs off
                // the main thread. Null results are dropped, and only non-null codes reach onScan.
                val imageAnalyzer = ImageAnalysis.Builder().build().also {
                    it.setAnalyzer(
                        executor,
                        BarcodeAnalyser { qrCode ->
                            qrCode?.let {
                                onScan(it)
                            }
                        }
                    )
                }
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    // unbindAll clears any use cases already bound to the provider, so binding
                    // this set does not add to an earlier one.
                    cameraProvider.unbindAll()
                    // A context that is not a ComponentActivity fails this cast inside the try.
                    // The failure is caught and no camera is bound.
                    cameraProvider.bindToLifecycle(
                        context as ComponentActivity,
                        cameraSelector,
                        preview,
                        imageCapture,
                        imageAnalyzer,
                    )
                } catch (e: Exception) {
                    // Camera binding failures close the scanner without a result
                    (context as? Activity)?.finish()
                }
            }, ContextCompat.getMainExecutor(context))
            previewView
        },
        modifier = modifier,
    )
}

@ExperimentalGetImage
@Composable
fun QRCodeScannerView(
    onScan: (String) -> Unit,
) {
    // The cutout is a 250dp square, 60dp below the top and centred horizontally.
    val cutoutOffset = 60.dp
    val cutoutSize = 250.dp

    val context = LocalContext.current
    Box {
        // In Compose previews and tooling, a blue box stands in for the camera, so no camera is
        // opened there.
        if (LocalInspectionMode.current) {
            Box(
                modifier = Modifier
                    .background(
                        color = Color.Blue,
                        shape = RectangleShape,
                    )
                    .fillMaxSize(),
            )
        } else {
            QRCodeScannerPreviewView(
                modifier = Modifier.fillMaxSize(),
                onScan = onScan,
            )
        }
        // Example at density 3 on a 1080px-wide canvas: the cutout is 750px, x = (1080 - 750) / 2
        // = 165 and y = 180. The clear square then spans 165 to 915 horizontally and 180 to 930
        // vertically.
        Canvas(
            modifier = Modifier.matchParentSize(),
            onDraw = {
                val x = ((size.width - cutoutSize.toPx()) / 2)
                val y = cutoutOffset.toPx()
                // Darken everything except the cutout area
                clipRect(
                    left = x,
                    top = y,
                    right = size.width - x,
                    bottom = y + cutoutSize.toPx(),
                    clipOp = ClipOp.Difference,
                ) {
                    // Filling the whole canvas is enough, because ClipOp.Difference has already
                    // removed the cutout from the drawable area.
                    drawRect(color = Color.Gray.copy(alpha = 0.65F), size = size)
                }
            },
        )
        // Closing here finishes without calling setResult, so the caller gets the default canceled
        // result.
        FontIcon(
            icon = FontAwesomeRegularC.Icon.circleXmark,
            size = 20.dp,
            modifier = Modifier
                .padding(15.dp)
                .noRippleClickable { (context as? Activity)?.finish() }
                .align(Alignment.TopEnd),
            color = Color.White,
        )
        // Shows only the first instruction entry, and only when the index and the list exist and
        // the list is non-empty. A missing title or subtitle shows as empty text.
        LocalInfo.current.index?.qrCodeScanInstruction?.firstOrNull()?.let {
            // Vertical padding of 60 * 2 + 250 = 370dp places the text 60dp below the cutout's
            // bottom edge, which is at 310dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp, vertical = cutoutOffset * 2 + cutoutSize),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Text(
                    text = it.title ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.captionStyle(),
                )
                Text(
                    text = it.subtitle ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyStyle(),
                )
            }
        }
    }
}

/**
 * Renders in inspection mode, so it shows the blue placeholder instead of a camera feed.
 */
@ExperimentalGetImage
@Preview
@Composable
private fun Preview() {
    QRCodeScannerView(onScan = {})
}
