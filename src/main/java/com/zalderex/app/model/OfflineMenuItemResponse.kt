/*
 * Holds the list of global menu items in a menu response.
 */
package com.zalderex.app.model

data class OfflineMenuItemResponse(
    var menuGlobalItems: List<OfflineMenuItem>
)
