package com.zalderex.app.config

import com.zalderex.app.R
import com.zalderex.app.application.HFEApp
import com.zalderex.app.composables.screens.schedule.ScheduleMode
import com.zalderex.app.extensions.getBoolResource
import com.zalderex.app.extensions.getColorFromResource
import com.zalderex.app.extensions.getFloatFromResource
import com.zalderex.app.extensions.getIntResource
import com.zalderex.app.extensions.getLocalized
import com.zalderex.app.extensions.getStringArrayResource
import com.zalderex.app.service.DataSync
import com.zalderex.app.service.provide
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone

/**
 * Most values are lazy, so each is read from resources on first access and then kept for the life
 * of the process; later resource changes are not picked up.
 */
object Config {
    object Sync {
        /**
         * Converts seconds to milliseconds, e.g. 30 becomes 30000. The per-sync intervals below
         * stay in seconds.
         */
        val checkInterval: Long by lazy { 1000L * getIntResource(R.integer.data_sync_check_interval_sec) }

        /**
         * Returns seconds. The "when" has no else branch, so adding a DataSync subtype stops
         * compilation until it is mapped here and below.
         */
        fun getSyncInterval(sync: DataSync): Long = when (sync) {
            is DataSync.IndexDataSync,
            is DataSync.MediaDataSync,
            is DataSync.ScavengerHuntDataSync,
            is DataSync.OfflineMenuDataSync -> getIntResource(R.integer.sync_index_interval_sec)

            is DataSync.ShowDataSync -> getIntResource(R.integer.sync_shows_interval_sec)
            is DataSync.RoutesDataSync -> getIntResource(R.integer.sync_routes_interval_sec)
            is DataSync.WaitTimeDataSync -> getIntResource(R.integer.sync_waittime_interval_sec)
        }.toLong()

        fun getBackgroundSyncInterval(sync: DataSync): Long = when (sync) {
            is DataSync.IndexDataSync,
            is DataSync.MediaDataSync,
            is DataSync.ScavengerHuntDataSync,
            is DataSync.OfflineMenuDataSync -> getIntResource(R.integer.background_sync_index_interval_sec)

            is DataSync.ShowDataSync -> getIntResource(R.integer.background_sync_shows_interval_sec)
            is DataSync.RoutesDataSync -> getIntResource(R.integer.background_sync_routes_interval_sec)
            is DataSync.WaitTimeDataSync -> getIntResource(R.integer.background_sync_waittime_interval_sec)
        }.toLong()

    }

    object Region {
        /**
         * Returns the default locale for the application.
         */
        val locale: Locale = Locale.US

        /**
         * Returns the default time zone of the configured region.
         */
        val timeZone: TimeZone by lazy { TimeZone.getTimeZone(getLocalized(R.string.config_api_timezone)) }

        /**
         * Returns the default zoneId to use during date time processing.
         */
        val zoneId: ZoneId by lazy { ZoneId.of(getLocalized(R.string.config_api_timezone)) }
    }

    object API {
        val siteId: String by lazy { getLocalized(R.string.config_api_site_id) }
        val contentBaseUrl: String by lazy { getLocalized(R.string.config_api_content_base_url) }
        val commerceBaseUrl: String by lazy { getLocalized(R.string.config_api_commerce_base_url) }
        val commerceApiKey: String by lazy { getLocalized(R.string.config_api_commerce_apikey) }
        val waitTimesApi: String by lazy { getLocalized(R.string.config_api_wait_times_url) }
        val accountBaseUrl: String by lazy { getLocalized(R.string.config_api_account_base_url) }
        val freedomPayBaseUrl: String by lazy { getLocalized(R.string.config_api_freedompay_base_url) }
    }

    object Map {
        val minZoom: Float by lazy { getFloatFromResource(R.dimen.map_minZoom) }
        val maxZoom: Float by lazy { getFloatFromResource(R.dimen.map_maxZoom) }
        val zoomForDots: Float by lazy { getFloatFromResource(R.dimen.map_zoomForDots) }

        val mapStyle: String by lazy {
            // Gives an alpha-first ARGB hex string, e.g. 0xFF336699 becomes "#ff336699".
            val landColor = "#" + Integer.toHexString(getColorFromResource(R.color.map_land))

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

        val routingFile: String by lazy { getLocalized(R.string.config_map_routing_file) }

        val routingMethods: List<RoutingMethod> by lazy {
            // Entries that RoutingMethod does not recognise are dropped without error. An empty
            // result turns off usesWayfinding.
            getStringArrayResource(R.array.config_map_routing_methods).mapNotNull { RoutingMethod.fromRawValue(it) }
        }

        val routingMethodDefault: RoutingMethod by lazy {
            // Throws on first access if the configured default is not a recognised routing method.
            RoutingMethod.fromRawValue(getLocalized(R.string.config_map_routing_method_default))!!
        }
        val routingShowsAlternativesInPreview: Boolean by lazy { getBoolResource(R.bool.config_map_show_routing_alternatives_in_preview) }
        val densitySpecificTiles: Boolean by lazy { getBoolResource(R.bool.config_map_using_density_specific_tiles) }
        val usesLocation: Boolean by lazy { getBoolResource(R.bool.config_map_uses_location) }
        val usesWayfinding: Boolean by lazy { routingMethods.isNotEmpty() }

        val usesQRCode: Boolean by lazy { getBoolResource(R.bool.config_map_uses_qr_code) }

        val forceSamePropertyForWayfinding: Boolean by lazy { getBoolResource(R.bool.config_map_force_same_property_wayfinding) }
    }

    object Commerce {
        val ticketForceReloadThrottling: Int by lazy { getIntResource(R.integer.config_commerce_ticket_force_reload_throttling) }
        val usesAccount: Boolean by lazy { getBoolResource(R.bool.config_uses_account) }
        val commerceSpecificPromotionTypeId: Int by lazy { getIntResource(R.integer.config_commerce_specific_promotion_type_id) }
        val commerceSaleFlowId: Int by lazy { getIntResource(R.integer.config_commerce_sale_flow_id) }
        val commerceEntitlementRedemptionSaleFlowId: Int by lazy { getIntResource(R.integer.config_commerce_entitlement_redemption_sale_flow_id) }
        val commerceDefaultTags: List<String> by lazy { getStringArrayResource(R.array.config_commerce_default_tags) }
        val commerceDefaultUpdateInterval: Long by lazy { getIntResource(R.integer.config_commerce_default_update_interval_sec).toLong() }
        val commerceCustomUpdateIntervals: kotlin.collections.Map<String, Long> by lazy {
            // The "cart" entry is 2 * 60 = 120 seconds, next to the default interval read in
            // seconds above.
            mapOf(
                "cart" to 2 * 60L
            )
        }
        /**
         * This is 300. It is a plain value, not read from resources.
         */
        val defaultTimeout: Long = 5 * 60L
        val commerceTicketsEnabled: Boolean by lazy { getBoolResource(R.bool.config_commerce_tickets_enabled) }
        val commerceFoodEnabled: Boolean by lazy { getBoolResource(R.bool.config_commerce_food_enabled) }
        val showsDynamicPricing: Boolean by lazy { getBoolResource(R.bool.config_shows_dynamic_pricing) }

        /**
         * A getter rather than lazy, because it depends on index data and loyalty state that can
         * change while the app runs.
         */
        val isPassholderFoodOnly: Boolean
            get() {
                if (!commerceFoodEnabled) {
                    return false
                }
                // A missing index (null) counts as false here, because of the "== true"
                // comparison.
                val forcePassholderOnly = HFEApp.context.provide().dataService.getIndexData()?.forcePassholderOnlyFood == true && !HFEApp.context.provide().loyaltyService.isShowingLoyaltyWayfinding
                return !forcePassholderOnly
            }
    }

    object Shows {
        val monthsInAdvance: Int by lazy { getIntResource(R.integer.chown_booking_window_months) }
    }

    object Others {
        val passValidationRegex: String by lazy { getLocalized(R.string.config_pass_rfid_validation_regex) }
        val webviewAuthHosts: List<String> by lazy { getStringArrayResource(R.array.config_webview_auth_hosts) }
        val hasWaitTimes: Boolean by lazy { getBoolResource(R.bool.config_has_wait_times) }
        val poiDetailsMapHasGradient: Boolean by lazy { getBoolResource(R.bool.config_poi_details_map_has_gradient) }
        val hideScheduleOnExploreDestination: Boolean by lazy { getBoolResource(R.bool.config_hide_schedule_on_explore_destination) }
        val hideAlwaysOpenAtScheduleForTopLevel: Boolean by lazy { getBoolResource(R.bool.config_hide_always_open_at_schedule_for_top_level) }

        val scheduleDefaultOrder: ScheduleMode by lazy {
            // Any value other than exactly "alpha", including an empty string, selects time order.
            if (getLocalized(R.string.config_schedule_default_order) == "alpha") ScheduleMode.Alpha else ScheduleMode.Time
        }
        val scheduleDefaultExpanded: Boolean by lazy { getBoolResource(R.bool.config_schedule_default_expanded) }
        val scheduleCanCollapseInfoHours: Boolean by lazy { getBoolResource(R.bool.config_schedule_can_collapse_info_hours) }
    }
}
