/*
 * Equality and hash use only id. Two badges with the same id but a different title or color count
 * as equal.
 */
package com.zalderex.app.model

data class TypeBadge(
    var id: String? = "",
    var title: String? = "",
    var color: String? = null,
    var appSpecialPinColor:Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        val otherObj: TypeBadge? = other as? TypeBadge
        return (this.id == otherObj?.id)
    }

    override fun hashCode(): Int {
        return (id?.hashCode() ?: 0)
    }
}
