package com.zalderex.app.model

/**
 * This class represents an activity that is in the legacy "My List," for folks who favorited places/shows.
 *
 * It is very simple as we only have access to their ID to reference their old favorites.
 */
class LegacyMyListActivity {
    /**
     * Only the id is kept; it is empty until set.
     */
    var id = ""
}
