/*
 * Keeps several data sets (an index, media items, offline menus, routing graphs, scavenger hunts,
 * show days and wait times) up to date by fetching them over HTTP, caching the raw body in
 * Reservoir with an expiry, and publishing the parsed result into a shared Info. Each subclass
 * supplies a few hooks: when a fetch is needed, whether its prerequisites and data are present,
 * how to build the request and how to apply the result. The sync method runs those hooks in a
 * fixed order: wait for prerequisites, check completeness, honour the sync interval, fetch on the
 * IO dispatcher, then save and apply on the main dispatcher. Failed fetches fall back to the
 * cached body only for the index sync.
 */
package com.zalderex.app.service

import android.content.Intent
import android.location.Location
import com.fasterxml.jackson.core.type.TypeReference
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalderex.app.R
import com.zalderex.app.application.HFEApp
import com.zalderex.app.config.Config
import com.zalderex.app.config.RoutingMethod
import com.zalderex.app.extensions.asDBFormat
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.extensions.tryOrNull
import com.zalderex.app.model.Index
import com.zalderex.app.model.MediaItemResponse
import com.zalderex.app.model.OfflineMenuItemResponse
import com.zalderex.app.model.RouteEncodedNode
import com.zalderex.app.model.ScavengerHuntResponse
import com.zalderex.app.model.ShowDay
import com.zalderex.app.model.WaitTime
import java.io.IOException
import java.time.ZonedDateTime
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import com.anupcowkur.reservoir.Reservoir
import logging.log
import logging.logError
import ru.gildor.coroutines.okhttp.await

/**
 * The sealed hierarchy fixes the set of syncs, and responseClass is the Jackson target type used
 * for every subclass except RoutesDataSync. syncKey prefixes the cache keys "_obj" and "_date" and
 * the preference key "LastUpdate".
 */
sealed class DataSync<T>(val responseClass: Class<T>, val syncKey: String) {

    /**
     * The same preferences hold the last successful update time, written by saveAndApply and read
     * by sync to skip fetches inside the sync interval.
     */
    val preferences = ApiServiceProvider.provide().preferences

    // -------------------------------------------------------------------------
    // Hooks for logic
    // -------------------------------------------------------------------------

    /**
     * Whether we need to fetch data from the server?
     */
    abstract fun needsFetch(info: Info): Boolean

    /**
     * Does the current data call for this sync?
     */
    open fun isDataComplete(info: Info): Boolean = true

    /**
     * Verify if needed pieces of data are present
     */
    open fun isPrerequisiteMet(info: Info): Boolean = true

    /**
     * Build the request object
     */
    abstract fun buildRequest(index: Index?): Request

    /**
     * Only RoutesDataSync overrides this, and sync calls it only for that subclass, so the default
     * throw is not reached through sync.
     */
    open fun parseResponse(body: String): T {
        throw IllegalStateException("Must be implemented by subclass")
    }

    /**
     * Apply the response into the local state
     */
    abstract fun applyResponse(data: T, info: Info)

    // -------------------------------------------------------------------------
    // Core functions
    // -------------------------------------------------------------------------

    /**
     * Gets data from cache, if needed
     */
    fun getFromCacheIfNeeded(info: Info): Boolean {
        // When the data is already in Info there is nothing to restore, and that counts as
        // success.
        if (!needsFetch(info)) {
            return true
        }

        val data: String? = try {
            // The cached body is only used while its stored expiry date lies ahead
            val dateKey = syncKey + "_date"
            if (Reservoir.contains(dateKey)) {
                val objKey = syncKey + "_obj"
                if (Reservoir.contains(objKey)) {
                    val expiry = Reservoir.get(dateKey, Long::class.java)
                    val cached = Reservoir.get(syncKey + "_obj", String::class.java)
                    // An expiry equal to the current time already counts as stale, so the cached
                    // body is discarded.
                    if (expiry <= Date().time) null else cached
                } else {
                    null
                }
            } else {
                null
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }

        // The cached body is parsed with responseClass rather than parseResponse. It is applied
        // only when the parse gives a value; otherwise the method reports false.
        if (data != null) {
            tryOrNull<T> {
                hfeApiMapper.readValue<T>(data, responseClass)
            }?.let {
                applyResponse(it, info)
                return true
            }
        }
        return false
    }

    suspend fun sync(info: Info, force: Boolean): Boolean {
        // Only the index sync is treated as a background sync. It is also the only one whose
        // failure paths fall back to the cache and can report false.
        val backgroundSync = this is IndexDataSync

        var waitTimer = 0
        val sleepTimer: Long = 500
        /// As a small safety net we will wait no more than 10 seconds
        /// 20 * 500ms = 10000 ms
        val maxTime = 20

        // Wait for prerequisites
        while (!isPrerequisiteMet(info) && waitTimer < maxTime) {
            delay(sleepTimer)
            waitTimer++
        }

        // Check prerequisites
        if (!isPrerequisiteMet(info)) {
            // For example, a media sync whose index never arrived returns true after about ten
            // seconds without fetching, while an index sync returns whatever the cache restore
            // gives.
            return if (!backgroundSync || getFromCacheIfNeeded(info)) true
            else false
        }

        // Check data
        if (!isDataComplete(info)) {
            // Missing data (for example, no activity with menus) means this sync has nothing to
            // do, so it reports success without a request.
            return true
        }

        // Have we skipped sync?
        if (!needsFetch(info) && !force) {
            // The skip needs both data already present and no force flag. With an interval of 300
            // seconds and a last update at 12:00:00, calls before 12:05:00 return early. A missing
            // or unreadable date falls through to a fetch.
            preferences.getDate(syncKey + "LastUpdate")?.let {
                // Has enough time elapsed?
                val elapsedTime = it.plusSeconds(Config.Sync.getSyncInterval(this))
                if (elapsedTime >= ZonedDateTime.now()) {
                    preferences.getDate(syncKey + "LastUpdate")
                    return true
                }
            }
        }

        try {

            // The blocking network call runs on the IO dispatcher, and the code below resumes on
            // the caller's context.
            val response = withContext(Dispatchers.IO) {
                // Build the request
                HttpClients.client.newCall(buildRequest(info.index)).await()
            }

            val responseBody = response.body
            // A non-2xx response closes its body and falls through to the cache fallback at the
            // end instead of throwing.
            if (!response.isSuccessful) {
                log("DataSync", "Unable to fetch...", syncKey, response.code, responseBody)
                responseBody?.close()
            } else {
                try {
                    val data = responseBody!!.string()

                    // Routes need a generic map type that a Class object cannot express, so they
                    // go through parseResponse. Every other sync reads straight into
                    // responseClass.
                    @Suppress("UNCHECKED_CAST")
                    val castData: T = when (this) {
                        is RoutesDataSync -> parseResponse(data) as T
                        else -> hfeApiMapper.readValue<T>(data, responseClass)
                    }

                    // Saving and applying happen on the main dispatcher, so the Info state updates
                    // and Reservoir writes run there.
                    withContext(Dispatchers.Main) {
                        saveAndApply(info, castData, data)
                    }

                    return true
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    logError("Unable to cast into appropriate object... $syncKey", ex)
                }
            }

        } catch (ex: Exception) {
            logError("Request failed: $ex", ex)
        }

        // Reached after any failed request, bad status or parse error. Non-index syncs still
        // report true.
        return if (!backgroundSync || getFromCacheIfNeeded(info)) true
        else false
    }

    /**
     * This is the only place that writes the cache and the LastUpdate time, so a cached body
     * always comes from a parsed, successful response.
     */
    private fun saveAndApply(info: Info, castData: T, data: String?) {
        // This uses the background interval for the cache lifetime, while sync uses
        // getSyncInterval to decide whether to skip a fetch.
        val lifetime = Config.Sync.getBackgroundSyncInterval(this)
        val syncKey = this.syncKey

        try {
            // The lifetime is in seconds and is added to epoch milliseconds. A lifetime of 3600
            // expires one hour after the save.
            val expiry = Date().time + lifetime * 1000
            Reservoir.put("${syncKey}_obj", data)
            Reservoir.put("${syncKey}_date", expiry)
        } catch (ex: IOException) {
            // A failed cache write does not stop the update time from being recorded or the data
            // from being applied.
            ex.printStackTrace()
        }

        preferences.putString("${syncKey}LastUpdate", ZonedDateTime.now().toString())

        applyResponse(castData, info)
    }

    // -------------------------------------------------------------------------
    // DataSync objects
    // -------------------------------------------------------------------------

    class IndexDataSync(responseClass: Class<Index>, syncKey: String) :
        DataSync<Index>(responseClass, syncKey) {

        /**
         * The index is the root prerequisite: the media, menu, scavenger hunt and show syncs wait
         * until info.index is set.
         */
        override fun needsFetch(info: Info): Boolean = info.index == null

        override fun applyResponse(data: Index, info: Info) {

            // The index is post-decoded before it is published, so observers of indexState only
            // see the decoded form.
            data.postDecode()

            info.indexState.value = data

        }

        override fun buildRequest(index: Index?): Request = Request.Builder()
            .url(ContentAPIEndpoints.Index.url)
            .build()

    }

    class MediaDataSync(responseClass: Class<MediaItemResponse>, syncKey: String) :
        DataSync<MediaItemResponse>(responseClass, syncKey) {
        override fun needsFetch(info: Info): Boolean = info.mediaItems == null

        override fun isPrerequisiteMet(info: Info): Boolean = info.index != null

        override fun applyResponse(data: MediaItemResponse, info: Info) {
            info.mediaItemsState.value = data.mobileMediaGlobalItems
        }

        override fun buildRequest(index: Index?): Request = Request.Builder()
            .url(ContentAPIEndpoints.Media.url)
            .build()
    }

    class OfflineMenuDataSync(
        responseClass: Class<OfflineMenuItemResponse>,
        syncKey: String
    ) : DataSync<OfflineMenuItemResponse>(responseClass, syncKey) {

        /**
         * True only when the index has at least one activity with a non-empty menu list. An index
         * with three activities and no menus skips the menu sync entirely.
         */
        override fun isDataComplete(info: Info): Boolean =
            info.index?.activities?.takeIf { it.isNotEmpty() }
                ?.firstOrNull { it.menus.isNotEmpty() } != null

        override fun needsFetch(info: Info): Boolean = info.offlineMenuItems == null

        override fun isPrerequisiteMet(info: Info): Boolean = info.index != null

        override fun applyResponse(data: OfflineMenuItemResponse, info: Info) {
            info.offlineMenuItemsState.value = data.menuGlobalItems
        }

        override fun buildRequest(index: Index?): Request = Request.Builder()
            .url(ContentAPIEndpoints.MenuItems.url)
            .build()
    }

    class RoutesDataSync(val routingMethod: RoutingMethod) :
        DataSync<Any>(Any::class.java, "routes-" + routingMethod.rawValue) {

        /**
         * A fetch is needed when no graph is stored for this routing method or the stored list is
         * empty.
         */
        override fun needsFetch(info: Info): Boolean = info.dataCache[routingMethod]?.isEmpty() ?: true

        override fun parseResponse(body: String): Any {
            return hfeApiMapper.readValue(body, object : TypeReference<Map<String, RouteEncodedNode>>() {})
        }

        /**
         * The graph is built in two passes, so edges can point to nodes that appear later in the
         * map. A payload that is not a map stores an empty list.
         */
        override fun applyResponse(data: Any, info: Info) {
            @Suppress("UNCHECKED_CAST")
            val encodedNodes = data as? Map<String, RouteEncodedNode>
            val dataCache = info.dataCache
            val routeCache = mutableListOf<LocationSnapshot>()
            val nodeDictionary = hashMapOf<String?, LocationSnapshot>()

            encodedNodes?.forEach { node ->
                val id = node.key

                // The field p holds "latitude,longitude", so "40.1,-75.2" places the node at 40.1,
                // -75.2.
                val points = node.value.p.split(",")
                val pos = Location("")
                pos.latitude = points[0].toDouble()
                pos.longitude = points[1].toDouble()
                val newNode = LocationSnapshot(pos, false, arrayListOf())
                routeCache.add(newNode)
                nodeDictionary[id] = newNode
            }

            encodedNodes?.forEach { node ->
                val id = node.key
                val edges = node.value.c

                edges.forEach {
                    // Each entry in c is "targetId,cost". For node "a", the entry "b,3.5" adds an
                    // edge from a to b with cost 3.5. Edges whose target id is not in the map are
                    // dropped.
                    val edge = it.split(",")

                    val nodeA = nodeDictionary[id]
                    val nodeB = nodeDictionary[edge[0]]
                    val cost = edge[1].toFloat()
                    if (nodeA != null && nodeB != null) {
                        val edgeValue = RouteEdge().apply {
                            this.node = nodeB
                            this.cost = cost
                        }
                        nodeA.items.add(edgeValue)
                    }
                }
            }

            // This replaces any earlier graph for the method rather than merging with it.
            dataCache[routingMethod] = routeCache
        }

        override fun buildRequest(index: Index?): Request = Request.Builder()
            .url(String.format(Config.Map.routingFile, routingMethod.rawValue))
            .build()
    }

    class ScavengerHuntDataSync(
        responseClass: Class<ScavengerHuntResponse>, syncKey: String
    ) : DataSync<ScavengerHuntResponse>(responseClass, syncKey) {

        /**
         * Runs only when the index lists at least one scavenger hunt. A null or empty list skips
         * the sync.
         */
        override fun isDataComplete(info: Info): Boolean =
            info.index?.scavengerHunts?.isNotEmpty() == true

        override fun needsFetch(info: Info): Boolean = info.scavengerHuntsState.value == null

        override fun isPrerequisiteMet(info: Info): Boolean = info.index != null

        override fun applyResponse(data: ScavengerHuntResponse, info: Info) {
            info.scavengerHuntsState.value = data.scavengerGlobalItems
        }

        override fun buildRequest(index: Index?): Request = Request.Builder()
            .url(ContentAPIEndpoints.ScavengerHunts.url)
            .build()

    }

    class ShowDataSync(responseClass: Class<Array<ShowDay>>, syncKey: String) :
        DataSync<Array<ShowDay>>(responseClass, syncKey) {

        override fun needsFetch(info: Info): Boolean = info.routeCache.isEmpty()

        override fun isPrerequisiteMet(info: Info): Boolean = info.index != null

        override fun applyResponse(data: Array<ShowDay>, info: Info) {
            info.cacheShowDays(data.asList())
        }

        override fun buildRequest(index: Index?): Request {
            val url = ContentAPIEndpoints.Shows.url.toHttpUrl().newBuilder()

            // Each property id becomes its own parkids parameter, so two properties P1 and P2 give
            // parkids=P1&parkids=P2&days=7&date=<park date>. A null index sends no parkids.
            val properties = index?.properties?.map { it.id } ?: listOf()
            properties.forEach { property ->
                url.addQueryParameter("parkids", property)
            }

            url.addQueryParameter("days", "7")
            // The date comes from the park's local time, so the seven-day window starts on the
            // park's current day.
            url.addQueryParameter("date", nowInPark().asDBFormat)

            return Request.Builder()
                .url(url.build())
                .build()
        }

    }

    class WaitTimeDataSync : DataSync<Array<WaitTime>>(Array<WaitTime>::class.java, "waitTimes") {

        /**
         * The wait-time list is fetched only while none has been published yet, unless forced or
         * the sync interval has elapsed.
         */
        override fun needsFetch(info: Info): Boolean = info.syncStatusState.value == null

        override fun applyResponse(data: Array<WaitTime>, info: Info) {
            val times = data.asList()
            info.syncStatusState.value = times

            // Expired alerts are pruned first, so only live alerts are checked against the new
            // wait times.
            WaitTimeAlertManager.removeExpiredAlerts()
            // The alert check uses the provider's current info and position, not the info passed
            // to this method.
            val currentInfo = ApiServiceProvider.provide().info
            val currentProperty = ApiServiceProvider.provide().position

            val alerts = WaitTimeAlertManager.alerts.filter {
                it.shouldShowAlert(currentInfo, currentProperty)
            }

            // All matching alerts are combined into one message, so a single ordered broadcast
            // goes out no matter how many alerts match.
            if (alerts.isNotEmpty()) {
                val title = HFEApp.context.getString(R.string.wait_time_alert_title)
                val message = WaitTimeAlertManager.getAlertMessage(alerts)
                val intent = Intent("com.example.parkguide.service.NotificationFallback.NOTIFICATION_OR_INAPP_ALERT").apply {
                    putExtra("title", title)
                    putExtra("message", message)
                    // Setting the package limits delivery to receivers in this app.
                    `package` = HFEApp.context.packageName
                }

                HFEApp.context.sendOrderedBroadcast(intent, null)
            }

            // Each shown alert is logged to analytics when its activity resolves from the index.
            // It is removed whether or not it was logged, so it fires only once.
            alerts.forEach { alert ->
                alert.activity(currentInfo.index)?.let { activity ->
                    AnalyticsService.trackEvent(
                        AnalyticsEvent.ShowedWaitTimeAlert(
                            activity,
                            activity.getWaitTime(currentInfo, currentProperty)
                        )
                    )
                }
                WaitTimeAlertManager.removeAlert(alert.id)
            }
        }

        override fun buildRequest(index: Index?): Request = Request.Builder()
            .url(Config.API.waitTimesApi)
            .build()
    }
}
