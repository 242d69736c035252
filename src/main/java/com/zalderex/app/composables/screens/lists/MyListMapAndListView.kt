/*
 * Shows the POIs of one saved list on a map, with a bottom sheet that holds either the list or
 * wayfinding details. Everything reads and writes shared state in MyListMapAndListViewModel.
 * isExpanded picks the sheet content, the peek height and where the location button goes.
 * selectedMarker drives the POI card over the map. followPosition and mapInteracted are flipped by
 * map gestures and fed back into MapView. Two effects at the end keep the sheet in step with this
 * state: expanding the sheet clears the selection, and isExpanded turning true forces the sheet
 * open.
 */
package com.zalderex.app.composables.screens.lists

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.CircleBackButton
import com.zalderex.app.composables.views.explore.ExploreMapLevelSelectorView
import com.zalderex.app.composables.views.explore.MapView
import com.zalderex.app.composables.views.explore.WayfindingSheetView
import com.zalderex.app.composables.views.lists.MyListListView
import com.zalderex.app.composables.views.shared.MapMyLocation
import com.zalderex.app.composables.views.shared.POICardLarge
import com.zalderex.app.extensions.LatLngBoundsEmpty
import com.zalderex.app.extensions.pxToDp
import com.zalderex.app.extensions.toggle
import com.zalderex.app.model.MyListBase
import kotlinx.coroutines.launch

@Composable
fun MyListMapAndListView(list: MyListBase) {
    // The Hilt view model holds all mutable screen state, so the map, sheet and overlay all act on
    // the same values.
    val viewModel: MyListMapAndListViewModel = hiltViewModel()
    val nav = LocalNav.current
    // The sheet starts Expanded. When isExpanded is true, confirmStateChange rejects only the
    // Collapsed target, so drags can still move the sheet to other states.
    val bottomSheetScaffoldState =
        rememberBottomSheetScaffoldState(
            bottomSheetState =
                rememberBottomSheetState(
                    BottomSheetValue.Expanded,
                    confirmStateChange = { value ->
                        // While wayfinding, the sheet may not be collapsed
                        if (viewModel.isExpanded) return@rememberBottomSheetState value != BottomSheetValue.Collapsed
                        true
                    },
                ),
        )
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    // Peek height is 0 when isExpanded, otherwise map_padding_bottom. That same dimension goes to
    // MapView and pads the bottom of the overlay column, so the overlay controls sit just above
    // the peeking sheet.
    BottomSheetScaffold(
        scaffoldState = bottomSheetScaffoldState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        sheetPeekHeight = if (viewModel.isExpanded) 0.dp else dimensionResource(R.dimen.map_padding_bottom),
        sheetContent = {
            if (viewModel.isExpanded) {
                // The second argument is a callback that only sets followPosition back to true.
                WayfindingSheetView(viewModel.wayfindingInfo, { viewModel.followPosition = true })
            } else {
                // The first callback toggles the sheet. The second selects the tapped POI and
                // collapses the sheet, so the map and POI card become visible. The last callback
                // passes a POI to wayfindingInfo.activity, just as the card button does.
                MyListListView(
                    list,
                    { coroutineScope.launch { bottomSheetScaffoldState.bottomSheetState.toggle() } },
                    { viewModel.selectedMarker.value = it; coroutineScope.launch { bottomSheetScaffoldState.bottomSheetState.collapse() } },
                    modifier = Modifier.fillMaxHeight(0.87f),
                    { viewModel.wayfindingInfo.activity = it },
                )
            }
        },
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // MapView gets four callbacks: marker tap, level change, and two map-touch handlers.
            // Three of them set mapInteracted, which is then passed back into MapView as an
            // argument.
            MapView(
                viewModel.poisForMap.value,
                viewModel.info.index?.mapLabels ?: listOf(),
                viewModel.completedPOIsForMap.value,
                viewModel.selectedMarkerForMap.value,
                viewModel.defaultMapLevel.value,
                viewModel.info.index?.mapBounds ?: LatLngBoundsEmpty,
                R.dimen.map_padding_bottom,
                viewModel.followPosition,
                viewModel.wayfindingInfo,
                viewModel.mapInteracted.value,
                { marker ->
                    viewModel.mapInteracted.value = true
                    // Tapping a marker both selects it and turns following off. The check avoids
                    // writing followPosition when it is already false.
                    viewModel.selectedMarker.value = marker
                    if (viewModel.followPosition) {
                        viewModel.followPosition = false
                    }
                },
                {
                    // The level reported by the map is written back, so the level selector below
                    // shows the same value.
                    viewModel.defaultMapLevel.value = it
                },
                {
                    // This handler clears the selection but leaves followPosition unchanged.
                    viewModel.mapInteracted.value = true
                    if (viewModel.selectedMarker.value != null) viewModel.selectedMarker.value = null
                },
                {
                    // This handler does what the previous one does and also turns following off.
                    viewModel.mapInteracted.value = true
                    if (viewModel.selectedMarker.value != null) viewModel.selectedMarker.value = null
                    if (viewModel.followPosition) {
                        viewModel.followPosition = false
                    }
                },
            )
            // statusBarsPadding keeps the overlay buttons clear of the status bar. The overlay
            // fills the map area above the map itself.
            Box(modifier = Modifier.statusBarsPadding().fillMaxSize()) {
                if (viewModel.isExpanded) {
                    // When isExpanded, the location button moves to the top-end corner, tracking
                    // the sheet's top edge. Its y offset is the sheet offset converted with
                    // pxToDp, minus 92.dp. For example, a converted offset of 500.dp puts the
                    // button at 408.dp.
                    MapMyLocation(
                        viewModel.followPosition,
                        Modifier
                            .align(Alignment.TopEnd)
                            .offset(y = bottomSheetScaffoldState.bottomSheetState.requireOffset().pxToDp() - 92.dp)
                            .padding(end = dimensionResource(R.dimen.map_padding_default)),
                        onClick = {
                            viewModel.followPosition = !viewModel.followPosition
                        },
                    )
                }
                // Pops the navigation back stack to leave this screen.
                CircleBackButton(
                    modifier = Modifier.align(Alignment.TopStart).padding(dimensionResource(R.dimen.screen_padding)),
                ) {
                    nav.popBackStack()
                }
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .padding(bottom = dimensionResource(R.dimen.map_padding_bottom)),
                ) {
                    // The level selector and the bottom location button appear only when
                    // isExpanded is false. Otherwise the top-end location button above is used
                    // instead.
                    if (!viewModel.isExpanded) {
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = dimensionResource(R.dimen.map_padding_default))
                                    .padding(horizontal = dimensionResource(R.dimen.map_padding_default)),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Bottom,
                        ) {
                            // Changing the level from the selector clears the selected marker
                            // before storing the new level.
                            ExploreMapLevelSelectorView(viewModel.defaultMapLevel.value) {
                                viewModel.selectedMarker.value = null
                                viewModel.defaultMapLevel.value = it
                            }
                            // The weighted spacer pushes MapMyLocation to the row's right end.
                            Box(modifier = Modifier.weight(1f))
                            MapMyLocation(viewModel.followPosition) {
                                viewModel.followPosition = !viewModel.followPosition
                            }
                        }
                    }
                    // The card shows only for a selected marker that belongs to this list.
                    // Short-circuit evaluation means the !! runs only after the null check passes.
                    // For example, a marker tapped from another list stays selected but shows no
                    // card.
                    AnimatedVisibility(
                        visible = viewModel.selectedMarker.value != null && list.contains(viewModel.selectedMarker.value!!),
                        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.map_padding_default)),
                        enter = slideInVertically(initialOffsetY = { with(density) { 40.dp.roundToPx() } }),
                        exit = slideOutVertically(),
                    ) {
                        // During the exit slide the selection may already be null. In that case
                        // let renders nothing rather than a stale card.
                        viewModel.selectedMarker.value?.let { marker ->
                            POICardLarge(
                                marker,
                                Modifier.padding(horizontal = 15.dp),
                                showListButton = false,
                            ) {
                                // The card button clears the selection, which hides the card, and
                                // then hands the marker to wayfindingInfo.activity.
                                viewModel.selectedMarker.value = null
                                viewModel.wayfindingInfo.activity = marker
                            }
                        }
                    }
                }
            }
        }
    }
    // Keyed on the sheet's expanded flag, so it reruns each time that flag flips. Clearing the
    // selection when the sheet opens keeps the POI card from staying over the map.
    LaunchedEffect(bottomSheetScaffoldState.bottomSheetState.isExpanded) {
        if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
            if (viewModel.selectedMarker.value != null) viewModel.selectedMarker.value = null
        }
    }
    // Runs when isExpanded changes. Once it becomes true, the sheet is opened, and
    // confirmStateChange then refuses to let it collapse.
    LaunchedEffect(viewModel.isExpanded) {
        if (viewModel.isExpanded) {
            bottomSheetScaffoldState.bottomSheetState.expand()
        }
    }
}
