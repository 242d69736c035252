/*
 * Checks details screens against the stub park server. One test opens three Home cards in turn and
 * waits for the text each details screen should show. The other rewrites the served daily schedule
 * so one activity has no events, then checks its status says closed and gives an opening time.
 */
package com.zalderex.app.composables.screens.details

import com.zalderex.app.CurrentApp
import com.fasterxml.jackson.databind.node.ObjectNode
import com.zalderex.app.MapRenderer
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class POIDetailsViewTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @Test
    fun tappingARideAShowAndARestaurantOnHomeOpensTheirDetails() {
        // Each from Home: a card of Home's carousels, then sections of its kind, then back to Home.
        val sections = mapOf(
            "Thunder Coaster" to listOf("GUESTS MUST BE AT LEAST 48 IN.", "Wait time alert off", "Coaster sounds", "Secure loose items",
                "Climb 120 feet and drop into the ravine.", "Lockers at the entrance."),
            "Sea Lion Splash" to listOf("5:00 PM", "Splash Stadium"),
            "Harbor Grill" to listOf("Lunch and dinner", "Order ahead"),
        )
        MapRenderer.install()
        val main = CurrentApp.startMain()
        for ((name, shown) in sections) {
            assertTrue(CurrentApp.await { CurrentApp.has(name) })
            CurrentApp.click(name)
            // Substring matching lets a label match inside longer text, and the failure message
            // lists the shown labels so a missing section can be found.
            assertTrue("$name: ${CurrentApp.shown()}", CurrentApp.await { shown.all { CurrentApp.has(it, substring = true) } })
            // Going back returns to Home, so the next turn of the loop finds its card there, and
            // settle lets the screen recompose first.
            main.get().onBackPressedDispatcher.onBackPressed()
            CurrentApp.settle()
        }
    }

    @Test
    fun anInformationPlaceWithNoHoursLeftTodayShowsWhenItOpensTomorrow() {
        // First Aid (open 9 AM to 9 PM) is served with no hours today: its status gives tomorrow's opening.
        val served = ParkServer()
        server.handle("GET", "/api/park/dailyschedulebytime") { request ->
            val days = ParkServer.JSON.readTree(served.dispatch(request).body)
            // Only matching activities of the first served day are changed, and putArray replaces
            // their events with an empty array.
            days[0]["activities"].filter { it["cmsKey"].asText() == "161" }.forEach { (it as ObjectNode).putArray("events") }
            ParkServer.Reply.json(days)
        }
        MapRenderer.install()
        CurrentApp.startMain()
        CurrentApp.openFromExploreSearch("First", "First Aid")
        assertTrue(CurrentApp.shown().toString(), CurrentApp.await { CurrentApp.has("Closed") && CurrentApp.has("Opens at 9:00 AM") })
    }
}
