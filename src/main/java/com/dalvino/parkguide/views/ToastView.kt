/*
 * Shows a slide-up toast for a carousel item and logs display and dismissal to analytics. Callers
 * use showWithDelay, which fills in the text and click handlers at once and then runs show 100 ms
 * later on the main thread. show slides the view up by its own height and, unless the toast comes
 * from messages, starts a once-per-second Timer that dismisses it after the remote-config count.
 * dismiss is reached by a tap, the close button or the timer; it cancels that timer, slides the
 * view back and hides it.
 */
package com.dalvino.parkguide.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.dalvino.parkguide.R.id
import com.dalvino.parkguide.model.CarouselItem
import com.dalvino.parkguide.service.Analytics
import com.dalvino.parkguide.service.FBConfig
import com.dalvino.parkguide.service.toastRemoveAfter
import com.dalvino.parkguide.utils.MyLog
import com.dalvino.parkguide.R
import java.util.Timer
import java.util.TimerTask

class ToastView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    val animDuration = 700L
    val animDurationOut = 400L
    /**
     * show, dismiss and onDetachedFromWindow all use this, and show cancels any earlier timer
     * first, so only one timer is live at a time.
     */
    var timer: Timer? = null
    var timerCount = 0

    init {
        FrameLayout.inflate(context, R.layout.view_toast, this)
    }

    private fun dismiss(automatic: Boolean) {
        val builder = Analytics.Builder.forEvent("toastDismissed")
        builder.withBoolean("automatic", automatic)
        builder.send()

        timer?.cancel()

        // Returns the view to zero offset, undoing the upward move from show, and hides it only
        // once the animation ends.
        animate()
            .setInterpolator(DecelerateInterpolator())
            .setDuration(animDurationOut)
            .translationY(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    this@ToastView.visibility = View.INVISIBLE
                }
            })
    }

    fun showWithDelay(activity: Activity, item: CarouselItem, isComingFromMessages: Boolean) {
        bindContent(activity, item, isComingFromMessages)
        Handler(Looper.getMainLooper()).postDelayed({
            show(activity, item, isComingFromMessages)
        }, 100)
    }

    private fun show(activity: Activity, item: CarouselItem, isComingFromMessages: Boolean) {
        val builder = Analytics.Builder.forEvent("toastDisplayed")
        builder.withString("source", if (isComingFromMessages) "messages" else "main")
        builder.send()

        this.visibility = View.VISIBLE

        // Moves the view up by its measured height; for example, a height of 180 px gives
        // translationY -180.
        animate()
            .setInterpolator(DecelerateInterpolator())
            .setDuration(animDuration)
            .translationY(-1f * height)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                }
            })
        // auto-dismiss after the number of seconds set in the remote config
        if (!isComingFromMessages) {
            timer?.cancel()
            timer = Timer()
            timerCount = 0
            // The task runs on the Timer's own thread, first at once and then every second, so
            // timerCount reaches N after about N-1 seconds; with toastRemoveAfter 5, dismiss is
            // posted at roughly 4 s.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    timerCount++
                    val fbConfig = FBConfig
                    MyLog.debug("Been showing toast for $timerCount seconds (${fbConfig.toastRemoveAfter})")
                    if (timerCount >= fbConfig.toastRemoveAfter) {
                        // View changes must run on the main thread, so dismiss is posted there.
                        Handler(Looper.getMainLooper()).post { dismiss(true) }
                    }
                }
            }, 0, 1000)
        }
    }

    private fun bindContent(
        activity: Activity,
        item: CarouselItem,
        isComingFromMessages: Boolean
    ) {
        findViewById<TextView>(R.id.title).text = item.caption
        findViewById<TextView>(R.id.text).text = item.subcaption

        findViewById<ImageButton>(R.id.close).visibility = if (isComingFromMessages) View.GONE else View.VISIBLE

        // A tap anywhere runs the item's action, if it has one, and then dismisses with automatic
        // false.
        this.setOnClickListener {
            item.action?.let {
                it.performAction(activity, "toastTapped")
            }
            dismiss(false)
        }

        findViewById<ImageButton>(R.id.close).setOnClickListener { dismiss(false) }
    }

    /**
     * Stopping the timer here means no dismiss is posted after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
