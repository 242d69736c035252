/*
 * Maps each content feed to its full URL: the configured content base URL, then a per-feed path
 * prefix, then a per-feed suffix.
 */
package com.zalderex.app.service

import com.zalderex.app.config.Config.API

enum class ContentAPIEndpoints {
    Index,
    Shows,
    Media,
    ScavengerHunts,
    MenuItems;

    private val basePath: String
        get() = when (this) {
            Shows -> "/api/park/"
            Index -> "/api/destination/"
            Media -> "/api/mobilemedia/mediabysite/"
            ScavengerHunts -> "/api/scavenger/huntsbysite/"
            MenuItems -> "/api/menus/menuitemsbysite/"
        }

    private val endpoint: String
        get() = when (this) {
            // Shows is the only feed whose URL carries no site id.
            Shows -> basePath + "dailyschedulebytime"
            Index -> basePath + "activitiesbysite/" + API.siteId
            Media, ScavengerHunts, MenuItems -> basePath + API.siteId
        }

    /**
     * Computed on every read from the current API config values.
     */
    val url: String
        get() = API.contentBaseUrl + endpoint
}
