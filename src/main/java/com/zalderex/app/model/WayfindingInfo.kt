/*
 * Keeps routes from the user's current position to the selected activity, one per configured
 * routing method, and exposes them as Compose state. Two snapshot flows started in init watch the
 * user location and the activity. A change in either calls one handler, which launches a
 * background job that runs RouteFinder for each routing method over that method's cached data.
 * Results go into the observable routes map and a timestamp, and the chosen method is persisted
 * through a delegate.
 */
package com.zalderex.app.model

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.google.android.gms.maps.model.LatLng
import com.zalderex.app.config.Config
import com.zalderex.app.config.RoutingMethod
import com.zalderex.app.extensions.asLocation
import com.zalderex.app.service.Info
import com.zalderex.app.service.PersistentObjectDelegate
import com.zalderex.app.service.PositionManager
import com.zalderex.app.service.Preferences
import com.zalderex.app.service.RouteDistance
import com.zalderex.app.service.RouteFinder
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WayfindingInfo(val info: Info, val prefs: Preferences, val position: PositionManager, val scope: CoroutineScope) {
  private val activityState: MutableState<HFEActivity?> = mutableStateOf(null)
  var activity: HFEActivity?
    get() = activityState.value
    set(value) { activityState.value = value }
  /**
   * The latest route computation. Each new job cancels and waits for the previous one before
   * writing, so an older run cannot overwrite routes after a newer one has started.
   */
  private var routeJob: Job? = null
  // Recomputes the routes on a background dispatcher
  private fun userOrActivityChanged(activity: HFEActivity?, location: Location?) {
    activity ?: return // routing needs an activity location
    val dest: LatLng = activity.coordinate ?: return // the activity coordinate is required as well
    location ?: return
    // If the user is in the same property, update route finders with user's new location
    if (activity.isWithinSamePropertyForWayfinding(info.index, location)) {
      val previous = routeJob
      routeJob = scope.launch(Dispatchers.Default) {
        previous?.cancelAndJoin()
        Config.Map.routingMethods.forEach {
          val relevantData = info.dataCache[it] ?: listOf()
          val routeFinder = RouteFinder(relevantData, it)
          val result = routeFinder.findRoute(location, dest.asLocation)
          // Checked after the possibly long findRoute call, so a job cancelled in the meantime
          // writes nothing for this method.
          ensureActive()
          if (result != null) {
            routes[it] = result
          } else {
            routes.remove(it)
          }
        }
        // Only a run that got through every method updates the timestamp.
        ensureActive()
        routesLastUpdated = Date().time
      }
    } else {
      // Reset all routes so we don't show stale data
      routeJob?.cancel()
      routes.clear()
    }
  }



  var routes = SnapshotStateMap<RoutingMethod, RouteDistance>()

  // Timestamp of the last route update, observable as state
  private val routesLastUpdatedState: MutableState<Long> = mutableStateOf(Date().time)
  var routesLastUpdated: Long
    get() = routesLastUpdatedState.value
    set(value) { routesLastUpdatedState.value = value }
  /**
   * Null when the persisted method has no entry in the map, for example when findRoute returned
   * null for it or the routes were cleared.
   */
  val selectedRoute: RouteDistance? get() = routes[selectedRoutingMethod]


  /**
   * Stores the chosen method under the preferredRoutingMethod key and falls back to the configured
   * default.
   */
  private val selectedRoutingMethodDelegate = PersistentObjectDelegate(RoutingMethod::class.java, "preferredRoutingMethod",
    Config.Map.routingMethodDefault)
  var selectedRoutingMethod by selectedRoutingMethodDelegate

  private val isWayfindingInProgressState = mutableStateOf(false)
  var isWayfindingInProgress: Boolean
    get() = isWayfindingInProgressState.value
    set(value) { isWayfindingInProgressState.value = value }

  /**
   * Each flow passes its own new value and reads the other input directly, so a change to either
   * one recomputes with the current pair.
   */
  init {
    // When the activity or user location changes
    snapshotFlow { position.location }
      .onEach { userOrActivityChanged(activity, it) }
      .launchIn(scope)
    snapshotFlow { activity }
      .onEach { userOrActivityChanged(it, position.location) }
      .launchIn(scope)
  }
}
