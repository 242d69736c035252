package com.dalvino.parkguide.model

import com.dalvino.parkguide.adapters.ProductOrContentUpsell
import com.dalvino.parkguide.service.Info

class ContentUpsell : FeaturedActivity(), ProductOrContentUpsell {
    /**
     * Looked up by id on every access. It is null when Info.index is unset or the id is not
     * indexed.
     */
    val activity: HFEActivity?
        get() {
            Info.instance
            return Info.index?.getActivityById(id)
        }

    fun isValidContentUpsell(): Boolean {
        // We need an activity to link to, card title, and web view link
        return activity != null && featuredCardTitle.isNotEmpty() && action?.actionType == Action.ActionType.WEBVIEW
    }
}
