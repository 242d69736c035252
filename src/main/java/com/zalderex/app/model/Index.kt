/*
 * Index holds the decoded app configuration: properties, map labels and levels, home and account
 * content, food-order and delivery texts, alert settings, activity lists and activities. Jackson
 * fills the fields, and postDecode must then be called once: it consolidates the activity lists
 * and only afterwards builds the by-id maps, which Jackson ignores and which stay empty until
 * then. The map helpers read properties, their geofences and activeMapLevels, while QR checks test
 * qrCodeGeofences against a PositionManager.
 */
package com.zalderex.app.model

import android.location.Location
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.google.android.gms.maps.model.LatLngBounds
import com.zalderex.app.extensions.FailableStringForIntDeserializer
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager

class Index {
    var properties: List<Property> = emptyList()
    var mapLabels: List<MapLabel> = emptyList()
    var homeHeader: List<ContentObject> = emptyList()
    var homeContent: List<ContentModule> = emptyList()
    var account: List<ContentModule> = emptyList()
    var heightRequirementsInfo: List<ContentObject> = emptyList()
    var lists: List<ParkList> = emptyList()
    var activityLists: List<ActivityList>? = null
    var activities: List<HFEActivity>? = null
    var filterBadges: List<TypeBadge>? = emptyList()
    var activeMapLevels: List<MapLevel>? = emptyList()

    var hideWaitTimesOffPark: Boolean = false
    var featuredItemsTitle: String? = null

    var appLinks: List<AppLink>? = null
        private set
    var geofence: List<Geofence>? = null
        private set
    var deleteAccountInfo: List<DeleteAccountInfo>? = null
        private set
    var scavengerHunts: List<String>? = null
        private set

    var privacyPolicyUrl: String? = null
    var termsOfServiceUrl: String? = null

    var contactUrl: String? = null

    @JsonDeserialize(using = FailableStringForIntDeserializer::class)
    var foodArrivalWindowApproachInterval: Int? = null
    var foodArrivalWindowApproaching: String? = null
    @JsonDeserialize(using = FailableStringForIntDeserializer::class)
    var foodArrivalWindowExpireInterval: Int? = null
    var foodArrivalWindowExpiring: String? = null
    var foodArrivalWindowPast: String? = null
    var foodArrivalWindowStarted: String? = null
    var foodOrderConfirmed: List<ContentObject>? = null
    var foodOrderPlaced: List<ContentObject>? = null
    var foodOrderPickUp: List<ContentObject>? = null
    var foodOrderPickUpExpired: List<ContentObject>? = null
    var foodOrderSubmitted: List<ContentObject>? = null
    var deliveryTipInfo: List<ContentObject>? = null
        private set
    var deliveryNoTimeslots: List<ContentObject>? = null
    var qrCodeGeofences: List<Geofence>? = null
        private set
    var forcePassholderOnlyFood: Boolean = false
        private set
    var forceSingleParkFiltering: Boolean = false

    var entitlementsHelp: List<ContentObject>? = null

    var qrCodeScanInstruction: List<ContentObject> = emptyList()

    @JsonDeserialize(using = FailableStringForIntDeserializer::class)
    var rideWaitTimeAlertInterval: Int? = 0
    var rideWaitTimeAlertDescription: String? = ""

    @JsonDeserialize(using = FailableStringForIntDeserializer::class)
    var showAlertInterval: Int? = 0
    var showAlertDescription: String? = ""
    var showAlertDisclaimer: String? = ""

    /** Drops the lists tagged noada/yesada together with their activities, then merges lists that share a
        category icon into the one whose property comes first in "properties".
     */
    private fun consolidateActivityLists() {
        // The ids are collected before either list is filtered, so the activities filter can still
        // see which lists are being removed.
        val adaIds = (activityLists ?: emptyList()).filter { it.appCategoryIcon == "noada" || it.appCategoryIcon == "yesada" }.map { it.id }
        activities = (activities ?: emptyList()).filter { !adaIds.contains(it.activityListId ?: "") }.toList()
        activityLists = (activityLists ?: emptyList()).filter { !adaIds.contains(it.id) }.toList()

        val groups = mutableMapOf<String, List<ActivityList>>()
        (activityLists ?: emptyList()).forEach { list ->
            val key = list.appCategoryIcon
            // Lists with a null or empty icon never enter a group, so they are never merged.
            if (key != null && key.isNotEmpty()) groups[key] = (groups[key] ?: emptyList()) + list
        }
        // A list's property comes from the first activity that points at it; a list with no
        // activities gets no matching property and sorts last.
        val propertyOfList = (activityLists ?: emptyList()).associate { it.id to ((activities ?: listOf()).find { activity -> activity.activityListId == it.id }?.property ?: "") }

        groups.values.forEach { group ->
            if (group.size <= 1) return@forEach
            val sorted = group.sortedBy { propertyList ->
                val propertyId = propertyOfList[propertyList.id] ?: ""
                val index = properties.indexOfFirst { it.id == propertyId }
                // Example: properties [A, B], lists L1 (property B) and L2 (property A) share an
                // icon, so sorted is [L2, L1]. L1 is removed and its activities move to L2.
                // sortedBy is stable, so ties keep their original order.
                if (index == -1) Int.MAX_VALUE else index
            }
            val target = sorted.first()
            sorted.drop(1).forEach { duplicate ->
                activityLists = (activityLists ?: emptyList()).filter { it.id != duplicate.id }.toList()
                // onEach changes the activity objects in place; only the outer list is rebuilt.
                activities = (activities ?: emptyList()).onEach { activity ->
                    if (activity.activityListId == duplicate.id) activity.activityListId = target.id
                }.toList()
            }
        }
    }

    // Fast by-id lookup tables.
    @JsonIgnore
    var activitiesById: Map<String, HFEActivity> = mapOf()
    @JsonIgnore
    var activityListsIndexed: Map<String, ActivityList> = mapOf()

    private fun indexData() {
        // If two entries share an id, associateBy keeps the later one.
        activitiesById = (activities ?: emptyList()).associateBy { it.id }
        activityListsIndexed = (activityLists ?: emptyList()).associateBy { it.id }
    }

    /** Activities whose showOnMap is true for the given info. */
    fun activitiesForMap(info: Info): List<HFEActivity> = (activities ?: emptyList()).filter { it.showOnMap(info) }

    /** Called after decoding: consolidation + indexing. */
    fun postDecode() {
        // Consolidation must run before indexing, or the maps would still hold the removed lists
        // and point activities at them.
        consolidateActivityLists()
        indexData()
    }

    companion object

    /**
     * Returns the first matching property in list order, so where properties overlap the earlier
     * one wins; returns null if none contains the location.
     */
    fun currentUserProperty(userLocation: Location): Property? = properties.firstOrNull { it.isWithinProperty(userLocation) }

    val destinationProperties: List<Property>
        get() = properties.filter { it.isWithinDestination }

    /**
     * Prefers the first level marked as the default floor and falls back to the first level; the
     * result is null when the list is null or empty.
     */
    val defaultMapLevel: MapLevel? get() = activeMapLevels?.firstOrNull { it.defaultFloor == true } ?: activeMapLevels?.firstOrNull()

    val mapBounds: LatLngBounds
        get() {
            val boundsBuilder = LatLngBounds.builder()
            for (property in properties) {
                for (geofence in property.geofence) {
                    geofence.ne?.let { boundsBuilder.include(it) }
                    geofence.sw?.let { boundsBuilder.include(it) }
                }
            }
            // LatLngBounds.Builder.build throws if no point was included, for example when no
            // property has a geofence corner.
            return boundsBuilder.build()
        }

    fun isUserInsideQrCodeGeofences(position: PositionManager): Boolean {
        // Returns false when qrCodeGeofences is null or empty.
        return qrCodeGeofences?.any { it.isUserInside(position) } ?: false
    }

    var useNativeEntitlementRedemption: Boolean? = null

    var tiledMapDirectoryUrl: String? = ""
}
