/*
 * Maps the codes "poi" and "media" to the two indoor map source types.
 */
package com.zalderex.app.composables.screens.details

enum class IndoorMapSourceType(val code: String) {
    POI("poi"),
    Media("media");

    companion object {
        /**
         * Returns null for any other code.
         */
        fun fromCode(code: String) = IndoorMapSourceType.entries.firstOrNull { it.code == code }
    }
}
