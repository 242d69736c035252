/*
 * Adapts a code/name pair to GenericListPickerItem: name is the label, and code serves as both
 * description and value.
 */
package com.dalvino.parkguide.utils

import com.dalvino.parkguide.views.GenericListPickerItem

class CodeAndNameForPicker (
    var code: String,
    var name: String
) : GenericListPickerItem  {

    override fun getPickerLabel(): String {
        return this.name
    }

    override fun getPickerDescription(): String {
        return this.code
    }

    override fun getPickerValue(): String {
        return this.code
    }
}
