/*
 * Describes one hunt item with its clue content and optional media and POI restrictions, builds
 * its asset name, and compares items by id alone.
 */
package com.zalderex.app.model

data class ScavengerHuntItem(var id: String,
                             var label: String,
                             var clue: List<ContentObject>? = null,
                             var restrictToMedia: List<String>? = null,
                             var restrictToPOIs: List<String>? = null,
                             var asset: String? = null) {
    fun assetName(sh: ScavengerHunt, found: Boolean): String {
        // Example: code "park", asset "owl" and found true give "park_owl_on"; a null asset leaves
        // an empty segment, as in "park__off".
        return sh.code + "_" + (asset ?: "") + "_" + if (found) "on" else "off"
    }

    // Considered equal if IDs match.
    override fun equals(other: Any?): Boolean {
        if (other is ScavengerHuntItem) {
            return other.id == id
        } else {
            return false
        }
    }

    /**
     * Hashing only the id keeps it consistent with equals, so a set holds one item per id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
