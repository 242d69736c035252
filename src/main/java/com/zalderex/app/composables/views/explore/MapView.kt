/*
 * Shows a Google Map of points of interest, labels, wayfinding routes and a tile overlay for the
 * current map level, and moves its camera in response to selection, taps, user position and route
 * changes. The caller owns the selected activity and level and receives changes through the setter
 * callbacks. Taps on labels, dots and no-man's-land areas only store a pending target in local
 * state; separate LaunchedEffect blocks animate the camera to it and then clear it.
 * MapWayfindingRoutes and MapWayfindingRoute draw the routes inside the map content, and
 * MapPadding is shared between the map's content padding and the pixel padding used when fitting
 * bounds.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.TileOverlay
import com.google.maps.android.compose.rememberCameraPositionState
import com.zalderex.app.R
import com.zalderex.app.composables.views.map.MapLabelMarker
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.asLatLng
import com.zalderex.app.extensions.bounds
import com.zalderex.app.extensions.toBounds
import com.zalderex.app.model.Geofence
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.MapLabel
import com.zalderex.app.model.MapLevel
import com.zalderex.app.model.WayfindingInfo
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.PositionManager
import com.zalderex.app.service.RouteDistance
import com.zalderex.app.utils.AssetTileDownloader
import com.zalderex.app.utils.MapTileDownloader
import kotlinx.coroutines.delay

@Composable
fun MapView(
    pois: List<HFEActivity>,
    labels: List<MapLabel> = listOf(),
    completed: List<HFEActivity>? = listOf(),

    /// the currently selected marker
    activity: HFEActivity?,


    /// the current map level
    level: MapLevel?,

    /// this is the initial bounds that the camera will be set to.
    bounds: LatLngBounds,


    /// dimension resource for the bottom map padding
    bottomMarginResourceId: Int,

    followUser: Boolean,


    /// wayfinding info
    wayfindingInfo: WayfindingInfo,

    hasInteractedWithTheMap: Boolean,

    setSelectedMarkerActivity: (HFEActivity?) -> Unit,
    setSelectedMapLevel: (MapLevel?) -> Unit,
    onMapClick: ((LatLng) -> Unit)? = null,
    onMapMove: ((CameraPosition) -> Unit)? = null
) {

    // Read from composition locals, so the position manager and the index come from an enclosing
    // provider rather than from parameters.
    val positionManager = LocalPositionManager.current
    val currentIndex = LocalInfo.current.index


    val mapUiSettings by remember { mutableStateOf(DefaultMapProperties) }

    // The start camera is centred on the given bounds at the minimum zoom, with no bearing or
    // tilt; later effects animate away from it.
    val state = rememberCameraPositionState {

        position = CameraPosition(
            bounds.center,
            Config.Map.minZoom,
            0.0f,
            0.0f
        )
    }

    // Keyed on permission status and `bounds`, so a change to either rebuilds the properties
    // passed to the map.
    val mapProperties by remember(positionManager.permissionStatus, bounds) {
        mutableStateOf(
            MapProperties(

                isMyLocationEnabled = (Config.Map.usesLocation && positionManager.permissionStatus == PositionManager.PermissionStatus.ASKED_YES),

                mapType = MapType.NORMAL,
                mapStyleOptions = MapStyleOptions(Config.Map.mapStyle),
                maxZoomPreference = Config.Map.maxZoom,

                latLngBoundsForCameraTarget = bounds,

                minZoomPreference = Config.Map.minZoom
            )
        )
    }

    // One-shot camera requests: tap handlers set them and the matching effects below animate and
    // then reset them to null.
    var zoomToGeofence: Geofence? by remember { mutableStateOf(null) }
    var zoomToDot: LatLng? by remember { mutableStateOf(null) }

    // Makes only the first run of the fit-to-POIs effect wait before animating.
    var isFirstLoad: Boolean by remember { mutableStateOf(true) }


    // Recomputed only when pois or level change, and holds the POIs whose shouldShowOnMapLevel
    // accepts the current level.
    val poisFilteredByMapLevel by remember(pois, level) {
        derivedStateOf { pois.filter { it.shouldShowOnMapLevel(level) } }
    }

    val usesEmbeddedTiles = LocalContext.current.resources.getBoolean(R.bool.useOfflineTiles)

    val tileDownloader by remember(level) {
        derivedStateOf {

            // Local asset tiles are used when the useOfflineTiles resource is true; otherwise
            // tiles come from MapTileDownloader, and either is rebuilt when the level changes.
            if (usesEmbeddedTiles)  AssetTileDownloader(level = level)  else MapTileDownloader(level = level)
        }
    }

    /// switch to a map level that shows the selected activity
    LaunchedEffect(activity) {
        // When the selected activity lists floor levels and the current level is not among them,
        // the first active level of the current index that matches is selected; that find may give
        // null, which is passed on as is.
        activity?.let {
            val dotsFloorLevels = it.mapFloorLevel
            if (dotsFloorLevels.isNotEmpty()) {
                val currentLevelId = level?.id ?: ""
                if (!dotsFloorLevels.contains(currentLevelId)) {
                    val level = currentIndex?.activeMapLevels?.find {
                        dotsFloorLevels.contains(it.id)
                    }
                    setSelectedMapLevel(level)
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {

        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = state,
            properties = mapProperties,
            uiSettings = mapUiSettings,
            onMapClick = {
                onMapClick?.invoke(it)
            },
            contentPadding = PaddingValues(
                top = dimensionResource(R.dimen.default_padding_double) + MapPadding,
                start = MapPadding,
                end = MapPadding,
                bottom = dimensionResource(bottomMarginResourceId) + MapPadding
            )
        ) {



            TileOverlay(
                tileProvider = tileDownloader
            )


            /// DRAW ROUTES
            MapWayfindingRoutes(wayfindingInfo = wayfindingInfo)
            
            /// DRAW MAP LABELS
            labels.forEachIndexed { _, label ->
                MapLabelMarker(
                    label = label,
                    zoom = state.position.zoom,
                    selectedMapLevel = level,
                    onClick = {
                        zoomToGeofence = it
                    }
                )

            }

            /// DRAW POIS
            poisFilteredByMapLevel.forEach { poi ->
                poi.coordinate?.let {coordinate ->
                    val markerIconInfo = poi.marker(LocalContext.current, state.position.zoom, selected = poi ==  activity)
                    Marker (
                        state = MarkerState(position = coordinate),
                        alpha = if (completed?.contains(poi) == true) 0.7f else 1.0f,
                        anchor = markerIconInfo?.groundAnchor ?: Offset(0.5f, 0.5f),
                        icon = markerIconInfo?.icon,
                        zIndex = markerIconInfo?.zIndex ?: 10.0f,
                        onClick = {

                            AnalyticsService.trackEvent(AnalyticsEvent.MapMarker(poi))
                            val result = when {
                                wayfindingInfo.activity != null -> {
                                    // consume the tap while a wayfinding destination is set
                                    true
                                }
                                // Below the dot zoom, a tap only zooms in on the dot; for example
                                // at zoom 12 with zoomForDots 15 the camera moves to 15 and
                                // nothing is selected.
                                state.position.zoom < Config.Map.zoomForDots -> {
                                    zoomToDot = coordinate
                                    true
                                }
                                // Tapping an unselected POI selects it; tapping the one already
                                // selected returns false, so the map's default marker handling
                                // runs.
                                activity != poi -> {
                                    setSelectedMarkerActivity(poi)
                                    true
                                }
                                else -> false
                            }
                            return@Marker result
                        }
                    )
                }
            }
        }


        // Tapping an area here zooms to the first geofence of its property; a property with no
        // geofence does nothing.
        NoMansLandView(
            cameraPositionState = state,
            modifier = Modifier.padding(
                bottom = dimensionResource(bottomMarginResourceId)
            ),
            onClick = { property ->
                property.geofence.firstOrNull()?.let {
                    zoomToGeofence = it
                }
            }
        )
    }

    // MapPadding in pixels for the bounds updates; at a density of 2.0 the 20 dp becomes 40 px.
    val paddingAsPixels = with(LocalDensity.current) { MapPadding.toPx().toInt() }

    /// SMOOTH ZOOM TO POIS
    LaunchedEffect(pois) {

        // The fit-to-POIs step is skipped while a wayfinding destination is set, while following
        // the user, or once the user has moved the map.
        if (
            wayfindingInfo.activity != null
            || followUser
            || hasInteractedWithTheMap
            ) {
            return@LaunchedEffect
        }

        // Only the first run waits 400 ms before animating; later changes to pois animate at once.
        if (isFirstLoad) {
            isFirstLoad = false
            delay(400)
        }

        if (pois.isNotEmpty()) {
            // All POIs are fitted, not only the ones filtered by level.
            val newBounds = pois.bounds
            state.animate(
                CameraUpdateFactory.newLatLngBounds(
                    newBounds,
                    paddingAsPixels
                ),
                durationMs = 300
            )
        }
    }

    /// SMOOTH ZOOM ON TAP GEOFENCE
    LaunchedEffect(zoomToGeofence) {

        zoomToGeofence?.let {geofence ->
            geofence.asBounds?.let { bounds ->
                state.animate(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        paddingAsPixels
                    ), durationMs = 300
                )
                // Resetting to null lets a tap on the same geofence set the key again and restart
                // this effect.
                zoomToGeofence = null
            }
        }
    }

    /// SMOOTH ZOOM ON TAP ANNOTATION
    LaunchedEffect(zoomToDot) {
        zoomToDot?.let {coordinate ->
            state.animate(
                CameraUpdateFactory.newLatLngZoom(
                    coordinate,
                    Config.Map.zoomForDots
                ),
                durationMs = 300
            )
            // Cleared after the animation so that tapping the same coordinate again triggers
            // another zoom.
            zoomToDot = null

        }
    }


    /// ZOOM TO SELECTED ACTIVITY
    LaunchedEffect(activity) {

        val wayFindingActivity = wayfindingInfo.activity


            // Returns early when a wayfinding activity is set and its
            // isWithinSamePropertyForWayfinding check passes for the current index and user
            // location.
            if (wayFindingActivity != null && wayFindingActivity.isWithinSamePropertyForWayfinding(currentIndex, positionManager.location)) {
                return@LaunchedEffect
            }


        activity?.let {
            it.coordinate?.let {coordinate ->
                val currentZoom = state.position.zoom
                // The camera zooms in to at least the dot zoom and never zooms out: with
                // zoomForDots 15, zoom 12 becomes 15 while zoom 17 stays 17.
                val zoom = if (currentZoom < Config.Map.zoomForDots) {
                    Config.Map.zoomForDots
                } else {
                    currentZoom
                    }
                state.animate(
                    CameraUpdateFactory.newLatLngZoom(coordinate, zoom),
                    durationMs = 300
                )
            }
        }
    }


    /// ON MAP MOVE
    LaunchedEffect(state.position) {

        // Only gesture-started moves are reported, so the animations run by this view do not call
        // onMapMove.
        if (state.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {

            onMapMove?.invoke(state.position)
        }
    }

    /// FOLLOW USER POSITION
    LaunchedEffect(positionManager.location, followUser) {
        if (followUser) {
            // Following the user recentres on each new location and keeps the current zoom.
            positionManager.location?.let { newLatLng ->
                state.animate(
                    CameraUpdateFactory.newLatLngZoom(
                        newLatLng.asLatLng,
                        state.position.zoom
                    ), durationMs = 300)
            }
        }
    }

    /// ZOOM TO ROUTE
    LaunchedEffect(wayfindingInfo.selectedRoutingMethod,  wayfindingInfo.routesLastUpdated) {
        // Fits every route of every method only while previewing; during wayfinding the camera is
        // left alone, and a change to the method or to routesLastUpdated runs this again.
        if (!wayfindingInfo.isWayfindingInProgress) {
            val allCoordinates = wayfindingInfo.routes.flatMap { item ->
                item.value.points
            }
            if (allCoordinates.isNotEmpty()) {
                val newBounds = allCoordinates.toBounds
                state.animate(
                    CameraUpdateFactory.newLatLngBounds(
                        newBounds,
                        paddingAsPixels * 3
                    ),
                )
            }
        }
    }
}


/**
 * Draws one route as a wide 8 dp line under a 4 dp inner line, which gives the route a border.
 */
@GoogleMapComposable
@Composable
fun MapWayfindingRoute(routeInfo: RouteDistance, isSelected: Boolean) {

    // Selected routes get z-index 12 and 13 and unselected ones 10 and 11, so a selected route's
    // outer line lies above every unselected route.
    val zIndex = 10.0f + (if (isSelected) { 2 } else { 0 })
    val color = colorResource(id = if (isSelected) R.color.accentColor else R.color.black)

    Polyline(
        points = routeInfo.points,
        color = color,
        width = with(LocalDensity.current) { 8.dp.toPx() },
        zIndex = zIndex
    )

    // One step above the outer line of the same route, so the inner line is always drawn on top of
    // it.
    val zIndex2 = 11.0f + (if (isSelected) { 2 } else { 0 })

    val color2 = colorResource(id = if (isSelected) R.color.white else R.color.route_line_unselected)
    Polyline(
        points = routeInfo.points,
        color = color2,
        width = with(LocalDensity.current) { 4.dp.toPx() },
        zIndex = zIndex2
    )
}


@GoogleMapComposable
@Composable
fun MapWayfindingRoutes(
    wayfindingInfo: WayfindingInfo
) {
    // Routes are only drawn once a wayfinding activity is set.
    if (wayfindingInfo.activity != null) {

        if (wayfindingInfo.isWayfindingInProgress) {

            // While wayfinding is in progress, only the selected method's route is drawn, and
            // nothing if routes has no entry for it.
            wayfindingInfo.routes[wayfindingInfo.selectedRoutingMethod]?.let { route ->
                MapWayfindingRoute(routeInfo = route, isSelected = true)
            }

        } else {
            wayfindingInfo.routes.forEach { (type, route) ->
                val isSelected = wayfindingInfo.selectedRoutingMethod == type

                // In preview, all methods are drawn when the Config flag allows alternatives;
                // otherwise only the selected one is.
                if (Config.Map.routingShowsAlternativesInPreview || isSelected) {

                    MapWayfindingRoute(routeInfo = route, isSelected = isSelected)
                }
            }
        }
    }
}

/**
 * Used as dp in contentPadding and turned into pixels for the bounds updates, so both stay in
 * step.
 */
val MapPadding = 20.dp
/**
 * The flags are positional, so they follow the MapUiSettings constructor order, and reordering
 * them changes which setting each one controls.
 */
val DefaultMapProperties = MapUiSettings(
    false,
    false,
    false,
    false,
    false,
    true,
    true,
    false,
    false,
    true
)
