package com.zalderex.app.composables.screens.explore

import android.location.Location
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.zalderex.app.CurrentApp
import com.zalderex.app.MapRenderer
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.shared.SortOrder
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreScreenTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    private fun model() = ViewModelProvider(HFENav.instance!!.navController.currentBackStackEntry!!)[ExploreViewModel::class.java]
    private fun titles() = model().sortedActivities.map { it.title }

    private fun type(text: String) {
        val field = CurrentApp.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** Moves the filter sheet's [index]th slider to [value] (1 is its first option). */
    private fun slide(index: Int, value: Float) {
        val slider = CurrentApp.nodes().filter { it.config.getOrNull(SemanticsActions.SetProgress) != null }[index]
        slider.config[SemanticsActions.SetProgress].action!!.invoke(value)
        CurrentApp.settle(300)
    }

    @Test
    fun exploreListsSearchesFiltersAndSortsTheServedActivities() {
        MapRenderer.install()
        val main = CurrentApp.startMain()
        val here = Location("gps").apply { latitude = 28.4050; longitude = -81.4620; time = System.currentTimeMillis() }
        main.get().positionManager.locationListener.onLocationResult(LocationResult.create(listOf(here)))
        CurrentApp.click("Explore")
        // The featured activity is listed and marked on the map, which moves its camera to it.
        assertTrue("${CurrentApp.shown()} ${MapRenderer.map.markers()}", CurrentApp.await { CurrentApp.has("Thunder Coaster") && MapRenderer.map.markers().isNotEmpty() })
        assertEquals(listOf(LatLng(28.406, -81.464)), MapRenderer.map.markers())

        type("Sea Lion")
        assertTrue("${titles()}", CurrentApp.await { titles().firstOrNull() == "Sea Lion Splash" && CurrentApp.has("Sea Lion Splash") })
        type("qwxzv")
        assertTrue("${CurrentApp.shown()}", CurrentApp.await { titles().isEmpty() && CurrentApp.has("\u201cqwxzv\u201d") })
        type("")
        assertTrue(CurrentApp.await { CurrentApp.has("Rides") })
        CurrentApp.click("Rides")
        assertTrue(CurrentApp.await { model().selectedActivityList?.title == "Rides" && titles().size > 2 })
        val rides = titles()
        // Each sort order reorders the list: nearest first, shortest wait first, by name.
        val seen = mutableMapOf<SortOrder, List<String?>>()
        repeat(3) {
            seen[model().sortOrder] = titles()
            CurrentApp.click("BUTTON 01B1")
            CurrentApp.await { !seen.containsKey(model().sortOrder) }
        }
        assertEquals(setOf(SortOrder.Distance, SortOrder.Times, SortOrder.Alpha), seen.keys)
        assertEquals(seen[SortOrder.Alpha]!!.sortedBy { it }, seen[SortOrder.Alpha])
        assertEquals("$seen", 3, seen.values.toSet().size)

        // A filter narrows the list to the thrill rides; clearing it restores the list.
        CurrentApp.click("BUTTON 018E")
        CurrentApp.click("Thrill")
        CurrentApp.click("VIEW 2 RESULTS")
        assertTrue("${titles()}", CurrentApp.await { titles().toSet() == setOf("Thunder Coaster", "Wave Rider") })
        CurrentApp.click("BUTTON 018E")
        CurrentApp.click("Thrill")
        CurrentApp.click("VIEW ALL")
        assertTrue("${titles()}", CurrentApp.await { titles().toSet() == rides.toSet() })

        // Height: rides up to the chosen minimum height (the second of 32, 36, 42, 48) stay.
        CurrentApp.click("BUTTON 018E")
        // Nothing picked yet: each slider reads its "any" value and its low end.
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("Any height") && CurrentApp.has("Any wait") && CurrentApp.has("Any"))
        slide(0, 2f)
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("36\" Minimum Height"))
        CurrentApp.click("VIEW 3 RESULTS")
        assertTrue("${titles()}", CurrentApp.await { titles().toSet() == setOf("Lazy River Raft", "Kiddie Carousel", "Sky Tower") })
        // Wait time: reset, then the slider's first stop, the shortest served wait: rides waiting longer go.
        CurrentApp.click("BUTTON 018E")
        CurrentApp.click("Reset")
        slide(1, 1f)
        val limit = CurrentApp.shown().firstNotNullOf { Regex("Up to (\\d+) minutes").find(it) }.groupValues[1].toInt()
        CurrentApp.click("VIEW", substring = true)
        val waits = rides.associateWith { t -> model().info.index!!.activities!!.first { it.title == t }.getWaitTime(model().info, main.get().positionManager) }
        assertEquals("$waits", waits.values.filterNotNull().min(), limit)
        assertTrue("$limit $waits ${titles()}", CurrentApp.await { titles().toSet() == rides.filter { (waits[it] ?: 0) <= limit }.toSet() })
        assertTrue("$waits", titles().size in 1 until rides.size)

        // Dietary and mobile order on the dining list: vegetarian places, then only those taking mobile orders.
        CurrentApp.click("Dining")
        CurrentApp.click("BUTTON 018E")
        CurrentApp.click("Vegetarian")
        CurrentApp.click("VIEW 2 RESULTS")
        assertTrue("${titles()}", CurrentApp.await { titles().toSet() == setOf("Harbor Grill", "Sweet Treats") })
        CurrentApp.click("BUTTON 018E")
        CurrentApp.click("Mobile order")
        CurrentApp.click("VIEW 1 RESULTS")
        assertTrue("${titles()}", CurrentApp.await { titles() == listOf("Harbor Grill") })

        // The focused, empty search field suggests the parks' searches and activities; taking one searches it.
        type("")
        val field = CurrentApp.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.RequestFocus].action!!.invoke()
        assertTrue(CurrentApp.shown().toString(), CurrentApp.await { CurrentApp.has("Suggested") && CurrentApp.has("Dolphin Dreams") })
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("parade") && CurrentApp.has("Thunder Coaster"))
        CurrentApp.click("coaster")
        assertTrue("${titles()}", CurrentApp.await { model().searchText == "coaster" && titles().firstOrNull() == "Thunder Coaster" })
        type("")
        assertTrue(CurrentApp.await { CurrentApp.has("Dolphin Dreams") })
        CurrentApp.click("Dolphin Dreams")
        assertTrue(CurrentApp.await { HFENav.instance!!.navController.currentBackStackEntry?.arguments?.getString("activityId") == "211" })

        // Home's "Order food" opens Explore on the dining list with the mobile-order filter on.
        CurrentApp.click("Home")
        CurrentApp.click("Order food")
        assertTrue("${titles()}", CurrentApp.await { model().selectedActivityList?.id == "dining" && titles().toSet() == setOf("Harbor Grill", "Beach Shack") })
    }
}
