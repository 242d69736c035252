/*
 * Builds the explore tab: a full-screen map with a bottom sheet on top that shows either a
 * wayfinding panel or a searchable, filterable list of points of interest. All state lives in the
 * Hilt-provided ExploreViewModel. Callbacks passed to child views write back to it, and
 * recomposition shows the change. LaunchedEffects keyed on sheet expansion, search activity,
 * wayfinding and pending navigation requests keep the sheet position and the view model flags in
 * step. Requests from elsewhere arrive through nav.exploreTabState; each is applied once and then
 * cleared to null.
 */
@file:JvmName("ExploreScreenKt")

package com.zalderex.app.composables.screens.explore

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.explore.ExploreMapLevelSelectorView
import com.zalderex.app.composables.views.explore.MapQRCodeInfoButtonView
import com.zalderex.app.composables.views.explore.MapView
import com.zalderex.app.composables.views.explore.POIListView
import com.zalderex.app.composables.views.explore.PropertyFiltersView
import com.zalderex.app.composables.views.explore.WayfindingSheetView
import com.zalderex.app.composables.views.shared.MapMyLocation
import com.zalderex.app.composables.views.shared.POICardLarge
import com.zalderex.app.composables.views.shared.QRCodeButtonWithInAppCameraView
import com.zalderex.app.composables.views.shared.SortOrder
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.LatLngBoundsEmpty
import com.zalderex.app.extensions.pxToDp
import com.zalderex.app.extensions.toggle
import com.zalderex.app.service.Contexts
import com.zalderex.app.service.LocalInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ExploreScreen() {

    // The view model outlives recomposition, so the fields written by the callbacks below persist
    // between frames.
    val model: ExploreViewModel = hiltViewModel()
    // Click callbacks are not coroutines, so the suspending sheet calls (toggle, collapse) are
    // launched in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()

    val nav = LocalNav.current
    val info = LocalInfo.current
    // confirmStateChange rejects a move to Collapsed while a wayfinding activity exists and allows
    // every other move. For example, with wayfinding active, a drag down is refused and the sheet
    // stays put; without wayfinding, every target is accepted.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(
            initialValue = BottomSheetValue.Collapsed,
            confirmStateChange =  {
                !model.hasWayfindingActivity || it != BottomSheetValue.Collapsed
            }
        )
    )
    // Captured here so the card's slide-in offset can convert 40.dp to pixels.
    val density = LocalDensity.current

    BottomSheetScaffold(
        sheetContent = {
                if (model.hasWayfindingActivity) {
                    // The callback turns location following back on, so MapView receives
                    // followUser = true.
                    WayfindingSheetView(
                        model.wayfindingInfo,
                        {
                            model.isFollowingLocation = true
                        }
                    )
                } else {
                    // Keeps only the properties whose id is in selectedPropertyIds, in the index's
                    // order. With no index loaded, this gives an empty list.
                    val selectedProperties = model.info.index?.properties?.filter { property ->
                        model.selectedPropertyIds.contains(property.id)
                    } ?: emptyList()
                    val featuredItemsTitle = model.info.index?.featuredItemsTitle ?: ""
                    // Arguments are positional and must stay in POIListView's parameter order. The
                    // activity-list callback compares by identity (===): tapping the already
                    // selected list clears it to null, and tapping any other list selects that
                    // one.
                    POIListView(
                        selectedProperties,
                        model.sortedActivities,
                        model.filteredActivities.value,
                        model.filters,
                        { model.filters = it },
                        model.visibleActivityLists,
                        model.selectedActivityList,
                        { selectedList ->
                            model.selectedActivityList =
                                if (model.selectedActivityList === selectedList) null else selectedList
                        },
                        model.searchText,
                        { query -> model.searchText = query },
                        model.isSearchActive,
                        { model.isSearchActive = it },
                        {
                            // toggle is a suspending extension, so it runs in a launched
                            // coroutine.
                            coroutineScope.launch {
                                bottomSheetScaffoldState.bottomSheetState.toggle()
                            }
                        },
                        featuredItemsTitle,
                        model.sortOrder,
                        model.sortDisabled,
                        {
                            // sortDisabled is computed before sortOrder advances, from the same
                            // three inputs: non-blank search text, distance sorting and times. It
                            // is true when at most one sort option is available, so a single
                            // possible option disables the control.
                            model.sortDisabled = model.sortOrder.possibleSortOptions(
                                model.searchText.isNotBlank(),
                                model.canSortByDistance,
                                model.hasTimes
                            ).size <= 1
                            // Advances to the next option allowed by the same three inputs used
                            // just above.
                            model.sortOrder = model.sortOrder.next(
                                model.searchText.isNotBlank(),
                                model.canSortByDistance,
                                model.hasTimes
                            )
                        },
                        { activity ->
                            model.selectedActivity = activity
                            // Picking a list item collapses the sheet. The AnimatedVisibility card
                            // below then shows over the map, and the peek height switches to its
                            // selected-activity dimension.
                            coroutineScope.launch {
                                bottomSheetScaffoldState.bottomSheetState.collapse()
                            }
                        },
                        Modifier.fillMaxHeight(0.88f),
                        { activity -> model.wayfindingInfo.activity = activity }
                        )
                }
        },
        scaffoldState = bottomSheetScaffoldState,
        sheetPeekHeight = if (model.hasWayfindingActivity) {
            // A zero peek height leaves no visible strip when collapsed. During wayfinding the
            // sheet is normally held expanded anyway.
            0.dp
        } else {
            // The same pair of dimension resources, chosen by whether an activity is selected,
            // also sets MapView's bottom margin and the overlay column's bottom padding, so the
            // three stay aligned.
            dimensionResource(
                if (model.selectedActivity == null) {
                    2131165372
                } else {
                    2131165267
                }
            )
        },
        sheetShape = RoundedCornerShape(10.dp, 10.dp)
    ) {
        // Children stack in order: the map first, then the gradient and overlays drawn on top.
        Box(modifier = Modifier.fillMaxSize()) {
            // hasInteractedWithTheMap receives refreshing. Marker taps, map taps and map moves set
            // it true, and an incoming navigation request resets it to false.
            MapView(
                model.poisForMap,
                model.info.index?.mapLabels ?: emptyList(),
                activity = model.selectedMarkerForMap,
                level = model.defaultMapLevel,
                bounds = model.info.index?.mapBounds ?: LatLngBoundsEmpty,
                bottomMarginResourceId = if (model.selectedActivity == null) 2131165372 else 2131165267,
                followUser = model.isFollowingLocation,
                wayfindingInfo = model.wayfindingInfo,
                hasInteractedWithTheMap = model.refreshing,
                setSelectedMarkerActivity = { activity ->
                    model.refreshing = true
                    model.selectedActivity = activity
                    if (model.isFollowingLocation) {
                        // Selecting a marker turns off location following.
                        model.isFollowingLocation = false
                    }
                },
                setSelectedMapLevel = { level ->
                    model.defaultMapLevel = level
                },
                onMapClick = {
                    model.refreshing = true
                    if (model.selectedActivity != null) {
                        // Tapping empty map clears the selection, which hides the card and
                        // restores the smaller bottom dimension.
                        model.selectedActivity = null
                    }
                },
                onMapMove = {
                    model.refreshing = true
                    if (model.selectedActivity != null) {
                        // Moving the map also clears the selection.
                        model.selectedActivity = null
                    }
                    if (model.isFollowingLocation) {
                        // A manual pan ends location following.
                        model.isFollowingLocation = false
                    }
                }
            )
            // Drawn after MapView so the gradient covers the top of the map.
            MapTopGradientView()
            // statusBarsPadding keeps the overlays below the status bar inset.
            Box(modifier = Modifier.statusBarsPadding().fillMaxSize()) {
                if (!model.hasWayfindingActivity) {
                    // Filters are hidden only when the index explicitly forces single-park
                    // filtering. A missing index gives null, which is not true, so the filters
                    // still show.
                    if (model.info.index?.forceSingleParkFiltering != true) {
                        PropertyFiltersView(
                            model.info.index?.properties ?: emptyList(),
                            model.selectedPropertyIds,
                            onPropertyClick = model.onPropertyClick
                        )
                    }
                }
                if (model.hasWayfindingActivity) {
                    // During wayfinding the button tracks the sheet. requireOffset is the sheet's
                    // top in pixels; it is converted to dp and raised 120dp, so the button moves
                    // as the sheet is dragged.
                    MapMyLocation(
                        model.isFollowingLocation,
                        Modifier
                            .align(Alignment.TopEnd)
                            .offset(y = bottomSheetScaffoldState.bottomSheetState.requireOffset().pxToDp() - 120.dp)
                            .padding(end = dimensionResource(2131165268)),
                        { model.isFollowingLocation = !model.isFollowingLocation }
                    )
                }
                // Bottom padding matches the current sheet peek height, so this column sits just
                // above the peeking sheet.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(
                            bottom = dimensionResource(
                                if (model.selectedActivity == null) 2131165372 else 2131165267
                            )
                        )
                ) {
                    if (!model.hasWayfindingActivity) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = dimensionResource(2131165268))
                                .padding(horizontal = dimensionResource(2131165268)),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // Changing level here also clears the selection, unlike MapView's
                            // setSelectedMapLevel, which only sets the level.
                            ExploreMapLevelSelectorView(
                                model.defaultMapLevel,
                                setSelectedMapLevel = { level ->
                                    model.selectedActivity = null
                                    model.defaultMapLevel = level
                                }
                            )
                            // The weighted spacer pushes the buttons to the row's end.
                            Spacer(modifier = Modifier.weight(1f, true))
                            // Config chooses between a single QR info button and a stacked
                            // my-location plus in-app camera QR pair.
                            if (Config.Map.qrCodeInfoButtonEnabled) {
                                MapQRCodeInfoButtonView()
                            } else {
                                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                    MapMyLocation(
                                        model.isFollowingLocation,
                                        onClick = { model.isFollowingLocation = !model.isFollowingLocation }
                                    )
                                    QRCodeButtonWithInAppCameraView()
                                }
                            }
                        }
                    }
                    // The enter offset ignores the full height and always starts 40dp below.
                    // remember keyed on density rebuilds that lambda only when density changes.
                    AnimatedVisibility(
                        visible = model.selectedActivity != null,
                        modifier = Modifier.padding(bottom = dimensionResource(2131165268)),
                        enter = slideInVertically(
                            initialOffsetY = remember(density) {
                                { _: Int -> with(density) { 40.dp.roundToPx() } }
                            }
                        ),
                        exit = fadeOut()
                    ) {
                        // Read into a local so the null check smart-casts. When the selection is
                        // null, the slot draws nothing.
                        val activity = model.selectedActivity
                        if (activity != null) {
                            // Directions clears the selection and hands the activity to
                            // wayfindingInfo.
                            POICardLarge(
                                activity,
                                Modifier.padding(horizontal = 15.dp),
                                showsDistance = false,
                                onDirectionsTap = {
                                    model.selectedActivity = null
                                    model.wayfindingInfo.activity = activity
                                }
                            )
                        }
                    }
                }
            }
        }
    }
    // Read during composition because the LaunchedEffect body below is not composable.
    val focusManager = LocalFocusManager.current
    // Runs on each change of expansion. Expanding clears any selected activity. Collapsing while
    // search is active drops focus non-forcibly.
    LaunchedEffect(bottomSheetScaffoldState.bottomSheetState.isExpanded) {
        if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
            if (model.selectedActivity != null) {
                model.selectedActivity = null
            }
        } else if (model.isSearchActive) {
            focusManager.clearFocus(force = false)
        }
    }
    // Only the start of a search acts. With empty text the sort resets to Relevance, and the sheet
    // expands to show results. Ending a search does nothing here.
    LaunchedEffect(model.isSearchActive) {
        if (model.isSearchActive) {
            if (model.searchText.isEmpty()) {
                model.sortOrder = SortOrder.Relevance
            }
            bottomSheetScaffoldState.bottomSheetState.expand()
        }
    }
    // Starting wayfinding expands the sheet. confirmStateChange then keeps the user from
    // collapsing it.
    LaunchedEffect(model.hasWayfindingActivity) {
        if (model.hasWayfindingActivity) bottomSheetScaffoldState.bottomSheetState.expand()
    }
    // Keyed on the pending request. A new value cancels and restarts this effect, for example
    // during the 500 ms delay. The run caused by the final reset to null returns at once.
    LaunchedEffect(nav.exploreTabState.value) {
        val stateChange = nav.exploreTabState.value ?: return@LaunchedEffect
        delay(500)
        // Clears search and wayfinding before the request's own values are applied.
        model.searchText = ""
        model.wayfindingInfo.activity = null
        model.wayfindingInfo.isWayfindingInProgress = false
        model.refreshing = false
        stateChange.activityList?.also {
            model.selectedActivityList = it
        }
        // Posted 10 ms later on the main looper, so the selection lands after this effect's
        // synchronous writes above.
        stateChange.activity?.also { activity ->
            Handler(Looper.getMainLooper()).postDelayed({
                model.selectedActivity = activity
            }, 10)
        }
        // Replaces the selected properties rather than merging. An empty list leaves none
        // selected.
        stateChange.properties?.also { propertiesIds ->
            model.selectedPropertyIds.clear()
            model.selectedPropertyIds.addAll(propertiesIds)
        }
        // The filter change runs 500 ms later against whatever model.filters holds at that time.
        stateChange.filterChange?.also { filterChange ->
            Handler(Looper.getMainLooper()).postDelayed({
                filterChange(model.filters)
            }, 500)
        }
        // Any value other than Expanded, including PartiallyExpanded-like states or a default,
        // collapses the sheet. The call suspends until the sheet animation finishes.
        if (stateChange.listExpansionStatus == BottomSheetValue.Expanded)
            bottomSheetScaffoldState.bottomSheetState.expand()
        else
            bottomSheetScaffoldState.bottomSheetState.collapse()
        // Cleared only after the sheet move completes, marking the request as consumed.
        nav.exploreTabState.value = null
    }
}
/**
 * Drawn only when the config enables wait times. The box has no explicit size: its height is the
 * 40dp spacer plus the status bar inset, and its width comes from the full-width spacer. The
 * gradient runs from the colour at 90% alpha at the top to fully transparent.
 */
@Composable
fun BoxScope.MapTopGradientView() {
    if (Config.Others.hasWaitTimes) {
        val colors = colorResource(id = R.color.greys_one_hundred_scale)
        Box (
            modifier = Modifier
                .align(alignment = Alignment.TopCenter)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            colors.copy(
                                alpha = 0.9f
                            ),
                            colors.copy(
                                alpha = 0.0f
                            ),
                        )
                    )
                )
                .statusBarsPadding()
        ) {
            Spacer(modifier = Modifier.fillMaxWidth().height(40.dp))
        }
    }
}

/**
 * ExploreScreen reads LocalNav, LocalInfo and a Hilt view model; the preview renders it inside
 * Contexts.
 */
@Preview(showBackground = true)
@Composable
fun ExploreScreenPreview() {
    Contexts {
        ExploreScreen()
    }
}
