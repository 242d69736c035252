/*
 * Exposes two picker item lists by delegating to AccountUtilsKt's getCountries and getStates
 * functions.
 */
package com.dalvino.parkguide.utils

class AccountUtils {

    companion object {
        fun getPickerItemsPrimary(): List<CodeAndNameForPicker> {
            return AccountUtilsKt.getCountries()
        }

        fun getPickerItemsSecondary(): List<CodeAndNameForPicker> {
            return AccountUtilsKt.getStates()
        }
    }
}
