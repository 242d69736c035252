/*
 * Holds the app's settings, read from Android resources and grouped into nested singleton objects
 * by area (sync, region, API, map, commerce, shows, others). Nearly every value is a lazy
 * delegate, so its resource is read on first access and then cached for the life of the process.
 * The resource accessors must therefore work at that first access, not when Config loads. Some
 * flags are built from other flags here, and isMobileFoodEnabled also reads the API service's
 * index data each time it is read.
 */
package com.zalderex.app.config

import com.zalderex.app.R
import com.zalderex.app.application.HFEApp
import com.zalderex.app.composables.screens.schedule.ScheduleMode
import com.zalderex.app.extensions.boolResource
import com.zalderex.app.extensions.colorFromResource
import com.zalderex.app.extensions.floatFromResource
import com.zalderex.app.extensions.intResource
import com.zalderex.app.extensions.localized
import com.zalderex.app.extensions.stringArrayResource
import com.zalderex.app.service.DataSync
import com.zalderex.app.service.ApiServiceProvider
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone

object Config {
    object Sync {
        /**
         * The resource holds seconds and is scaled to milliseconds, so a value of 30 gives 30000.
         */
        val checkInterval: Long by lazy { 1000L * R.integer.data_sync_check_interval_sec.intResource }

        /**
         * Returns seconds, not milliseconds like checkInterval. The index, media, scavenger hunt
         * and offline menu syncs all share the index interval. The when has no else branch, so
         * each new DataSync subtype needs a branch here.
         */
        fun getSyncInterval(sync: DataSync<*>): Long = when (sync) {
            is DataSync.IndexDataSync,
            is DataSync.MediaDataSync,
            is DataSync.ScavengerHuntDataSync,
            is DataSync.OfflineMenuDataSync -> R.integer.sync_index_interval_sec.intResource

            is DataSync.ShowDataSync -> R.integer.sync_shows_interval_sec.intResource
            is DataSync.RoutesDataSync -> R.integer.sync_routes_interval_sec.intResource
            is DataSync.WaitTimeDataSync -> R.integer.sync_waittime_interval_sec.intResource
        }.toLong()

        /**
         * Uses the same grouping as getSyncInterval but reads the background-specific resources.
         * It also returns seconds.
         */
        fun getBackgroundSyncInterval(sync: DataSync<*>): Long = when (sync) {
            is DataSync.IndexDataSync,
            is DataSync.MediaDataSync,
            is DataSync.ScavengerHuntDataSync,
            is DataSync.OfflineMenuDataSync -> R.integer.background_sync_index_interval_sec.intResource

            is DataSync.ShowDataSync -> R.integer.background_sync_shows_interval_sec.intResource
            is DataSync.RoutesDataSync -> R.integer.background_sync_routes_interval_sec.intResource
            is DataSync.WaitTimeDataSync -> R.integer.background_sync_waittime_interval_sec.intResource
        }.toLong()

    }

    /**
     * timeZone and zoneId both read the same config_api_timezone string, so that string must be a
     * valid region ID. ZoneId.of throws on an unknown ID, while TimeZone.getTimeZone falls back to
     * GMT.
     */
    object Region {
        /**
         * Returns the default locale for the application.
         */
        val locale: Locale = Locale.US

        /**
         * Returns the default time zone of the configured region.
         */
        val timeZone: TimeZone by lazy { TimeZone.getTimeZone(R.string.config_api_timezone.localized) }

        /**
         * Returns the default zoneId to use during date time processing.
         */
        val zoneId: ZoneId by lazy { ZoneId.of(R.string.config_api_timezone.localized) }
    }

    /**
     * Each endpoint and key is resolved once from string resources on first use and then reused
     * unchanged.
     */
    object API {
        val siteId: String by lazy { R.string.config_api_site_id.localized }
        val contentBaseUrl: String by lazy { R.string.config_api_content_base_url.localized }
        val commerceBaseUrl: String by lazy { R.string.config_api_commerce_base_url.localized }
        val commerceApiKey: String by lazy { R.string.config_api_commerce_apikey.localized }
        val waitTimesApi: String by lazy { R.string.config_api_wait_times_url.localized }
        val accountBaseUrl: String by lazy { R.string.config_api_account_base_url.localized }
        val freedomPayBaseUrl: String by lazy { R.string.config_api_freedompay_base_url.localized }
    }

    object Map {
        val minZoom: Float by lazy { R.dimen.map_minZoom.floatFromResource }
        val maxZoom: Float by lazy { R.dimen.map_maxZoom.floatFromResource }
        val zoomForDots: Float by lazy { R.dimen.map_zoomForDots.floatFromResource }

        val mapStyle: String by lazy {
            // Integer.toHexString writes the ARGB int without padding. For example, 0xFFE0E0E0
            // becomes "#ffe0e0e0", and that text is put into a style that colors all features and
            // arterial roads alike and hides every label.
            val landColor = "#" + Integer.toHexString(R.color.map_land.colorFromResource)

            """
[
    {
      "featureType": "all",
      "stylers": [
        { "color": "$landColor" }
      ]
    },{
      "featureType": "road.arterial",
      "elementType": "geometry",
      "stylers": [
        { "color": "$landColor" }
      ]
    },{
      "elementType": "labels",
      "stylers": [
        { "visibility": "off" }
      ]
    }
]
            """.trimIndent()
        }

        val routingFile: String by lazy { R.string.config_map_routing_file.localized }

        val routingMethods: List<RoutingMethod> by lazy {
            // mapNotNull drops any entry that fromRawValue does not recognize, so an unknown name
            // is skipped silently. An empty result turns off usesWayfinding.
            R.array.config_map_routing_methods.stringArrayResource.mapNotNull { RoutingMethod.fromRawValue(it) }
        }

        val routingMethodDefault: RoutingMethod by lazy {
            // The !! throws on first access if the default string does not map to a RoutingMethod.
            RoutingMethod.fromRawValue(R.string.config_map_routing_method_default.localized)!!
        }
        val routingShowsAlternativesInPreview: Boolean by lazy { R.bool.config_map_show_routing_alternatives_in_preview.boolResource }
        val densitySpecificTiles: Boolean by lazy { R.bool.config_map_using_density_specific_tiles.boolResource }
        val usesLocation: Boolean by lazy { R.bool.config_map_uses_location.boolResource }
        /**
         * Wayfinding is on only when at least one configured routing method was recognized.
         */
        val usesWayfinding: Boolean by lazy { routingMethods.isNotEmpty() }

        val usesQRCode: Boolean by lazy { R.bool.config_map_uses_qr_code.boolResource }
        /**
         * The info button is shown only when QR code use is turned off.
         */
        val qrCodeInfoButtonEnabled: Boolean by lazy { !usesQRCode }

        val forceSamePropertyForWayfinding: Boolean by lazy { R.bool.config_map_force_same_property_wayfinding.boolResource }
    }

    object Commerce {
        val ticketForceReloadThrottling: Int by lazy { R.integer.config_commerce_ticket_force_reload_throttling.intResource }
        val usesAccount: Boolean by lazy { R.bool.config_uses_account.boolResource }
        /**
         * This must stay lazy because it reads two properties declared below it. A plain
         * initializer would run before their delegates exist.
         */
        val usesCommerce: Boolean by lazy { commerceTicketsEnabled || commerceFoodEnabled }
        val commerceSpecificPromotionTypeId: Int by lazy { R.integer.config_commerce_specific_promotion_type_id.intResource }
        val commerceSaleFlowId: Int by lazy { R.integer.config_commerce_sale_flow_id.intResource }
        val commerceEntitlementRedemptionSaleFlowId: Int by lazy { R.integer.config_commerce_entitlement_redemption_sale_flow_id.intResource }
        val commerceDefaultTags: List<String> by lazy { R.array.config_commerce_default_tags.stringArrayResource }
        val commerceDefaultUpdateInterval: Long by lazy { R.integer.config_commerce_default_update_interval_sec.intResource.toLong() }
        /**
         * Per-key intervals in seconds. For example, "cart" is 2 * 60 = 120.
         */
        val commerceCustomUpdateIntervals: kotlin.collections.Map<String, Long> by lazy {
            mapOf(
                "cart" to 2 * 60L
            )
        }
        /**
         * This is a plain value, not a resource, and equals 5 * 60 = 300.
         */
        val defaultTimeout: Long = 5 * 60L
        val commerceTicketsEnabled: Boolean by lazy { R.bool.config_commerce_tickets_enabled.boolResource }
        val commerceFoodEnabled: Boolean by lazy { R.bool.config_commerce_food_enabled.boolResource }
        val showsDynamicPricing: Boolean by lazy { R.bool.config_shows_dynamic_pricing.boolResource }

        /**
         * This has no backing field, so it is computed again on every read and follows changes in
         * the current index data.
         */
        val isMobileFoodEnabled: Boolean
            get() {
                // When food commerce is off, this returns early and never touches the API service.
                if (!commerceFoodEnabled) {
                    return false
                }
                // A missing index or a null flag counts as not forced, because only an explicit
                // true matches.
                val forcePassholderOnly = ApiServiceProvider.provide().info.index?.forcePassholderOnlyFood == true
                return !forcePassholderOnly
            }
    }

    object Shows {
        /**
         * The booking window is read from a resource as a count of months.
         */
        val monthsInAdvance: Int by lazy { R.integer.chown_booking_window_months.intResource }
    }

    object Others {
        val passValidationRegex: String by lazy { R.string.config_pass_rfid_validation_regex.localized }
        val webviewAuthHosts: List<String> by lazy { R.array.config_webview_auth_hosts.stringArrayResource }
        val hasWaitTimes: Boolean by lazy { R.bool.config_has_wait_times.boolResource }
        val poiDetailsMapHasGradient: Boolean by lazy { R.bool.config_poi_details_map_has_gradient.boolResource }
        val hideScheduleOnExploreDestination: Boolean by lazy { R.bool.config_hide_schedule_on_explore_destination.boolResource }
        val hideAlwaysOpenAtScheduleForTopLevel: Boolean by lazy { R.bool.config_hide_always_open_at_schedule_for_top_level.boolResource }

        val scheduleDefaultOrder: ScheduleMode by lazy {
            // Only the exact string "alpha" selects Alpha. Any other value, including an empty or
            // misspelled one, falls back to Time.
            if (R.string.config_schedule_default_order.localized == "alpha") ScheduleMode.Alpha else ScheduleMode.Time
        }
        val scheduleDefaultExpanded: Boolean by lazy { R.bool.config_schedule_default_expanded.boolResource }
        val scheduleCanCollapseInfoHours: Boolean by lazy { R.bool.config_schedule_can_collapse_info_hours.boolResource }
    }
}
