/*
 * A dietary option whose identity rests only on icon, which getId, equals and hashCode all use.
 */
package com.zalderex.app.model

class DietaryOption {
    var title: String? = ""
    var icon: String? = ""


    fun getId(): String {
        // A null icon gives an empty id.
        return icon ?: ""
    }

    override fun equals(other: Any?): Boolean {
        return icon == (other as? DietaryOption)?.icon
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + icon.hashCode()
        return result
    }


}
