package com.zalderex.app.composables.screens.scavengerhunt

import android.content.Intent
import android.location.Location
import android.net.Uri
import com.google.android.gms.location.LocationResult
import com.zalderex.app.CurrentApp
import com.zalderex.app.activities.MainActivity
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.model.ScavengerHuntStatus
import com.zalderex.app.service.ScavengerHuntManager
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The hunt started from a ride's details, its onboarding, home and clues, items found through their app links, the reward. */
@RunWith(RobolectricTestRunner::class)
class ScavengerHuntTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    private fun check(label: String) = assertTrue("$label in ${CurrentApp.shown()}", CurrentApp.await { CurrentApp.has(label) })

    /** Back to Home from the details that the links opened on its stack. */
    private fun back(main: ActivityController<MainActivity>, times: Int) = repeat(times) {
        main.get().onBackPressedDispatcher.onBackPressed()
        CurrentApp.settle()
    }

    @Test
    fun huntStartsItsItemsAreFoundThroughTheirLinksAndTheRewardShows() {
        val main = CurrentApp.startMain(located = true)
        CurrentApp.answerPermissions(main.get(), true)
        val here = Location("gps").apply { latitude = 28.4050; longitude = -81.4620; time = System.currentTimeMillis() }
        main.get().positionManager.locationListener.onLocationResult(LocationResult.create(listOf(here)))
        // Home's progress module waits for a started hunt; a ride of the hunt invites to start it.
        CurrentApp.settle()
        assertFalse(CurrentApp.has("Find the butterflies"))
        CurrentApp.click("Thunder Coaster")
        CurrentApp.click("The butterflies beckon!")
        val home = CurrentApp.open(ModalActivity::class.java, main)
        val onboarding = CurrentApp.open(ModalActivity::class.java, home)
        CurrentApp.click("Next")
        check("Find. Scan. Win.")
        CurrentApp.click("Let's go!")
        CurrentApp.close(onboarding, home)
        check("Find all three butterflies")
        CurrentApp.click("Blue")
        check("Where the wood creaks loudest.")
        check("Not yet, keep looking")
        CurrentApp.close(home, main)
        // Each item's app link finds it: the floating button counts them.
        for ((link, found) in listOf("coaster" to "1/3", "audio" to "2/3")) {
            main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://park.example/$link")))
            check(found)
        }
        back(main, 2)
        check("Keep going")
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://park.example/lagoon")))
        check("3/3")
        back(main, 1)
        CurrentApp.click("Claim your prize!")
        val complete = CurrentApp.open(ModalActivity::class.java, main)
        check("You found all the butterflies")
        CurrentApp.click("See my prize!")
        val reward = ScavengerHuntManager.statuses.single().reward!!
        check(reward.subtitle!!)
        CurrentApp.close(complete, main)
        // The same hunt served with an empty rewards list completes too, with no prize drawn.
        val bare = main.get().info.scavengerHunts.single().copy(rewards = emptyList())
        val status = ScavengerHuntStatus(bare.code)
        bare.items.forEach { status.setFound(bare, it) }
        assertTrue(status.isComplete(bare))
        assertNull(status.reward)
    }
}
