package com.zalderex.app.composables.screens.explore

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.zalderex.app.CurrentApp
import com.zalderex.app.MapRenderer
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.shared.SortOrder
import com.zalderex.app.model.HFEActivity
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreRulesTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    private fun model() = ViewModelProvider(HFENav.instance!!.navController.currentBackStackEntry!!)[ExploreViewModel::class.java]
    private fun titles() = model().sortedActivities.map { it.title }

    @Test
    fun withoutLocationAndWithEmptyingFiltersExploreKeepsAWorkingList() {
        MapRenderer.install()
        // The device never learns where the guest is.
        val main = CurrentApp.startMain()
        CurrentApp.click("Explore")
        CurrentApp.await { CurrentApp.has("Rides") }
        CurrentApp.click("Rides")
        assertTrue(CurrentApp.await { titles().size > 2 })
        val rides = titles()

        // Without a location there is no distance order: by name, by times, and back.
        assertEquals(SortOrder.Alpha, model().sortOrder)
        val seen = mutableSetOf<SortOrder>()
        repeat(3) {
            seen.add(model().sortOrder)
            CurrentApp.click("BUTTON 01B1")
        }
        assertEquals(setOf(SortOrder.Alpha, SortOrder.Times), seen)

        // Thrill rides that a 36 in. guest may ride: none, so the sheet can't apply it and the list stays.
        CurrentApp.click("BUTTON 018E")
        CurrentApp.click("Thrill")
        val slider = CurrentApp.nodes().first { it.config.getOrNull(SemanticsActions.SetProgress) != null }
        slider.config[SemanticsActions.SetProgress].action!!.invoke(2f)
        CurrentApp.settle(300)
        val apply = CurrentApp.find("VIEW 0 RESULTS")!!
        assertTrue(generateSequence(apply) { it.parent }.any { it.config.getOrNull(SemanticsProperties.Disabled) != null })
        CurrentApp.click("VIEW 0 RESULTS")
        assertTrue(CurrentApp.has("Filters"))
        CurrentApp.click("Back")
        assertFalse(CurrentApp.has("Filters"))
        assertEquals(rides.toSet(), titles().toSet())

        // A filter applied to one list is gone once another list was chosen and this one again.
        CurrentApp.click("BUTTON 018E")
        CurrentApp.click("Thrill")
        CurrentApp.click("VIEW 2 RESULTS")
        assertTrue(CurrentApp.await { titles().size == 2 })
        CurrentApp.click("Shows")
        CurrentApp.click("Rides")
        assertTrue("${titles()}", CurrentApp.await { titles().toSet() == rides.toSet() })

        // A place served without a location (the concert) is neither found nor put on the map.
        CurrentApp.click("Rides")
        CurrentApp.type("Search rides, shows and food", "Garden Stage")
        assertTrue("${titles()}", CurrentApp.await { "Garden Stage" in titles() })
        assertFalse("Garden Stage Concert" in titles())
        assertTrue(model().poisForMap.all { it.coordinate != null })

        // Search scores less than one apart still rank, and an untitled place sorts first by name from any position.
        fun activity(id: String, title: String?) = HFEActivity().also { it.id = id; it.title = title }
        val (tower, coaster, untitled) = listOf(activity("104", "Sky Tower"), activity("101", "Thunder Coaster"), activity("0", null))
        val relevance = SortOrder.Relevance.comparator(model().info, main.get().positionManager, mapOf("104" to 1.0, "101" to 1.4))
        assertEquals(listOf("Thunder Coaster", "Sky Tower"), listOf(tower, coaster).sortedWith(relevance).map { it.title })
        val byName = SortOrder.Alpha.comparator(model().info, main.get().positionManager, emptyMap())
        assertEquals(listOf(null, "Sky Tower", "Thunder Coaster"), listOf(coaster, untitled, tower).sortedWith(byName).map { it.title })
    }
}
