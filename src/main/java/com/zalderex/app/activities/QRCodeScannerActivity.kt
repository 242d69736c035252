package com.zalderex.app.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.zalderex.app.service.Contexts
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QRCodeScannerActivity: ComponentActivity() {

    /**
     * A refusal finishes without setResult, so the caller receives RESULT_CANCELED and no
     * "codeScanned" extra.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (!granted) finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requested on every onCreate, including recreation; an already granted permission returns
        // true without a dialog.
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)

        setContent {
            Contexts {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    QRCodeScannerView {
                        val resultIntent = Intent()
                        resultIntent.putExtra("codeScanned", it)
                        // The result must be set before finish so the caller receives the scanned
                        // code under "codeScanned".
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }
                }
            }
        }
    }
}
