/*
 * Predicate that accepts an activity only when its poiLinks list is non-empty.
 */
package com.zalderex.app.composables.views.shared

import com.zalderex.app.model.HFEActivity

internal class LinkGroupViewsPreview1 : Function1<HFEActivity, Boolean> {
    override fun invoke(it: HFEActivity): Boolean {
        return it.poiLinks.isNotEmpty()
    }

}
