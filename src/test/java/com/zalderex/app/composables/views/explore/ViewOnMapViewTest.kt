/*
 * Puts the guest at the park's gate through MainActivity's location listener, opens Thunder
 * Coaster's directions, checks the routes drawn on the recorded map against the served graph, and
 * follows driving directions out to a maps app.
 */
package com.zalderex.app.composables.views.explore

import android.content.Intent
import android.location.Location
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.zalderex.app.CurrentApp
import com.zalderex.app.MapRenderer
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class ViewOnMapViewTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @Test
    fun directionsFromARidesDetailsRouteOverTheServedGraph() {
        // Any source played through MediaPlayer gets a 60 000 ms length, as the shadow needs media
        // info for each data source it is given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        MapRenderer.install()
        val main = CurrentApp.startMain()
        // The guest stands at the park's gate.
        val gate = Location("gps").apply { latitude = 28.4003; longitude = -81.4695; time = System.currentTimeMillis() }
        // The fix goes straight to the listener, with no location provider involved.
        main.get().positionManager.locationListener.onLocationResult(LocationResult.create(listOf(gate)))
        CurrentApp.click("Thunder Coaster")
        assertTrue(CurrentApp.await { CurrentApp.has("DIRECTIONS") })
        CurrentApp.click("DIRECTIONS")
        // Each routing method's route is drawn: gate, square, coaster (the served graph's nodes).
        val lines = { MapRenderer.map.added.mapNotNull { it.get(PolylineOptions::class.java)?.points } }
        assertTrue(CurrentApp.shown().toString(), CurrentApp.await { lines().isNotEmpty() && CurrentApp.has("To Thunder Coaster") })
        val path = listOf(LatLng(28.406, -81.464), LatLng(28.405, -81.462), LatLng(28.4003, -81.4695))
        // As a set, routes drawn by several methods collapse to one when they agree; the points
        // run from coaster to square to gate.
        assertEquals(setOf(path), lines().toSet())
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("START") && CurrentApp.has("0.7 mi"))
        // Driving directions hand the ride's place over to a maps app.
        CurrentApp.click("DRIVING DIRECTIONS")
        CurrentApp.click("Open maps")
        // peek leaves the intent queued, so the next line still gets it.
        CurrentApp.await { shadowOf(main.get()).peekNextStartedActivity() != null }
        val maps = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // The coaster's coordinates with six decimals, as a geo query rather than a point.
        assertTrue(maps.dataString, maps.dataString!!.startsWith("geo:0,0?q=28.406000,-81.464000"))
    }
}
