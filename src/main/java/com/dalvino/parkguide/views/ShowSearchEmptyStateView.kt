/*
 * Inflates an empty-state layout and fills its title, body and link text from string resources
 * during init. Tapping the link row opens a web view through Utils.openWebView, with a title and
 * URL also taken from string resources.
 */
package com.dalvino.parkguide.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dalvino.parkguide.R.id
import com.dalvino.parkguide.model.WebViewConfig
import com.dalvino.parkguide.utils.Utils
import com.dalvino.parkguide.R

class ShowSearchEmptyStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    
    init {
        inflate(context, R.layout.view_show_search_empty_state, this)
        setupContent()
    }
    
    /**
     * Public, so it can be called again to refill the texts. Each call registers a new click
     * listener that replaces the previous one.
     */
    fun setupContent() {
        findViewById<TextView>(R.id.searchBottomEmptyTitle).text = context.getString(R.string.search_shows_empty_title)
        findViewById<TextView>(R.id.searchBottomEmptyText).text = context.getString(R.string.search_shows_empty_text)
        findViewById<TextView>(R.id.searchBottomEmptyLinkText).text = context.getString(R.string.search_shows_empty_button)
        findViewById<LinearLayout>(R.id.searchBottomEmptyLink).setOnClickListener {
            val title = context.getString(R.string.search_shows)
            // Resources are read when the link is tapped, not when the view is set up.
            val url = context.getString(R.string.config_webviews_show_search)
            Utils.openWebView(context, WebViewConfig(title, url))
        }
    }
}
