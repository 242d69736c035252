/*
 * Restyles the inherited inbox screen. onCreate swaps the default action bar for a custom layout
 * holding a back arrow and the activity title. onStart gives an inbox row's subject and body Jost
 * fonts, black text and fixed sizes.
 */
package com.zalderex.app.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.content.res.ResourcesCompat
import com.zalderex.app.R
import com.galsavan.iterableapi.ui.inbox.IterableInboxActivity

class InboxActivity : IterableInboxActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the bar is replaced, so the title can be copied into the custom view.
        val titleText = title.toString()

        // A zero value with a mask clears only the masked flag and leaves the others unchanged.
        getSupportActionBar()?.let {
            it.setDisplayOptions(0, ActionBar.DISPLAY_HOME_AS_UP)
        }
        getSupportActionBar()?.let {
            it.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO)
        }

        getSupportActionBar()?.let {
            it.setCustomView(R.layout.settings_action_bar)
        }
        getSupportActionBar()?.let {
            val actionBarView: View? = it.customView
            actionBarView?.let {
                val backArrow = it.findViewById<ImageButton>(R.id.back_arrow)
                val titleTextView = it.findViewById<TextView>(R.id.title)
                titleTextView.text = titleText
                backArrow.setOnClickListener { finish() }
            }
        }

        getSupportActionBar()?.let {
            // Assigning the whole value replaces every flag, so only the custom view shows,
            // without the default title, home arrow or logo.
            it.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        }

        getSupportActionBar()?.let {
            it.setBackgroundDrawable(null)
        }
    }

    override fun onStart() {
        super.onStart()
        // findViewById returns only the first matching view, and ?. skips the styling when no row
        // with that id exists.
        findViewById<TextView>(R.id.it_row_subject)?.apply {
            typeface = ResourcesCompat.getFont(this@InboxActivity, R.font.jost_bold)
            textSize = 21f
            setTextColor(Color.BLACK)
            val bottomMarginPx =
                this@InboxActivity.resources.getDimensionPixelSize(
                    R.dimen.distance_from_edges,
                )
            // Overwrites all four paddings: left, top and right become 0, and the bottom gets the
            // edge distance in pixels.
            setPadding(0, 0, 0, bottomMarginPx)
        }
        findViewById<TextView>(R.id.it_row_body)?.apply {
            typeface = ResourcesCompat.getFont(this@InboxActivity, R.font.jost_medium)
            textSize = 15f
            setTextColor(Color.BLACK)
        }
    }
}
