/*
 * Opens a point of interest's details from Explore search, follows its lagoon-map button and
 * checks the navigation result: the current back stack route is an indoor map for item "141", the
 * place's name is still shown and the button is gone.
 */
package com.zalderex.app.composables.screens.details

import com.zalderex.app.CurrentApp
import com.zalderex.app.MapRenderer
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IndoorMapViewTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @Test
    fun theIndoorMapOpensFromTheDetailsOfAPoiThatHasOne() {
        MapRenderer.install()
        CurrentApp.startMain()
        CurrentApp.openFromExploreSearch("Lagoon", "Flamingo Lagoon")
        assertTrue(CurrentApp.await { CurrentApp.has("OPEN LAGOON MAP") })
        CurrentApp.click("OPEN LAGOON MAP")
        // The lagoon's map fills the screen, its card below.
        val entry = HFENav.instance!!.navController.currentBackStackEntry!!
        assertTrue(entry.destination.route!!, entry.destination.route!!.contains("indoorMap"))
        // Bundle.getString returns null when the argument is absent or stored as another type, so
        // this also fails if itemId is not passed as a string.
        assertEquals("141", entry.arguments?.getString("itemId"))
        assertTrue(CurrentApp.has("Flamingo Lagoon") && !CurrentApp.has("OPEN LAGOON MAP"))
    }
}
