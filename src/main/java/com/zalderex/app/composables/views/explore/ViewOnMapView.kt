/*
 * Shows one point of interest on a full-screen map and switches between a browse mode, with a
 * level selector and a pop-up card, and a route mode built around a bottom sheet. The mode state
 * lives in ViewOnMapViewModel. mapEnabled shows the card, and directionsEnabled makes the map
 * follow the user. model.hasActivity() picks route mode, which decides the sheet's behaviour, the
 * map's bottom margin and which location button is drawn. Tapping Directions on the card writes
 * the activity into model.wayfindingInfo and expands the sheet. A closing effect pops the screen
 * when that activity is cleared in a directions launch.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch

import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.CircleBackButton
import com.zalderex.app.composables.views.shared.MapMyLocation
import com.zalderex.app.composables.views.shared.POICardLarge
import com.zalderex.app.extensions.LatLngBoundsEmpty
import com.zalderex.app.extensions.pxToDp
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.service.LocalInfo

@Composable
fun ViewOnMapView(poiId: String, getDirections: Boolean) {
    val info = LocalInfo.current
    // When the index is missing or poiId has no activity, nothing is drawn and the closing effect
    // below is never registered; the lookup runs once and is remembered across recompositions.
    val index = info.index ?: return
    val activity = remember { index.activitiesById[poiId] } ?: return

    val model = hiltViewModel<ViewOnMapViewModel>()
    val nav = LocalNav.current
    // The sheet starts expanded only when a route is already set. confirmStateChange then vetoes
    // any move to Collapsed while a route is set, but once none is held every transition is
    // allowed.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(
            if (model.hasActivity()) {
                BottomSheetValue.Expanded
            } else BottomSheetValue.Collapsed,
            confirmStateChange = {
                // While a route is shown the sheet may not collapse
                !model.hasActivity() || it != BottomSheetValue.Collapsed
            }
        )
    )
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
    // A peek height of 0 dp hides the collapsed sheet fully, and its body exists only while
    // model.hasActivity() is true, so browse mode shows no sheet.
    BottomSheetScaffold(
        sheetContent = {
            if (model.hasActivity()) {
                WayfindingSheetView(model.wayfindingInfo) {
                    // The sheet's callback only switches following on; it is switched off by a
                    // location button or by moving the map.
                    model.directionsEnabled.value = true
                }
            }
        },
        scaffoldState = bottomSheetScaffoldState,
        sheetShape = shape,
        sheetPeekHeight = 0.dp
    ) { scaffoldPadding ->
        Box(modifier = Modifier.fillMaxSize()) {

            MapView(
                pois = listOf(activity),
                labels = model.info.index?.mapLabels ?: listOf(),
                activity = if (model.mapEnabled.value || model.hasActivity()) {
                    activity
                } else null,
                level = model.defaultMapLevel.value,
                bounds = model.info.index?.mapBounds ?: LatLngBoundsEmpty,
                // dimen resource ids
                bottomMarginResourceId = if (model.hasActivity()) {
                    2131165658
                } else 2131165426,
                followUser = model.isDirectionsEnabled(),
                wayfindingInfo = model.wayfindingInfo,
                hasInteractedWithTheMap = false ,
                setSelectedMarkerActivity = {
                    if (!model.hasActivity()) {
                        model.mapEnabled.value = true
                    }
                },
                setSelectedMapLevel = {
                    model.defaultMapLevel.value = it
                },
                onMapClick = {
                    model.mapEnabled.value = false
                },
                onMapMove = {
                    if (model.isDirectionsEnabled()) {
                        // Any map movement stops following the user and hides the card; the checks
                        // only skip writes that would not change the value.
                        model.directionsEnabled.value = false
                    }

                    if (model.mapEnabled.value) {
                        model.mapEnabled.value = false
                    }
                }
            )
            Box(modifier = Modifier.fillMaxSize()) {
                if (model.hasActivity()) {
                    // Sets the button's y to the sheet's current top, converted with pxToDp, minus
                    // 92 dp, so the button rides above the sheet as it moves. runCatching falls
                    // back to 0 when requireOffset throws, for example before the sheet has an
                    // offset.
                    MapMyLocation(
                        on = model.isDirectionsEnabled(),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(
                                y = runCatching { bottomSheetScaffoldState.bottomSheetState.requireOffset() }.getOrDefault(0f).pxToDp() - 92.dp
                            )
                            .padding(end = dimensionResource(2131165268)),
                        onClick = {
                            model.directionsEnabled.value = !model.isDirectionsEnabled()
                        }
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                ) {
                    if (!model.hasActivity()) {
                        // Browse-mode controls: the level selector writes the same defaultMapLevel
                        // that the map's own setSelectedMapLevel callback updates.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = dimensionResource(2131165268))
                                .padding(horizontal = dimensionResource(2131165268)),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            ExploreMapLevelSelectorView(
                                selectedMapLevel = model.defaultMapLevel.value,
                            ) {
                                model.defaultMapLevel.value = it
                            }
                            Spacer(modifier = Modifier.weight(1f))
                            // Both location buttons toggle the single directionsEnabled flag, so
                            // only one of them is drawn at a time.
                            MapMyLocation(
                                on = model.isDirectionsEnabled(),
                                onClick = {
                                    model.directionsEnabled.value = !model.isDirectionsEnabled()
                                }
                            )
                        }
                    }
                    // The card slides up 40 dp on entry and fades on exit, driven only by
                    // mapEnabled.
                    AnimatedVisibility(
                        visible = model.mapEnabled.value,
                        modifier = Modifier.padding(bottom = dimensionResource(2131165268)),
                        enter = slideInVertically(
                            initialOffsetY = { with(density) { 40.dp.roundToPx() } }
                        ),
                        exit = fadeOut()
                    ) {
                        POICardLarge(
                            activity = activity,
                            modifier = Modifier.padding(horizontal = 15.dp),
                            showWaitTime = false,
                            showListButton = false,
                            onDirectionsTap = {
                                model.mapEnabled.value = false
                                model.wayfindingInfo.activity = activity
                                scope.launch {
                                    // expand() is a suspend call, so it runs in the composition's
                                    // scope; the card is already hidden and the route set before
                                    // the sheet starts moving.
                                    bottomSheetScaffoldState.bottomSheetState.expand()
                                }
                            }
                        )
                    }
                }
            }
            // Declared after the map and overlays so the back button draws on top of them.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
            ) {
                CircleBackButton(modifier = Modifier.padding(dimensionResource(2131165426))) {
                    nav.popBackStack()
                }
            }
        }
    }

    // Reruns whenever the wayfinding activity changes. If the screen was opened to get directions
    // and the route becomes null, the user leaves instead of dropping back to browse mode.
    LaunchedEffect(model.wayfindingInfo.activity, block = {
        if (model.wayfindingInfo.activity == null && getDirections) {
            nav.popBackStack()
        }
    })
}

@Preview
@Composable
fun ViewOnMapViewPreview() {
    ContextsForPreview {
        // Opens the preview in browse mode, since getDirections is false and no route is set.
        ViewOnMapView(
            poiId = "1",
            getDirections = false
        )
    }
}
