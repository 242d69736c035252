/*
 * Lifecycle callback that restyles the action bar of inbox message activities and drives location
 * updates from how many activities are started. Each created inbox activity gets a custom
 * action-bar view whose text shows the bar's title and whose button finishes the activity. Each
 * start may request location through positionManager, and startedCount lets the last stop remove
 * the listener. positionManager is lateinit, so it must be assigned before the first start or
 * stop.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.zalderex.app.activities.OnboardingActivity
import com.zalderex.app.activities.SplashActivity
import com.zalderex.app.config.Config
import com.zalderex.app.service.PositionManager
import com.galsavan.iterableapi.ui.inbox.IterableInboxMessageActivity
import androidx.core.content.ContextCompat

class ActivityLifecycleTracker() : Application.ActivityLifecycleCallbacks  {
    @JvmField
    var startedCount: Int = 0
    lateinit var positionManager: PositionManager
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        try {
            if (activity is IterableInboxMessageActivity) {
                // Display options are given as (value, mask).
                val supportActionBar = activity.supportActionBar
                if (supportActionBar != null) {
                    // Each call changes only the bits in its mask: this one clears a bit, the next
                    // sets one and the third clears another, before the custom view goes in.
                    supportActionBar.setDisplayOptions(0, 4)
                }
                val supportActionBar2 = activity.supportActionBar
                if (supportActionBar2 != null) {
                    supportActionBar2.setDisplayOptions(16, 16)
                }
                val supportActionBar3 = activity.supportActionBar
                if (supportActionBar3 != null) {
                    supportActionBar3.setDisplayOptions(0, 8)
                }
                val supportActionBar4 = activity.supportActionBar
                if (supportActionBar4 != null) {
                    val actionBar = supportActionBar4
                    // Inflated without a parent; setCustomView adds it to the bar.
                    val customView: View = LayoutInflater.from(actionBar.themedContext)
                        .inflate(2131558459, null)
                    actionBar.customView = customView
                }
                val supportActionBar5 =

                    activity.supportActionBar
                if (supportActionBar5 != null) {
                    val view: View? = supportActionBar5.customView
                    if (view != null) {
                        // Either lookup can be null if the inflated layout lacks that id, and each
                        // piece is wired only when found.
                        val viewById: ImageButton? = view.findViewById<View?>(2131362120) as ImageButton?
                        val textView: TextView? = view.findViewById<View?>(2131362121) as TextView?
                        if (textView != null) {
                            val supportActionBar6 = activity.supportActionBar
                            // Falls back to an empty title if the bar is null at this point.
                            val title: CharSequence = supportActionBar6?.let {
                                it.title
                            } ?: ""
                            textView.setText(title)
                        }
                        if (viewById != null) {
                            viewById.setOnClickListener(FinishActivityListener(activity))
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Any failure while restyling is printed and swallowed, so activity creation still
            // goes on.
            e.printStackTrace()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Reads as (not splash and not onboarding) or (not onboarding and coarse location
        // granted): a splash activity requests only with the permission, onboarding never does,
        // and any other activity always does.
        if (activity !is SplashActivity && activity !is OnboardingActivity
            || activity !is OnboardingActivity
            && ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            positionManager.requestLocationUpdates(activity)
        }
        ++this.startedCount
    }

    override fun onActivityStopped(activity: Activity) {
        // Stop location updates once no activity is started any more.
        if (--this.startedCount == 0) {
            val positionManager = this.positionManager
            if (Config.Map.usesLocation) {
                positionManager.locationClient.removeLocationUpdates(positionManager.locationListener)
            }
        }
    }
}
