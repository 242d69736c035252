package com.zalderex.app.model

/** Where an activity is, as the index gives it: the place's name and a map image of it. */
class ActivityLocation {
    var title: String? = null
    var mapImage: String? = null
}
