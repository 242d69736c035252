/*
 * Starts the main screen against the stub park server, then waits until each expected Home module
 * label is shown.
 */
package com.zalderex.app.composables.screens.home

import com.zalderex.app.CurrentApp
import com.zalderex.app.MapRenderer
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewTest {
    companion object {
        /**
         * As a JUnit class rule, one server runs for the whole class; the getter annotation and
         * JvmStatic give JUnit the public static method it requires.
         */
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @Test
    fun homeTabShowsTheModulesOfTheServedIndex() {
        MapRenderer.install()
        CurrentApp.startMain()
        // One line of each module type the served index lists, in its order.
        val modules = listOf("Now open longer", "Explore the parks", "Your tickets", "See your tickets and orders",
            "Plan your visit", "Getting here", "Follow us", "Enjoying the app?", "Blooms everywhere this month",
            "Contact us", "Our picks", "My lists", "Shows", "Food orders")
        // Checks only that every label is present, not their order; on timeout, the message lists
        // the labels that were shown.
        assertTrue(CurrentApp.shown().toString(), CurrentApp.await { modules.all { CurrentApp.has(it) } })
    }
}
