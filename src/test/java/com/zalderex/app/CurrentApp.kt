package com.zalderex.app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zalderex.app.activities.MainActivity
import com.zalderex.app.activities.OnboardingActivity
import com.zalderex.app.activities.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The current app as its host runs it, for the job tests: the start from the launcher (Splash waits
 * for the sync, Onboarding on a first run, then Main), each screen opened from the intent the app
 * starts with the one below it stopped, and Compose nodes of the shown windows found and tapped by
 * text or content description. Tests hold the stand-in server (`@get:ClassRule val server = ParkServer()`).
 */
object CurrentApp {
    private var crash: Throwable? = null

    /**
     * A crash of the app (Crashlytics' handler ends the process) fails the test with its cause:
     * called once the app is created (by [launch]; a test that builds another screen first calls
     * it), and by every wait below.
     */
    fun watchCrashes() {
        if (Thread.getDefaultUncaughtExceptionHandler() !is Catcher) Thread.setDefaultUncaughtExceptionHandler(Catcher())
        // What the device hands in: the map's camera updates, and a media decoder for which every
        // source prepares at once and lasts a minute (Robolectric resets its shadows per test).
        CameraUpdateFactory.zza(cameraUpdates)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Animations end at once, as with the developer setting: an endless one would else ask
        // for frames forever while the looper idles.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        crash?.let { crash = null; throw AssertionError("The app crashed", it) }
    }

    private class Catcher : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) { crash = e }
    }

    /**
     * The map library's camera-update factory, which Play services hands in on a device: each
     * update the app makes holds its call, e.g. `("newLatLngBounds", [bounds, padding])`.
     */
    private val cameraUpdates = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, method, args ->
        if (method.name == "asBinder") null else ObjectWrapper.wrap(method.name to args?.toList())
    } as ICameraUpdateFactoryDelegate

    /** The call that made a camera update (see [cameraUpdates]). */
    @Suppress("UNCHECKED_CAST")
    fun call(update: CameraUpdate) = ObjectWrapper.unwrap(update.zza()) as Pair<String, List<Any?>?>

    /**
     * One frame: posted work and effects run, then each Compose root measures and places what
     * changed (a view does that as it draws, which never happens here).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots().forEach { it.measureAndLayoutForTest() }
    }

    /** Runs the main looper while the app's threads talk to the server, until the condition holds. */
    fun await(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            watchCrashes()
            if (condition()) return true
            frame()
            Thread.sleep(50)
        }
        return condition()
    }

    /** Lets posted work, effects and frames run for a while (animations, short server calls). */
    fun settle(millis: Long = 1000) {
        for (i in 0 until millis / 50) {
            watchCrashes()
            frame()
            Thread.sleep(10)
        }
        watchCrashes()
    }

    /** The next screen that [activity] starts, waited for; permission requests (answered apart) are passed over. */
    fun next(activity: Activity): Intent? {
        var next: Intent? = null
        await {
            next = shadowOf(activity).nextStartedActivity
            while (next?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) next = shadowOf(activity).nextStartedActivity
            next != null
        }
        return next
    }

    /** The screen that [from] started last, opened as the system does: [from] stops below it. */
    fun <T : Activity> open(type: Class<T>, from: ActivityController<*>, finishFrom: Boolean = false): ActivityController<T> {
        val next = next(from.get())
        check(next?.component?.className == type.name) { "Started ${next?.component}, not ${type.name}, with ${shown()} shown" }
        from.pause().stop()
        if (finishFrom) from.destroy()
        return Robolectric.buildActivity(type, next).setup()
    }

    /** A screen that finished: the one below comes back to the front. */
    fun close(finished: ActivityController<*>, below: ActivityController<*>) {
        finished.pause()
        below.restart().resume()
        finished.stop().destroy()
        settle(200)
    }

    /** A screen that finished with a result (a sign-in, an added card): the one below comes back and receives it. */
    fun back(finished: ActivityController<*>, below: ActivityController<*>) {
        check(await { finished.get().isFinishing }) { "${finished.get()} never finished, with ${shown()} shown" }
        val result = shadowOf(finished.get())
        close(finished, below)
        shadowOf(below.get()).receiveResult(finished.intent, result.resultCode, result.resultIntent)
        settle()
    }

    /** The launcher start: Splash, once synced, hands over to Onboarding or Main and closes. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): ActivityController<SplashActivity> {
        watchCrashes()
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
    }

    /** From the launcher to Main; on a first run Onboarding is skipped (its permission ask answered [located]). */
    fun startMain(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), located: Boolean = false): ActivityController<MainActivity> {
        val splash = launch(intent)
        var next = next(splash.get())
        splash.pause().stop().destroy()
        if (next?.component?.className == OnboardingActivity::class.java.name) {
            val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup()
            settle()
            click("Skip")
            answerPermissions(onboarding.get(), located)
            next = next(onboarding.get())
            onboarding.pause().stop().destroy()
        }
        check(next?.component?.className == MainActivity::class.java.name) { "Started ${next?.component}" }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { settle() }
    }

    private var answered: Any? = null

    /** Answers the activity's last permission request as the user would; false when none is pending. */
    fun answerPermissions(activity: Activity, granted: Boolean): Boolean {
        val request = shadowOf(activity).lastRequestedPermission
        if (request == null || request === answered) return false
        answered = request
        val app = shadowOf(activity.application)
        if (granted) app.grantPermissions(*request.requestedPermissions) else app.denyPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        (activity as ComponentActivity).activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK,
            Intent().putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, request.requestedPermissions)
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, IntArray(request.requestedPermissions.size) { result }))
        settle(200)
        return true
    }

    /** The Compose roots of every window shown, the newest (topmost) first. */
    fun roots(): List<RootForTest> {
        val global = WindowManagerGlobal.getInstance()
        val views = global.viewRootNames.mapNotNull { global.getRootView(it) }.reversed()
        return views.filter { it.isShown }.flatMap { composeRoots(it) }
    }

    private fun composeRoots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every semantics node (unmerged) of the shown windows, topmost window first. */
    fun nodes(): List<SemanticsNode> = roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The texts and content descriptions that a node shows. */
    fun labels(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    /** The first node whose text or content description is [label] (or holds it, with [substring]), in any case unless [ignoreCase] is false. */
    fun find(label: String, substring: Boolean = false, ignoreCase: Boolean = true): SemanticsNode? =
        nodes().firstOrNull { node -> labels(node).any { if (substring) it.contains(label, ignoreCase) else it.equals(label, ignoreCase) } }

    fun has(label: String, substring: Boolean = false) = find(label, substring) != null

    /** All labels shown, for failure messages. */
    fun shown(): List<String> = nodes().flatMap { labels(it) }

    /** Types [text] into the text field labelled [label] (its label, placeholder or current text), replacing what it holds. */
    fun type(label: String, text: String) {
        var node = find(label) ?: throw AssertionError("No \"$label\" among ${shown()}")
        while (node.config.getOrNull(SemanticsActions.SetText) == null) {
            node = node.parent ?: throw AssertionError("\"$label\" is no text field")
        }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(200)
    }

    /** From Main: searches Explore for [query] and opens the details of the [title] found. */
    fun openFromExploreSearch(query: String, title: String) {
        click("Explore")
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(query))
        if (!await { has(title) }) throw AssertionError("No \"$title\" among ${shown()}")
        click(title)
    }

    /** Taps the node labelled [label]: the nearest clickable node that holds it. */
    fun click(label: String, substring: Boolean = false, ignoreCase: Boolean = true) {
        var node = find(label, substring, ignoreCase) ?: throw AssertionError("No \"$label\" among ${shown()}")
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) {
            node = node.parent ?: throw AssertionError("\"$label\" is not clickable")
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(500)
    }
}
