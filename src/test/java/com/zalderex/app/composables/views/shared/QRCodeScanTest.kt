/*
 * Checks that Explore's scan button appears only inside the QR geofences and that a scanned code
 * is handled by what it links to. Position fixes go straight to MainActivity's location listener;
 * the scanner activity is never built, and its result is handed back to MainActivity as if it had
 * decoded a code. An unknown link gives a dialog, while an app link opens its screen.
 */
package com.zalderex.app.composables.views.shared

import android.app.Activity
import android.content.Intent
import android.location.Location
import com.google.android.gms.location.LocationResult
import com.zalderex.app.CurrentApp
import com.zalderex.app.MapRenderer
import com.zalderex.app.activities.MainActivity
import com.zalderex.app.activities.QRCodeScannerActivity
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Explore's scan button, shown inside the QR geofences; a scanned code that is an app link opens its screen. */
@RunWith(RobolectricTestRunner::class)
class QRCodeScanTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    /**
     * The screen only reacts after settle lets the new fix recompose it.
     */
    private fun at(main: ActivityController<MainActivity>, latitude: Double, longitude: Double) {
        val here = Location("gps").apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() }
        main.get().positionManager.locationListener.onLocationResult(LocationResult.create(listOf(here)))
        CurrentApp.settle()
    }

    /** The scanner (a camera, which the test host lacks) hands back the decoded [code] as its result. */
    private fun scan(main: ActivityController<MainActivity>, code: String) {
        CurrentApp.click("Scan a QR code")
        // Only the started intent is checked; no scanner activity runs, as the host has no camera.
        val scanner = CurrentApp.next(main.get())!!
        assertEquals(QRCodeScannerActivity::class.java.name, scanner.component!!.className)
        // The decoded text travels in the codeScanned extra of an OK result, as the scanner would
        // send it.
        shadowOf(main.get()).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra("codeScanned", code))
        CurrentApp.settle()
    }

    @Test
    fun aScannedAppLinkOpensItsScreenInsideTheQrGeofences() {
        MapRenderer.install()
        val main = CurrentApp.startMain(located = true)
        CurrentApp.answerPermissions(main.get(), true)
        CurrentApp.click("Explore")
        // Outside every QR geofence the scan button is hidden.
        at(main, 28.4500, -81.4620)
        assertFalse(CurrentApp.has("Scan a QR code"))
        // Moved inside one; scan clicks the button, so it fails if the button never shows.
        at(main, 28.4050, -81.4620)
        scan(main, "https://park.example/nowhere")
        // A park link to no known screen gives a dialog instead.
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("Unknown QR code"))
        CurrentApp.click("OK")
        scan(main, "https://park.example/audio")
        assertTrue(CurrentApp.shown().toString(), CurrentApp.await { CurrentApp.has("Lagoon audio tour") && CurrentApp.has("Transcript") })
    }
}
