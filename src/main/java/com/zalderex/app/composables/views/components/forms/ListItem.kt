package com.zalderex.app.composables.views.components.forms

/**
 * An entry of a FormTextFieldType.List field: shown by listTitle in the dialog, by
 * listSelectedTitle once chosen, and reported by listValue.
 */
interface ListItem {
    val listSelectedTitle: String
    val listTitle: String
    val listValue: String
}
