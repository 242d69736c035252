package app.di

import actionbar.DecorBarController
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import checks.ArgumentChecks
import com.zalderex.app.activities.OnboardingActivity
import com.zalderex.app.activities.SplashActivity
import com.zalderex.app.config.Config
import com.zalderex.app.service.PositionManager
import com.galsavan.iterableapi.ui.inbox.IterableInboxMessageActivity
import listeners.ListenerSlot
import location.PositionCallback
import permissions.PermissionCheck
import tasks.ResultContinuation

/**
 * startedCount is started minus stopped activities; reaching zero stops location updates.
 */
class ActivityLifecycleTracker() : Application.ActivityLifecycleCallbacks  {
    @JvmField
    var startedCount: Int = 0
    /**
     * Must be assigned before the first start or stop callback, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var positionManager: PositionManager
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        try {
            // The action bar is fetched and null-checked again before every step, so a missing bar
            // skips each step without failing.
            if (activity is IterableInboxMessageActivity) {
                // Display options are given as (value, mask).
                val supportActionBar = activity.B()
                if (supportActionBar != null) {
                    (supportActionBar as DecorBarController).setDisplayOptions(0, 4)
                }
                val supportActionBar2 = activity.B()
                if (supportActionBar2 != null) {
                    (supportActionBar2 as DecorBarController).setDisplayOptions(16, 16)
                }
                val supportActionBar3 = activity
                    .B()
                if (supportActionBar3 != null) {
                    (supportActionBar3 as DecorBarController).setDisplayOptions(0, 8)
                }
                val supportActionBar4 = activity
                    .B()
                if (supportActionBar4 != null) {
                    val actionBar = supportActionBar4 as DecorBarController
                    // Inflated with attachToRoot false so it gets the toolbar's layout params
                    // without being added; setCustomView adds it.
                    val customView: View = LayoutInflater.from(actionBar.getThemedContext())
                        .inflate(2131558459, actionBar.decorToolbar.getViewGroup(), false)
                    actionBar.decorToolbar.setCustomView(customView)
                }
                val supportActionBar5 =

                    activity.B()
                if (supportActionBar5 != null) {
                    // Reads back the custom view set above, so the steps must keep this order.
                    val view: View? = (supportActionBar5 as DecorBarController).decorToolbar.getCustomView()
                    if (view != null) {
                        val viewById: ImageButton? = view.findViewById<View?>(2131362120) as ImageButton?
                        val textView: TextView? = view.findViewById<View?>(2131362121) as TextView?
                        if (textView != null) {
                            val supportActionBar6 = activity.B()
                            // Falls back to an empty title when the bar is gone.
                            val title: CharSequence = supportActionBar6?.let {
                                (it as DecorBarController).decorToolbar.getTitle()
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
            // Any failure here is only printed, so activity creation goes on.
            e.printStackTrace()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Parsed as (not splash and not onboarding) or (not onboarding and coarse location
        // granted): other activities always request updates, splash only with the permission,
        // onboarding never.
        if (activity !is SplashActivity && activity !is OnboardingActivity
            || activity !is OnboardingActivity
            && PermissionCheck.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            positionManager.requestLocationUpdates(activity)
        }
        // Counted even when no updates were requested, so stops stay balanced.
        ++this.startedCount
    }

    override fun onActivityStopped(activity: Activity) {
        // Stop location updates once no activity is started any more.
        if (--this.startedCount == 0) {
            val positionManager = this.positionManager
            // Removal only runs when the map config uses location.
            if (Config.Map.usesLocation) {
                val locationClient = positionManager.locationClient
                val locationListener = positionManager.locationListener
                val listenerType = PositionCallback::class.java.simpleName
                // Both checks throw before the removal call if the listener is null or the type
                // name empty.
                ArgumentChecks.notNullWithMessage(locationListener, "Listener must not be null")
                ArgumentChecks.notEmptyWithMessage(listenerType, "Listener type must not be empty")
                locationClient.b(ListenerSlot.Key(locationListener, listenerType), 2418)
                    .e(com.google.android.gms.internal.location.h_2.a, ResultContinuation.INSTANCE)
            }
        }
    }
}
