/*
 * Holds one category of activities with its titles, sort position and icon name. Computed values
 * derive a display icon, a filter label and whether the category is shows.
 */
package com.zalderex.app.model

import app.icons.Icon
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularS
import com.zalderex.app.forks.fontawesome.IconLookup

class ActivityList() {
    var id: String = ""
    var title: String? = null
    var listTitle: String? = null
    var shortTitle: String? = null
    var sortOrder = 0
    var faIcon: String? = null
        private set
    var appCategoryIcon: String? = null

    /**
     * A null or unmatched faIcon falls back to the space icon, so there is always an icon to draw.
     */
    val fontAwesomeIcon: Icon
        get() {
            return IconLookup.findIcon(faIcon) ?: FontAwesomeRegularS.Icon.space
        }

    /**
     * Prefers shortTitle, then title, then "".
     */
    val titleForFilter: String
        get() = shortTitle ?: title ?: ""

    var typesCache: List<String>? = null

    var filterTypesLabel: String? = null

    val isShows: Boolean get() {
        return appCategoryIcon == "show"
    }
}
