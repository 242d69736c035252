/*
 * Maps a short category code to a Font Awesome regular icon, so that stored codes can be shown as
 * icons through the icon font classes split by first letter.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.Icon

data class FontAwesomeMigrationMapping(
    var code: String
) {
    /**
     * Matching is exact and case-sensitive, so "Dining" or " dining" fall to else and give null,
     * as does any unlisted code; because code is a var, the result follows its current value.
     */
    fun toIcon(): Icon? = when (code) {
        "dining" -> FontAwesomeRegularU.Icon.utensils
        "firstaid" -> FontAwesomeRegularS.Icon.suitcaseMedical
        "guestservice" -> FontAwesomeRegularU.Icon.user
        "parking" -> FontAwesomeRegularC.Icon.car
        "restroom" -> FontAwesomeRegularR.Icon.restroom
        "ride" -> FontAwesomeRegularR.Icon.rollerCoaster
        "shop" -> FontAwesomeRegularS.Icon.shop
        "show" -> FontAwesomeRegularM.Icon.music
        "smoke" -> FontAwesomeRegularS.Icon.smoking
        "vaping" -> FontAwesomeRegularS.Icon.smog
        "venue" -> FontAwesomeRegularB.Icon.buildingColumns
        "christmas" -> FontAwesomeRegularC.Icon.candyCane
        "flower" -> FontAwesomeRegularS.Icon.seedling
        "pumpkin" -> FontAwesomeRegularG.Icon.ghost
        "accessibility" -> FontAwesomeRegularU.Icon.universalAccess
        "aed" -> FontAwesomeRegularH.Icon.heartPulse
        "craft" -> FontAwesomeRegularH.Icon.hammer
        "photo" -> FontAwesomeRegularC.Icon.camera
        else -> null
    }
}
