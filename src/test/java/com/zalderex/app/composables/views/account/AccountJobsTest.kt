/*
 * Drives the whole sign-up journey through real activities under Robolectric: the splash hands
 * over to the main screen, the account tab starts the login form, sign-up starts the biometrics
 * offer, and each finished child's result is handed back to its parent by hand. Every controller
 * built goes through keep, so the teardown can destroy them all in reverse order and sign the user
 * out. Each wait both sleeps, because the ParkServer answers on its own threads, and moves the
 * main looper and compose clock on, so the helpers run on the test thread in the order the screens
 * appear.
 */
package com.zalderex.app.composables.views.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import com.zalderex.app.activities.MainActivity
import com.zalderex.app.activities.SplashActivity
import com.zalderex.app.service.UserManager
import com.zalderex.stub.ParkServer
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** The account jobs from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        /**
         * A class rule, so one ParkServer serves every test of the class and wraps all of them,
         * activities included.
         */
        @get:ClassRule @JvmStatic val server = ParkServer()
    }

    /**
     * An empty compose rule hosts no content of its own; it finds the Compose trees of whatever
     * activities the test builds.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Controllers in build order, which close relies on to tear children down before their
     * parents.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Screens left open would keep animating into the next test. */
    @After fun close() {
        // Reversed so the latest screens go first; runCatching lets one already destroyed, such as
        // the splash, fail without stopping the rest.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // UserManager's sign-in outlives the activities, so it is reset too or the next test would
        // start signed in.
        UserManager.logout()
    }

    private fun <T : ActivityController<*>> keep(controller: T) = controller.also { opened += it }

    /** Runs the app's clock and main looper on: animations that never end can't stall a test. */
    private fun settle(millis: Long = 1000) {
        // idleFor moves the paused main looper's clock on by millis and runs what falls due;
        // waitForIdle then lets compose finish recomposing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        compose.waitForIdle()
    }

    /** Waits (the server answers on its own threads) until the condition holds. */
    private fun await(condition: () -> Boolean) {
        // 400 rounds of a 50 ms sleep plus a 100 ms looper advance: about 20 s of wall time and 40
        // s of app time before giving up.
        for (i in 0 until 400) {
            if (condition()) return
            Thread.sleep(50)
            settle(100)
        }
        // The printed semantics tree shows what was on screen when the wait ran out.
        dump()
        throw AssertionError("Not reached")
    }

    /** The next activity of the app that was started, and its controller. */
    private fun started(from: ActivityController<*>): Pair<Intent, ActivityController<Activity>> {
        var next: Intent? = null
        // nextStartedActivity takes each intent off Robolectric's queue, so one aimed at another
        // package is dropped and the poll goes on for the next.
        await { next = shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }; next != null }
        // The starting screen goes to the background as it would when covered by the new one.
        from.pause().stop()
        @Suppress("UNCHECKED_CAST")
        return next!! to keep(Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup())
    }

    /** Finishes a child with its result and hands that to the parent, as the system does. */
    private fun back(child: ActivityController<*>, intent: Intent, parent: ActivityController<*>) {
        // The result is only final once the child has called finish.
        await { child.get().isFinishing }
        val result = shadowOf(child.get())
        // The shadow was taken before destroy, so its result code and data are still readable
        // after.
        child.pause().stop().destroy()
        parent.start().resume()
        // The result is matched to the intent that started the child, as the parent's own launcher
        // expects.
        shadowOf(parent.get()).receiveResult(intent, result.resultCode, result.resultIntent)
        settle()
    }

    private fun main(): ActivityController<*> {
        // Launched with ACTION_MAIN, as from the launcher.
        val splash = keep(Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup())
        // The activity the splash starts only lets the splash move on; a MainActivity is then
        // built here without an intent.
        started(splash).second.destroy()
        splash.destroy()
        return keep(Robolectric.buildActivity(MainActivity::class.java).setup())
    }

    private fun dump() = println("TREE " + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))

    private fun waitFor(text: String) = await { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        waitFor(text)
        click(compose.onAllNodesWithText(text).onFirst())
    }

    private fun click(node: SemanticsNodeInteraction) {
        runCatching { node.performScrollTo() }
        node.performClick()
        settle()
    }

    /**
     * A text field whose text includes label, its label or what was typed before, has its whole
     * content replaced, not appended to.
     */
    private fun type(label: String, value: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)

    @Test
    fun signUpIsOfferedBiometricsAndSignsOut() {
        // Biometrics reported available, so finishing sign-up leads to the biometrics offer.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(Context.BIOMETRIC_SERVICE)).setCanAuthenticate(true)
        val main = main()
        tap("Account")
        tap("SIGN IN")
        val (loginIntent, login) = started(main)
        tap("CREATE ACCOUNT")
        type("First name", "Ada")
        type("Last name", "Lane")
        type("Phone number", "4075550199")
        type("Email", "ada@example")
        type("Password", "Short1!")
        click(compose.onAllNodes(isToggleable())[1])
        // The form's own checks refuse a bad email and a short password; the marketing box is optional.
        compose.onAllNodesWithText("CREATE ACCOUNT").onFirst().assertIsNotEnabled()
        type("Email", "ada@example.com")
        // Still refused: the email is now well formed but Short1! is still the password.
        compose.onAllNodesWithText("CREATE ACCOUNT").onFirst().assertIsNotEnabled()
        type("Password", "Longer1!pass")
        tap("CREATE ACCOUNT")
        // The biometrics offer: enable it, and the device's prompt accepts.
        val (offerIntent, offer) = started(login)
        tap("ENABLE NOW")
        // The shadow completes the pending BiometricPrompt session as a success.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle()
        // Set once the prompt succeeds; SignInTest shows NOT NOW leaving it false.
        assertTrue(UserManager.isDirty)
        // Results go back in reverse of the start order: offer to login, then login to main.
        back(offer, offerIntent, login)
        back(login, loginIntent, main)
        waitFor("Ada Lane")
        tap("LINK 0028")
        waitFor("ada@example.com")
        tap("SIGN OUT")
        // Sign out clears auth at once, before the account tab shows SIGN IN again.
        assertNull(UserManager.auth)
        waitFor("SIGN IN")
    }
}
