/*
 * Holds the app's shared park data in memory (index, wait times, routes, shows, products, saved
 * lists) and refreshes it by running a fixed list of DataSync sources one after another. A source
 * is fetched only when it is enabled and its data is missing, stale or forced. A good response is
 * cached and applied; a failed one falls back to the cache. When the chain ends, the optional
 * callback runs on the main thread and a Timer schedules the next full pass. Wait-time lookups
 * parse the activity id to an Int and read by-id maps, which only the index* methods rebuild.
 */
package com.dalvino.parkguide.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.dalvino.parkguide.config.Config
import com.dalvino.parkguide.config.Http
import com.dalvino.parkguide.interfaces.DataSyncListener
import com.dalvino.parkguide.interfaces.GenericBooleanCallback
import com.dalvino.parkguide.interfaces.InboxUpdateListener
import com.dalvino.parkguide.model.CalendarActivity
import com.dalvino.parkguide.model.ContentUpsell
import com.dalvino.parkguide.model.HFEActivity
import com.dalvino.parkguide.model.Index
import com.dalvino.parkguide.model.MyList
import com.dalvino.parkguide.model.WaitTime
import com.dalvino.parkguide.model.api.Product
import com.dalvino.parkguide.model.api.ProductAndVariant
import com.dalvino.parkguide.model.directions.RouteNode
import com.dalvino.parkguide.sync.DataSync
import com.dalvino.parkguide.sync.IndexDataSync
import com.dalvino.parkguide.sync.ProductListDataSync
import com.dalvino.parkguide.sync.RestaurantStatusDataSync
import com.dalvino.parkguide.sync.RoutesDataSync
import com.dalvino.parkguide.sync.ShowsDataSync
import com.dalvino.parkguide.sync.TrainScheduleDataSync
import com.dalvino.parkguide.sync.WaitTimesDataSync
import com.dalvino.parkguide.utils.MessageUtils
import com.dalvino.parkguide.utils.MyLog

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * A singleton: all state is shared by every caller in the process. Only scheduleRefresh and the
 * data-sync listener list take locks.
 */
object Info {

    /**
     * Provides access to the shared instance
     */
    @JvmStatic
    val instance = this

    /**
     * Null until assigned. While null, shouldShowWaitTimes returns false, findActivityByRideId
     * returns null and validContentUpsells is empty.
     */
    @JvmField
    var index: Index? = null

    /**
     * Reassigning this does not touch waitTimesById. Call indexWaitTimes afterwards or lookups
     * keep using the old entries.
     */
    @JvmField
    var waitTimes: List<WaitTime>? = null
    /**
     * Keyed by WaitTime.id in list order, so a duplicate id keeps the last entry. It keeps its
     * previous value when indexWaitTimes runs while waitTimes is null.
     */
    var waitTimesById: MutableMap<Int, WaitTime>? = null
        private set

    /**
     * Read by the lookups only through altWaitTimesById, and only when includePosted is true.
     */
    @JvmField
    var altWaitTimes: List<WaitTime>? = null
    var altWaitTimesById: MutableMap<Int, WaitTime>? = null
        private set

    /**
     * findWaitTime checks this first, through liveWaitTimesById, when includePosted is false.
     */
    @JvmField
    var liveWaitTimes: List<WaitTime>? = null
    var liveWaitTimesById: MutableMap<Int, WaitTime>? = null
        private set

    @JvmField
    var routes: List<RouteNode>? = null

    /**
     * Null means no products, so validProducts is empty and findProductAndVariant returns null.
     */
    private var products: List<Product>? = null

    /**
     * Set when a chain started with a callback reaches its end. Nothing here clears it, so after
     * that every resyncIfRequested call starts a full sync.
     */
    private var syncRequested: Boolean = false

    private var refreshTimer: Timer? = null

    @JvmField
    var showsByDay: ShowsByDay = ShowsByDay()

    /**
     * Read from storage once, when the object is first initialised.
     */
    @JvmField
    var myLists = MyList.readLists(false)

    /**
     * Sources run in this array order, one at a time, each waiting for the previous network call
     * to finish.
     */
    private var dataSyncs = arrayOf(
        IndexDataSync(),
        WaitTimesDataSync(),
        ShowsDataSync(),
        RoutesDataSync(),
        RestaurantStatusDataSync(),
        TrainScheduleDataSync(),
        ProductListDataSync()
    )

    /**
     * Weak references let listeners be collected without unregistering; notifyDataSynced prunes
     * the cleared ones.
     */
    private val dataSyncListeners = ArrayList<WeakReference<DataSyncListener>>()

    private val inboxUpdateListeners = ArrayList<WeakReference<InboxUpdateListener>>()

    /**
     * Pushes the current message count to the inbox listeners on the main thread
     */
    val inboxUpdaterReceiver = object : BroadcastReceiver() {
        // Both reading the unread count and notifying happen on the main thread, because
        // notifyInboxUpdated itself takes no lock.
        override fun onReceive(context: Context, intent: Intent) {
            Handler(Looper.getMainLooper()).post {
                notifyInboxUpdated(MessageUtils.getUnreadMessageCount(context))
            }
        }
    }

    /**
     * Resyncs only after a callback-driven chain has set syncRequested.
     */
    fun resyncIfRequested() {
        if (syncRequested) {
            syncAll()
        }
    }

    /**
     * After this, nothing here reschedules until another sync chain finishes and calls
     * scheduleRefresh.
     */
    fun cancelTimer() {
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
            refreshTimer = null
        }
    }

    /**
     * Linear scan that returns the first match, searching products in list order and then each
     * product's variants in order.
     */
    fun findProductAndVariant(variantId: String): ProductAndVariant? {
        if (products != null) {
            for (product in products!!) {
                for (variant in product.variantResultList) {
                    if (variant.variantId == variantId) {
                        return ProductAndVariant(product, variant)
                    }
                }
            }
        }
        return null
    }

    fun setProducts(products: List<Product>?) {
        this.products = products
    }

    /**
     * Cancelling the old Timer first means at most one delayed syncAll from here is pending.
     * Config.syncCheck is the delay in milliseconds.
     */
    @Synchronized
    private fun scheduleRefresh() {
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
        }
        refreshTimer = Timer()
        // Runs on the Timer's thread. The chain it starts ends by calling scheduleRefresh again,
        // so refreshes repeat until cancelTimer is called.
        refreshTimer!!.schedule(object : TimerTask() {
            override fun run() {
                syncAll()
            }
        }, Config.syncCheck)
    }

    fun shouldShowWaitTimes(): Boolean {
        if (index == null) {
            return false
        }
        // When the index hides wait times off park, they are shown only inside the dynamic
        // geofence.
        return if (index!!.hideWaitTimesOffPark) PositionManager.isInDynamicGeofence() else true
    }

    private fun cacheAndApply(sync: DataSync, json: String, data: Any) {
        // The cache entry expires the sync's refresh interval after now (Cache.put adds the time).
        Cache.put(sync.syncName, json, sync.refreshInterval)
        // Listeners are notified only after applyData, so they see the new state.
        sync.clearLastUpdate()
        sync.applyData(data)
        notifyDataSynced(sync.syncName)
    }

    fun onSyncStarted() {
    }

    private fun syncAll() {
        syncAll(null)
    }

    /**
     * Copies the array because the chain consumes the list. setupComplete is true only when a
     * callback is given, so only those chains set syncRequested.
     */
    fun syncAll(done: GenericBooleanCallback?) {
        val tasks = dataSyncs.toMutableList()
        syncSources(tasks, true, done != null, done)
    }

    private fun syncSources(
        tasks: MutableList<DataSync>,
        success: Boolean,
        setupComplete: Boolean,
        done: GenericBooleanCallback?
    ) {
        syncDataSources(tasks, success, setupComplete, false, done)
    }

    /**
     * Recursive chain in which each call removes the head of tasks. Skipped sources recurse at
     * once on the same thread. Fetched sources continue from the OkHttp callback thread. success
     * turns false only when an on-demand source fails over the network and also has no usable data
     * afterwards. For example, with [Index, WaitTimes], Index on-demand and missing, a failed
     * request and an empty cache give s=false; WaitTimes still syncs and done receives false.
     */
    private fun syncDataSources(
        tasks: MutableList<DataSync>,
        success: Boolean,
        setupComplete: Boolean,
        forceNetworkSync: Boolean,
        done: GenericBooleanCallback?
    ) {
        if (tasks.size == 0) {
            if (setupComplete) {
                syncRequested = true
            }
            if (done != null) Handler(Looper.getMainLooper()).post {
                done.onBooleanResult(success)
            }
            // Every chain end reschedules, including syncWaitTimes, which replaces any pending
            // refresh timer.
            scheduleRefresh()
            return
        }
        val sync: DataSync? = tasks.removeAt(0)
        if (!sync!!.isEnabled()) {
            MyLog.info("Task is not active: " + sync.syncName + " Skipping… ")
            syncSources(tasks, success, setupComplete, done)
        } else if (sync.isDataMissing() || forceNetworkSync || sync.isStale()) {
            MyLog.info("About to sync data for " + sync.syncName)

            val request = sync.createRequest()
            // Http.instance must already be set, or the !! throws here.
            val client = Http.instance!!.httpClient
            client.newCall(request).enqueue(object : Callback {
                // Also reached from onResponse for non-2xx statuses and for parse errors, so every
                // failure takes this path.
                override fun onFailure(call: Call, e: IOException) {
                    MyLog.error(e.message)
                    e.printStackTrace()
                    val cachedSuccess = restoreFromCache(sync)
                    // if we have cached data, don't mark this request as a failure, allow syncing of remaining sources to occur
                    val s = if (sync.isOnDemand()) success && cachedSuccess else success
                    syncDataSources(tasks, s, setupComplete, forceNetworkSync, done)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) {
                        // Closes the unread body to release the connection before handing off to
                        // onFailure.
                        response.close()
                        onFailure(call, IOException("Response was unsuccessful"))
                        return
                    }
                    try {
                        // The body can be read only once, so the same string is both parsed and
                        // stored in the cache.
                        val json = response.body!!.string()
                        val data = sync.parseData(json)
                        MyLog.info("Successfully synced " + sync.syncName)
                        cacheAndApply(sync, json, data)
                        syncDataSources(tasks, success, setupComplete, forceNetworkSync, done)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onFailure(call, IOException("Failed to parse response"))
                    }
                }
            })
        } else {
            // Data is present and not stale, so the source is skipped without a network call.
            MyLog.info("Update time not reached for " + sync.syncName + " / Last update date: " + sync.lastUpdate)
            syncSources(tasks, success, setupComplete, done)
        }
    }

    /**
     * Sync only the wait times
     */
    fun syncWaitTimes(done: GenericBooleanCallback?) {
        // Uses a new WaitTimesDataSync rather than the one in dataSyncs, forces a network fetch,
        // and passes setupComplete=false, so it never sets syncRequested.
        val syncs = ArrayList<DataSync>()
        syncs.add(WaitTimesDataSync())
        syncDataSources(syncs, true, false, true, done)
    }

    /**
     * Builds a fresh map, so readers holding the old map are unaffected. Does nothing when the
     * list is null. The same pattern applies to the next two methods.
     */
    fun indexAltWaitTimes() {
        if (altWaitTimes != null) {
            altWaitTimesById = LinkedHashMap()
            for (i in altWaitTimes!!) {
                altWaitTimesById?.set(i.id, i)
            }
        }
    }

    fun indexLiveWaitTimes() {
        if (liveWaitTimes != null) {
            liveWaitTimesById = LinkedHashMap()
            for (wt in liveWaitTimes!!) {
                liveWaitTimesById?.set(wt.id, wt)
            }
        }
    }

    fun indexWaitTimes() {
        if (waitTimes != null) {
            waitTimesById = LinkedHashMap()
            for (i in waitTimes!!) {
                waitTimesById?.set(i.id, i)
            }
        }
    }

    /**
     * Duplicates are allowed, and a listener added twice is notified twice.
     */
    fun addDataSyncListener(listener: DataSyncListener) {
        synchronized(dataSyncListeners) {
            dataSyncListeners.add(WeakReference(listener))
        }
    }

    fun addInboxUpdateListener(listener: InboxUpdateListener) {
        inboxUpdateListeners.add(WeakReference(listener))
    }

    /**
     * Persists the whole list after every add.
     */
    fun addMyList(myList: MyList) {
        myLists.add(myList)
        MyList.saveLists(myLists)
    }

    fun isLiveDataEnabled(): Boolean {
        // Live data is on when commerce is not geofenced, or when the device is currently inside
        // the geofence.
        return !FBConfig.isCommerceGeofenced() || PositionManager.isCurrentlyInGeofence()
    }

    /**
     * Only on-demand sources with missing data count; stale data does not.
     */
    fun needsSync(): Boolean {
        for (sync in dataSyncs) {
            if (sync.isDataMissing() && sync.isOnDemand()) {
                return true
            }
        }
        return false
    }

    private fun notifyDataSynced(name: String) {
        synchronized(dataSyncListeners) {
            // Iterates backwards so removeAt does not shift entries not yet visited.
            var i = dataSyncListeners.size - 1
            while (i >= 0) {
                val cb: DataSyncListener? = dataSyncListeners[i].get()
                if (cb == null) {
                    dataSyncListeners.removeAt(i)
                } else {
                    // The posted lambda holds the listener strongly until it runs on the main
                    // thread.
                    Handler(Looper.getMainLooper()).post {
                        cb.onDataSynced(name)
                    }
                }
                --i
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, which is the main thread when called from
     * inboxUpdaterReceiver.
     */
    private fun notifyInboxUpdated(newCount: Int) {
        var i = inboxUpdateListeners.size - 1
        while (i >= 0) {
            val cb: InboxUpdateListener? = inboxUpdateListeners[i].get()
            if (cb == null) {
                inboxUpdateListeners.removeAt(i)
            } else {
                cb.onInboxCountChanged(newCount)
            }
            --i
        }
    }

    fun findActivityByRideId(rideId: Int): HFEActivity? {
        if (index != null) {
            // Compares string forms, so rideId 42 matches "42" but not "042".
            val wtActivityId = rideId.toString()
            for (a in index!!.activities ?: emptyList()) {
                if (a.rideWaitTimeRideId == wtActivityId) {
                    return a
                }
            }
        }
        return null
    }

    fun findCalendarActivity(activity: HFEActivity): CalendarActivity? {
        // Looks only at today's show day, based on the device clock, and matches by activity id.
        val today = showsByDay.getShowDay(Calendar.getInstance())
        if (today != null) {
            for (item in today.allCalendarActivities()) {
                if (item.activity?.id == activity.id) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Loads the cached data into the sync when its data is missing.
     *
     * Returns true if the data already exists (skips the cache)
     */
    private fun restoreFromCache(sync: DataSync): Boolean {
        // Returns false when there is no cache entry or the cached JSON fails to parse. Cached
        // data is applied without clearing lastUpdate or notifying listeners.
        if (sync.isDataMissing()) {
            var cached = false
            val cachedJson = Cache.getCached(sync.syncName)
            if (cachedJson != null) {
                try {
                    val data = sync.parseData(cachedJson)
                    MyLog.info("Got data from cache for " + sync.syncName)
                    sync.applyData(data)
                    cached = true
                } catch (cachedSuccess: Exception) {
                    cachedSuccess.printStackTrace()
                    MyLog.info("Failed to convert the cached data to object for " + sync.syncName)
                }
            } else {
                MyLog.info("Failed to get data from cache for " + sync.syncName)
            }
            return cached
        } else {
            return true
        }
    }

    fun hasContentUpsells(): Boolean {
        // Builds the full filtered list on every call just to test emptiness.
        return !validContentUpsells.isEmpty()
    }

    fun hasValidProducts(): Boolean {
        return !validProducts.isEmpty()
    }

    /**
     * A non-numeric id throws inside the try and yields null. For example, " 12" passes the blank
     * check, but toInt rejects the space.
     */
    fun findLiveWaitTime(activityId: String): WaitTime? {
        if (!shouldShowWaitTimes()) return null
        if (activityId.trim().isNotEmpty()) {
            try {
                val id = activityId.toInt()
                if (liveWaitTimesById != null && liveWaitTimesById!!.containsKey(id)) {
                    return liveWaitTimesById!![id]!!
                }
            } catch (e: Exception) { // Looks like there's no wait time for this attraction
            }
        }
        return null
    }

    fun shouldShowUpsellBanner(): Boolean {
        // Needs commerce enabled, live data allowed, and at least one valid product or content
        // upsell.
        return Config.commerceEnabled && isLiveDataEnabled() && (hasValidProducts() || hasContentUpsells())
    }

    /**
     * Returns a new list in index order on each access.
     */
    val validContentUpsells: List<ContentUpsell>
        get() {
            if (index != null && index!!.contentUpsells != null) {
                val validUpsells = ArrayList<ContentUpsell>()
                for (contentUpsell in index!!.contentUpsells!!) {
                    if (contentUpsell.isValidContentUpsell()) validUpsells.add(contentUpsell)
                }
                return validUpsells
            }
            return emptyList()
        }

    val validProducts: List<Product>
        get() {
            if (products != null) {
                val validProducts = ArrayList<Product>()
                for (product in products!!) {
                    if (product.isValid()) validProducts.add(product)
                } // Sort Products
                // sortedBy is stable, so products with equal sortOrder keep their list order.
                return validProducts.sortedBy { it.sortOrder }
            }
            return emptyList()
        }

    /**
     * With includePosted only the alt map is read, with no live check. Otherwise a live entry wins
     * over waitTimesById.
     */
    fun findWaitTime(includePosted: Boolean, activityId: String): WaitTime? {
        if (!shouldShowWaitTimes()) return null
        if (activityId.trim().isNotEmpty()) {
            try {
                val id = activityId.toInt()
                val wt: Map<Int, WaitTime?>?
                if (includePosted) {
                    wt = altWaitTimesById
                } else {
                    // Check Live Wait Times first
                    val liveWt = findLiveWaitTime(activityId)
                    if (liveWt != null) return liveWt
                    wt = waitTimesById
                }
                if (wt != null && wt.containsKey(id)) {
                    return wt[id]!!
                }
            } catch (e: Exception) { // Looks like there's no wait time for this attraction
            }
        }
        return null
    }

    /**
     * Never consults live wait times, and returns an entry only if it passes isValid.
     */
    fun findValidWaitTime(includePosted: Boolean, activityId: String): WaitTime? {
        if (!shouldShowWaitTimes()) return null
        if (activityId.trim().isNotEmpty()) {
            try {
                val id = activityId.toInt()
                val wt: Map<Int, WaitTime>?
                if (includePosted) {
                    wt = altWaitTimesById
                } else {
                    wt = waitTimesById
                }
                if (wt != null && wt.containsKey(id)) {
                    val thisTime: WaitTime? = wt[id]
                    if (thisTime != null && thisTime.isValid()) return thisTime
                }
            } catch (e: Exception) { // Looks like there's no wait time for this attraction
            }
        }
        return null
    }

    /**
     * Does not stop early: every source is restored from the cache when its data is missing, and
     * applied. Returns false if any on-demand source still lacks data.
     */
    fun allCachesLoaded(): Boolean {
        var success = true
        for (sync in dataSyncs) {
            val s = restoreFromCache(sync)
            if (!s && sync.isOnDemand()) success = false
        }
        return success
    }

}
