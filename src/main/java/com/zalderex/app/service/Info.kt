/*
 * Holds the app's synced content as Compose snapshot state and drives its periodic refresh. sync
 * clears the failure flag on the main thread, runs one data-sync task per feed and per configured
 * routing method, then records first-run success or failure, calls the completion with the overall
 * result and schedules an InfoRefreshTask on a fresh Timer. Getters such as scavengerHunts and
 * stateRecords recompute filtered views from the raw state on every read. launchSync starts sync
 * in a detached scope whose uncaught exceptions are printed.
 */
package com.zalderex.app.service

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalderex.app.config.Config
import com.zalderex.app.config.RoutingMethod
import com.zalderex.app.model.Index
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.MediaItemResponse
import com.zalderex.app.model.OfflineMenuItem
import com.zalderex.app.model.OfflineMenuItemResponse
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.model.ScavengerHuntResponse
import com.zalderex.app.model.ShowDay
import com.zalderex.app.model.WaitTime
import com.zalderex.app.themes.ScavengerHuntTheme
import java.util.Timer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Info {

    // MARK: Published properties
    internal val indexState = mutableStateOf<Index?>(null)
    val index: Index? get() = indexState.value
    internal val mediaItemsState = mutableStateOf<List<MediaItem>?>(null)
    val routeCache = mutableMapOf<String, ShowDay>()
    val dataCache = mutableMapOf<RoutingMethod, List<LocationSnapshot>>()
    val syncedState = mutableStateOf(false)
    val failedState = mutableStateOf(false)
    internal val syncStatusState = mutableStateOf<List<WaitTime>?>(null)
    val stateItems = SnapshotStateList<Any>()
    internal val scavengerHuntsState = mutableStateOf<List<ScavengerHunt>?>(null)

    // Only hunts listed in the index and having a known theme are exposed
    val scavengerHunts: List<ScavengerHunt>
        get() = scavengerHuntsState.value?.filter { hunt ->
            index?.scavengerHunts?.contains(hunt.id) == true &&
            ScavengerHuntTheme.entries.any { it.rawValue == hunt.code }
        } ?: emptyList()
    val mediaItems: List<MediaItem>? get() = mediaItemsState.value
    internal val offlineMenuItemsState = mutableStateOf<List<OfflineMenuItem>?>(null)
    val offlineMenuItems: List<OfflineMenuItem>? get() = offlineMenuItemsState.value

    /** The latest wait time of each ride or restaurant, by its id. */
    val stateRecords: Map<String, WaitTime> get() = syncStatusState.value?.associateBy { it.getId().toString() } ?: emptyMap()
    /**
     * Built with CoroutineExceptionHandler.Key, so the scope in launchSync uses it as its
     * exception handler.
     */
    private val exceptionHandler = SyncExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * The content sync is launched without waiting, so the user and commerce syncs run alongside
     * it rather than after it.
     */
    fun syncAll() {
        launchSync()

        // User Manager
        UserManagerSyncType.values().forEach { type ->
            type.syncIfNeeded(UserManager)
        }

        CommerceManager.sync()
    }

    /**
     * Replaced at the end of every sync under synchronized(this), so the older timer is cancelled
     * when runs overlap.
     */
    var syncTimer: Timer? = null

    // MARK: Data synchronisation
    suspend fun sync(forceSync: Boolean = false, completion: ((Boolean) -> Unit)? = null) {
        withContext(Dispatchers.Main) {
            // Cleared before each run, so a failure from an earlier run is not shown while this
            // one is in progress.
            failedState.value = false
        }
        val syncTasks = listOf(
            DataSync.IndexDataSync(Index::class.java, "index"),
            DataSync.ShowDataSync(Array<ShowDay>::class.java, "shows"),
            DataSync.MediaDataSync(MediaItemResponse::class.java, "media"),
            DataSync.ScavengerHuntDataSync(ScavengerHuntResponse::class.java, "scavengerHunts"),
            DataSync.OfflineMenuDataSync(OfflineMenuItemResponse::class.java, "menuItems"),
        ) + if (Config.Others.hasWaitTimes) listOf(DataSync.WaitTimeDataSync()) else listOf()

        // One route task per routing method; two configured methods add two tasks after the feed
        // tasks.
        val routeTasks = Config.Map.routingMethods.map { DataSync.RoutesDataSync(it) }

        val allTasks = syncTasks + routeTasks
        
        // map awaits each task.sync in turn inside a single async block, so tasks run one after
        // another and results keep the task order.
        val results = CoroutineScope(Dispatchers.Default).async {
            allTasks.map { task ->
                task.sync(this@Info, forceSync)
            }
        }.await()

        // A single false result marks the whole run as failed.
        val hasFailed = results.any { !it }

        withContext(Dispatchers.Main) {
            // The flags change only until the first success: a failed first run sets failedState;
            // a later successful run sets syncedState; after that, failures leave both flags
            // unchanged.
            if (!syncedState.value) {
                if (hasFailed) {
                    failedState.value = true
                } else {
                    syncedState.value = true
                }
            }
        }

        // Runs on the caller's context after withContext returns, not necessarily on Main.
        completion?.invoke(!hasFailed)

        synchronized(this) {
            syncTimer?.cancel()
            syncTimer = Timer()
            // This Timer.schedule overload fires once after the delay; the next timer is created
            // when the following sync finishes.
            syncTimer?.schedule(InfoRefreshTask(this), Config.Sync.checkInterval)
        }
    }

    fun launchSync() {
        CoroutineScope(exceptionHandler + Dispatchers.Default).launch {
            sync()
        }
    }

    class SyncExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Exceptions are only printed, so sync's completion callback and timer rescheduling
            // are skipped for that run.
            exception.printStackTrace()
        }
    }
}
