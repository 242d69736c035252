package com.zalderex.app.composables.views.lists

// Default content type for list entries: none.
internal object NullItemKey : (Any?) -> Nothing? {
    /**
     * Returning null puts every entry in one shared content type.
     */
    override fun invoke(it: Any?) = null
}
