/*
 * Describes a map floor level that is identified only by its id, since equality and hashing ignore
 * the other fields; tileFolderName derives a hyphenated folder name from levelName.
 */
package com.zalderex.app.model

import com.zalderex.app.extensions.lowercased

data class MapLevel(
    var id: String,
    var levelName: String,
    var levelDescription: String? = null,
    var defaultFloor: Boolean = false
) {
    val tileFolderName: String
        get() = this.levelName.lowercased.replace(" ", "-")

    override fun equals(other: Any?): Boolean {
        val leftId = this.id
        val rightId = (other as? MapLevel)?.id
        return leftId == rightId
    }

    override fun hashCode(): Int = this.id.hashCode()
}
