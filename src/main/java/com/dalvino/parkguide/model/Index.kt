/*
 * Holds the park content tree deserialized from JSON: activity lists, activities, carousels,
 * links, alert settings and map bounds. After deserialization, postSync must run once. It splits
 * the ADA path lists and their activities out of the main collections, keeps the activities that
 * have a location, and builds the id maps. Until it runs, the id lookups, the marker lookup and
 * the located-activity list return nothing useful. Derived views then filter activity lists down
 * to the categories that have located activities or shows, sorted by sortOrder.
 */
package com.dalvino.parkguide.model

import com.dalvino.parkguide.utils.MyLog
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dalvino.parkguide.R

@JsonIgnoreProperties(ignoreUnknown = true)
class Index {
    var activityLists: MutableList<ActivityList>? = null
    @JvmField
    var activities: MutableList<HFEActivity>? = null
    private var activitiesFilteredWithLocation: MutableList<HFEActivity>? = null
    /**
     * Filled only by indexActivities. If two activities share an id, the later one replaces the
     * earlier one.
     */
    private var activitiesById: MutableMap<String, HFEActivity> = LinkedHashMap()
    private var activityListsIndexed: MutableMap<String, ActivityList> = LinkedHashMap()

    // ADA impacted activities
    var goodADA: MutableList<HFEActivity> = mutableListOf()
    var badADA: MutableList<HFEActivity> = mutableListOf()
    var carousels: List<CarouselItem>? = emptyList()
    var featuredActivities: List<FeaturedActivity>? = emptyList()
    var links: List<LinkAction>? = emptyList()

    var hideWaitTimesOffPark: Boolean = false

    // Show Alerts
    var showAlertInterval: Int = 0
    var showAlertDescription: String? = ""
    val showAlertDescriptionValue: String
        get() = showAlertDescription ?: ""
    var showAlertDisclaimer: String? = ""
    val showAlertDisclaimerValue: String
        get() = showAlertDisclaimer ?: ""
    // Ride Wait Time (POI) Alerts
    var rideWaitTimeAlertInterval: Int = 0
    var rideWaitTimeAlertDescription: String? = ""
    @JvmField
    var tiledMapDirectoryUrl = ""

    @JvmField
    var appHomeButtons: List<LinkAction>? = emptyList()

    var southwestLatitude: String? = null
    var southwestLongitude: String? = null
    var northeastLatitude: String? = null
    var northeastLongitude: String? = null

    // Toast messages; the first one is shown
    var toasts: List<CarouselItem>? = emptyList()
    /**
     * Null when toasts is null or empty.
     */
    val toastMessage: CarouselItem?
        get() {
            return toasts?.firstOrNull()
        }

    var contentUpsells: List<ContentUpsell> = emptyList()

    /**
     * Null until postSync has run filterActivitiesWithLocation.
     */
    val activitiesWithLocation: MutableList<HFEActivity>?
        get() {
            return activitiesFilteredWithLocation
        }

    /**
     * Order matters. ADA lists and activities are removed first, so the location filter and both
     * id maps leave them out.
     */
    fun postSync() {
        filterGoodBadPathMarkers()
        filterActivitiesWithLocation()
        indexActivities()
        indexActivityLists()
    }

    // FIXME: Refactor this!
    private fun filterGoodBadPathMarkers() {
        // When activityLists is null, the fallback is an empty throwaway list. Removals always go
        // to activityLists itself.
        val lists = activityLists ?: mutableListOf()
        var goodPathListID = ""
        var badPathListID = ""

        // Clean up the ActivityLists while we're at it
        for (i in lists.indices.reversed()) {
            val activityList = lists[i]

            if (activityList.appCategoryIcon == "yesada") {
                goodPathListID = activityList.id
                activityLists?.removeAt(i)
            } else if (activityList.appCategoryIcon == "noada") {
                badPathListID = activityList.id
                activityLists?.removeAt(i)
            }
        }

        val acts = activities ?: mutableListOf()
        for (i in acts.indices.reversed()) {
            val activity = acts[i]

            if (activity.activityListId == goodPathListID) {
                this.goodADA.add(activity)
                activities?.removeAt(i)
            }
            if (activity.activityListId == badPathListID) {
                this.badADA.add(activity)
                activities?.removeAt(i)
            }
        }
    }

    private fun filterActivitiesWithLocation() {
        // Replaced rather than cleared, so calling this again does not duplicate entries.
        activitiesFilteredWithLocation = ArrayList()

        val acts = activities ?: emptyList()
        for (activity in acts) {
            if (activity.hasLocation()) {
                activitiesFilteredWithLocation?.add(activity)
            }
        }
    }

    private fun indexActivities() {
        // A fresh map means a second postSync drops ids that are no longer present.
        activitiesById = LinkedHashMap()
        for (activity in activities.orEmpty()) {
            activitiesById[activity.id] = activity
        }
    }

    private fun indexActivityLists() {
        activityListsIndexed = LinkedHashMap()
        for (actList in activityLists.orEmpty()) {
            activityListsIndexed[actList.id] = actList
        }
    }

    /**
     * All four corner strings must parse as numbers, or the result is null. The catch returns null
     * for anything LatLngBounds rejects, such as a southern latitude above the northern one.
     */
    val dynamicGeofenceBounds: LatLngBounds?
        get() {
            try {
                val northeastLat = northeastLatitude?.toDoubleOrNull()
                val northeastLng = northeastLongitude?.toDoubleOrNull()
                val southwestLat = southwestLatitude?.toDoubleOrNull()
                val southwestLng = southwestLongitude?.toDoubleOrNull()

                if (northeastLat != null && northeastLng != null && southwestLat != null && southwestLng != null) {
                    return LatLngBounds(LatLng(southwestLat, southwestLng), LatLng(northeastLat, northeastLng))
                } else {
                    MyLog.debug("No dynamic bounds available")
                    return null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null;
            }
        }

    /**
     * Recomputed on each read. The map serves as a set of category ids that have at least one
     * located activity, and the lists keep their original relative order before sorting. The
     * result is empty before postSync.
     */
    val activityListsForPOIs: MutableList<ActivityList>
        get() {
            val uniq = HashMap<String, Boolean?>()
            val acts = activitiesFilteredWithLocation ?: emptyList()
            for (activity in acts) {
                val id = activity.activityListId
                if (id != null) uniq.put(id, true)
            }

            val poisWithActivityLists = ArrayList<ActivityList>()
            val lists = activityLists ?: emptyList()
            for (actList in lists) {
                if (uniq.containsKey(actList.id)) {
                    poisWithActivityLists.add(actList)
                }
            }

            // Ascending by sortOrder, so 3 comes before 7. Lists with equal values keep their
            // order because the sort is stable.
            poisWithActivityLists.sortWith(Comparator { o1: ActivityList, o2: ActivityList -> o1.sortOrder - o2.sortOrder })

            return poisWithActivityLists
        }

    fun getActivityById(id: String): HFEActivity? {
        return activitiesById.get(id)
    }

    /**
     * A linear scan over activities that returns the first match. It does not use the id map, so
     * it works before postSync.
     */
    fun getActivityByLegacyId(id: String): HFEActivity? {
        val acts = activities ?: emptyList()
        for (activity in acts) {
            if (id == activity.legacyId) {
                return activity
            }
        }

        return null
    }

    fun hasLinks(): Boolean {
        return !links.isNullOrEmpty()
    }

    /**
     * Returns the first list whose icon code matches. After postSync, the "yesada" and "noada"
     * lists are gone and cannot be found here.
     */
    fun getActivityListByCode(code: String): ActivityList? {
        val lists = activityLists ?: emptyList()
        for (activityList in lists) {
            if (activityList.appCategoryIcon != null && activityList.appCategoryIcon == code) {
                return activityList
            }
        }

        return null
    }

    fun getActivityListById(id: String): ActivityList? {
        return activityListsIndexed.get(id)
    }

    /**
     * An unknown id, or a call made before postSync, falls back to the blank pin drawable.
     */
    fun getActivityListMarker(id: String): Int {
        val actList: ActivityList? = activityListsIndexed.get(id)
        return if (actList == null) R.drawable.map_pin_blank else actList.marker
    }

    /**
     * Works like activityListsForPOIs but collects categories from the show day's events. Events
     * whose activity can't be resolved, or that have no list id, add nothing.
     */
    fun getActivityListsForShows(showDay: ShowDay): MutableList<ActivityList> {
        val uniq = HashMap<String, Boolean>()
        val events = showDay.allCalendarActivities()
        for (event in events) {
            val activity: HFEActivity? = event.activity
            // The activity is resolved through Info.index, not through this object's own map, so
            // the result depends on which index is current.
            if (activity != null && activity.activityListId != null) uniq.put(
                activity.activityListId!!,
                true
            )
        }

        val poisWithActivityLists = ArrayList<ActivityList>()
        val lists = activityLists ?: emptyList()
        for (actList in lists) {
            if (uniq.containsKey(actList.id)) {
                poisWithActivityLists.add(actList)
            }
        }

        poisWithActivityLists.sortWith(Comparator { o1: ActivityList, o2: ActivityList -> o1.sortOrder - o2.sortOrder })

        return poisWithActivityLists
    }

}
