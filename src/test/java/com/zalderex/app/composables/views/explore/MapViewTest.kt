/*
 * Drives the Explore ride list over a map recorded by MapRenderer: which markers each level shows,
 * the level selector and its info dialog, marker taps, and list picks that cross levels. State is
 * read both from the map (its markers, added objects and camera) and from the ExploreViewModel of
 * the current navigation entry. Level changes redraw markers and tile overlays after the screen
 * updates, so every check on them is awaited.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.zalderex.app.CurrentApp
import com.zalderex.app.MapRenderer
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.screens.explore.ExploreViewModel
import com.zalderex.app.utils.MapTileDownloader
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapViewTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    /**
     * ViewModelProvider returns the model already stored for the current back stack entry, so this
     * is the instance the screen itself uses.
     */
    private fun model() = ViewModelProvider(HFENav.instance!!.navController.currentBackStackEntry!!)[ExploreViewModel::class.java]
    /**
     * Searches the node and all its descendants, used to tell the ride list apart from other
     * scrollable nodes.
     */
    private fun holds(node: SemanticsNode, label: String): Boolean = label in CurrentApp.labels(node) || node.children.any { holds(it, label) }
    /**
     * Positions of served rides; markers are compared with these by equality, so they must match
     * exactly.
     */
    private val coaster = LatLng(28.406, -81.464)
    private val raft = LatLng(28.404, -81.46)
    private val waveRider = LatLng(28.395, -81.46)
    private val carousel = LatLng(28.4045, -81.466)

    @Test
    fun mapLevelsAndMarkerTapsOnTheExploreMap() {
        // Installed before the app starts, so the Explore screen's map is the recorded one.
        MapRenderer.install()
        CurrentApp.startMain()
        CurrentApp.click("Explore")
        CurrentApp.await { CurrentApp.has("Rides") }
        CurrentApp.click("Rides")
        val map = MapRenderer.map
        // The default level (Ground Level) marks its rides and those of every level; Upper Deck's alone stay off.
        assertTrue("${map.markers()}", CurrentApp.await { raft in map.markers() && coaster in map.markers() })
        // Read once the awaited markers are in, so no wait is needed.
        assertFalse(waveRider in map.markers())

        // Upper Deck: its rides are marked, Ground Level's alone are not, and its own tiles are drawn.
        CurrentApp.click("Upper Deck")
        assertTrue("${map.markers()}", CurrentApp.await { waveRider in map.markers() && carousel in map.markers() && raft !in map.markers() && coaster !in map.markers() })
        // The model's level follows the selector: lv2 once Upper Deck is picked.
        assertEquals("lv2", model().defaultMapLevel?.id)
        // Tile overlays in the order added; the last belongs to the level now shown.
        val tiles = map.added.mapNotNull { it.get(MapTileDownloader::class.java) }
        assertTrue(tiles.last().urlTemplate, tiles.last().urlTemplate.startsWith("http://127.0.0.1:18080/tiles/upper-deck/"))
        // The selector's info icon describes each level.
        val selector = generateSequence(CurrentApp.find("Upper Deck")) { it.parent }.first { p -> p.children.any { CurrentApp.labels(it) == listOf("") } }
        // Invoked directly, as a node with no text can't be found by click.
        selector.children.first { CurrentApp.labels(it) == listOf("") }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(CurrentApp.shown().toString(), CurrentApp.await { CurrentApp.has("Map levels") && CurrentApp.has("Second floor walkways") && CurrentApp.has("Street level") })
        CurrentApp.click("Done")

        // Tapping a marker from afar zooms to it; tapped again, it shows its card, whose tap opens its details.
        assertTrue(map.tap(carousel))
        assertTrue(CurrentApp.await { map.get(CameraPosition::class.java)!!.let { it.target == carousel && it.zoom == 16f } })
        assertEquals(null, model().selectedActivity)
        assertTrue(map.tap(carousel))
        assertTrue(CurrentApp.await { model().selectedActivity?.id == "103" })
        // A ride on another level, picked in the list (scrolled to it), brings the map to its level.
        val list = CurrentApp.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null && holds(it, "Kiddie Carousel") }
        // Items off screen may not be composed, so the list is scrolled to index 1 before the
        // raft's text can be found.
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(1)
        assertTrue(CurrentApp.await { CurrentApp.has("Lazy River Raft") })
        CurrentApp.click("Lazy River Raft")
        // Picking the raft, which sits on lv1, switches the map's level and marks the raft again.
        assertTrue(CurrentApp.await { model().selectedActivity?.id == "102" && model().defaultMapLevel?.id == "lv1" && raft in map.markers() })
        // A second click on the selected ride opens its details, whose route carries activityId
        // 102.
        CurrentApp.click("Lazy River Raft")
        assertTrue(CurrentApp.shown().toString(), CurrentApp.await { HFENav.instance!!.navController.currentBackStackEntry?.arguments?.getString("activityId") == "102" })
    }
}
