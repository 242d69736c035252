/*
 * Defines ad hoc activity filter flags, each keyed by a string code and carrying a display title,
 * an optional icon and color, an enabled check and a per-activity test. fromCode turns stored
 * selection codes back into flags, and acceptsActivity then decides whether a given activity
 * passes.
 */
package com.zalderex.app.model.filters

import app.icons.Icon
import com.zalderex.app.R
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.localized
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularF
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.CommerceManager

enum class FilterAdHocFlag(val code: String) {
    MobileFoodEnabled("mobileFoodEnabled"),
    InBloom("inBloom");

    val title: String get() {
        return when (this){
            MobileFoodEnabled -> R.string.BFMenu.localized
            InBloom -> R.string.a_inBloom.localized
        }
    }
    val icon: Icon? get() {
        return when (this){
            // MobileFoodEnabled has no icon, and iconColor likewise returns null for it.
            MobileFoodEnabled -> null
            InBloom -> FontAwesomeRegularF.Icon.flower
        }
    }
    val iconColor: Int? get() {
        return when (this){
            MobileFoodEnabled -> null
            InBloom -> R.color.favorite
        }
    }
    /**
     * MobileFoodEnabled follows Config.Commerce.isMobileFoodEnabled, while InBloom is always
     * enabled.
     */
    val isEnabled: Boolean get() {
        return when (this){
            MobileFoodEnabled -> Config.Commerce.isMobileFoodEnabled
            InBloom -> true
        }
    }
    fun acceptsActivity(activity: HFEActivity, commerce: CommerceManager): Boolean {
        return when(this){
            MobileFoodEnabled -> activity.acceptsMobileFoodOrdering(commerce)
            // Only an explicit true passes, so a null activityInBloom rejects the activity.
            InBloom -> activity.activityInBloom == true
        }
    }
    companion object {
        /**
         * Scans every value in declaration order; an unknown code gives null, which
         * FilterGroupAdhocFlags treats as rejecting the activity.
         */
        fun fromCode(code: String): FilterAdHocFlag? {
            values().forEach {
                if(it.code == code) return it

            }
            return null
        }
    }
}
