/*
 * Shows the detail screen for one activity, looked up by id in the index from LocalInfo. It stacks
 * a scrolling column of sections under a nav bar and a floating scavenger hunt and QR scanner
 * view. The floating view reports its height through a callback into local state, and that height
 * comes back as bottom padding on the column so the last sections can scroll clear of it. When the
 * index or the id lookup gives null, nothing is drawn. A preview picks a mock activity by title
 * text to render the screen.
 */
package com.zalderex.app.composables.screens.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalderex.app.R
import com.zalderex.app.composables.views.details.CtaModules
import com.zalderex.app.composables.views.details.POIDetailsCatalogues
import com.zalderex.app.composables.views.details.POIDetailsDynamicSeriesView
import com.zalderex.app.composables.views.details.AboutSection
import com.zalderex.app.composables.views.details.LooseArticlePoliciesSection
import com.zalderex.app.composables.views.details.POIDetailsFeedbackViews
import com.zalderex.app.composables.views.details.FestivalParticipantSection
import com.zalderex.app.composables.views.details.renderFoodMenu
import com.zalderex.app.composables.views.details.showHeightRequirement
import com.zalderex.app.composables.views.details.showFestivalDates
import com.zalderex.app.composables.views.details.showIconText
import com.zalderex.app.composables.views.details.AnimalCharacteristicsView
import com.zalderex.app.composables.views.details.ImageHeader
import com.zalderex.app.composables.views.details.POIDetailsInteractiveModules
import com.zalderex.app.composables.views.details.POIDetailsLocationView
import com.zalderex.app.composables.views.details.mobileFoodModule
import com.zalderex.app.composables.views.details.showAcceptsMobileFoodOrders
import com.zalderex.app.composables.views.details.navBar
import com.zalderex.app.composables.views.details.presentedByView
import com.zalderex.app.composables.views.details.POIDetailsPrimaryPromo
import com.zalderex.app.composables.views.details.showOtherCollections
import com.zalderex.app.composables.views.details.showRecommended
import com.zalderex.app.composables.views.details.showRelationshipCards
import com.zalderex.app.composables.views.details.showScavengerHuntCta
import com.zalderex.app.composables.views.details.POIDetailsScheduleView
import com.zalderex.app.composables.views.details.StatusSection
import com.zalderex.app.composables.views.details.showTitleTypesWaitAndHeight
import com.zalderex.app.composables.views.details.showWaitTimeAlerts
import com.zalderex.app.composables.views.shared.IndoorMapModuleView
import com.zalderex.app.composables.views.shared.LinkGroupViews
import com.zalderex.app.composables.views.shared.PropertyBarView
import com.zalderex.app.composables.views.shared.PropertyBarViewSize
import com.zalderex.app.composables.views.shared.RelatedMediaView
import com.zalderex.app.composables.views.shared.ScavengerHuntAndQRScannerView
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularH
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularR
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.Index
import com.zalderex.app.model.mock.mock
import com.zalderex.app.service.LocalInfo

/**
 * The deeplink is only handed to ScavengerHuntAndQRScannerView; the rest of the screen depends on
 * activityId alone.
 */
@Composable
fun POIDetailsView(
    activityId: String,
    deeplink: String? = null
) {
    // Reading the composition local binds this screen to whatever info object the surrounding
    // composition provides.
    val info = LocalInfo.current

    // A null index, a null map or an unknown id each end the chain here, so the whole screen body
    // is skipped.
    info.index?.activitiesById?.get(activityId)?.let { activity ->
        val scrollState = rememberScrollState()
        // This starts at zero and is set only by the callback at the bottom, and remember keeps it
        // across recompositions. Each new height recomposes the column with new padding.
        var scavengerHuntHeight by remember { mutableStateOf(0.dp) }

        // Box draws its children in order, each on top of the last, so the nav bar and scanner
        // view float over the scrolling column.
        Box {
            // The padding comes after verticalScroll, so the extra space is part of the scrollable
            // content rather than a fixed margin. Both bottom paddings add up: an overlay
            // dimension of 56dp with a 48dp floating button leaves 104dp below the last section.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = dimensionResource(id = R.dimen.navigation_overlay_height))
                    .padding(bottom = scavengerHuntHeight) // Compensate for floating button
                    .fillMaxSize()) {

                    // This is the header image on the POI Details Page.
                    ImageHeader(poi = activity)

                    // The property bar shows only when single-park filtering is not forced. The
                    // flag must be non-null here, because !! throws otherwise.
                    if (!info.index?.forceSingleParkFiltering!!) {
                        PropertyBarView(
                            poi = activity,
                            size = PropertyBarViewSize.Large,
                            colorOverride = activity.poiTheme?.propertyBarColor()
                        )
                    }

                    // This goes directly below the image on the Details page.
                    showTitleTypesWaitAndHeight(activity)

                    // Festival Date View
                    showFestivalDates(activity)

                    // The same icon-text helper is used for duration and for distance (below),
                    // each with its own icon.
                    showIconText(activity.duration, FontAwesomeRegularH.Icon.hourglass)

                    // The order of calls in this column is the order the sections appear, top to
                    // bottom.
                    StatusSection(activity)

                    showIconText(activity.activityDistance, FontAwesomeRegularR.Icon.route)

                    showAcceptsMobileFoodOrders(activity = activity)

                    showHeightRequirement(heightRequirement = activity.heightRequirement)

                    showWaitTimeAlerts(activity)

                    // Primary Promo should always be above primary CTA
                    POIDetailsPrimaryPromo(activity)

                    // Scavenger Hunt CTA
                    showScavengerHuntCta(activity)

                    // Interactive modules follow the promo and the scavenger hunt CTA, which keeps
                    // the primary promo above them.
                    POIDetailsInteractiveModules(activity)
                    // Festival Participants Section
                    FestivalParticipantSection(activity)

                    POIDetailsLocationView(activity)

                    // Only the first indoor map entry is passed. The content is null when the list
                    // is null or empty.
                    IndoorMapModuleView(
                        sourceType = IndoorMapSourceType.POI,
                        sourceId = activity.id,
                        content = activity.indoorMap?.firstOrNull(),
                        poi = activity,
                        theme = activity.poiTheme
                    )

                    // Relationship cards come before the descriptive sections such as About and
                    // the food menu.
                    showRelationshipCards(activity)

                    AnimalCharacteristicsView(activity)

                    AboutSection(activity)

                    renderFoodMenu(activity)

                    mobileFoodModule(activity)

                    // Schedule, dynamic series, catalogues and CTA modules are grouped in this
                    // order below the menu modules.
                    POIDetailsScheduleView(activity)

		            POIDetailsDynamicSeriesView(activity)
                    POIDetailsCatalogues(activity)
                    CtaModules(activity)

                    showRecommended(activity)

                    LooseArticlePoliciesSection(
                        article = activity
                    )

                    // Media and links take the activity's theme so they match the rest of the
                    // page.
                    RelatedMediaView(
                        list = activity.media,
                        theme = activity.poiTheme,
                    )

                    showOtherCollections(activity)
                    presentedByView(activity)

                    LinkGroupViews(activity.poiLinks, activity.poiTheme)

                    // Feedback views are the last item in the scrolling content.
                    POIDetailsFeedbackViews(activity)
                }

            // The nav bar is declared after the column, so it draws over the scrolled content.
            navBar(activity = activity)
            // The trailing lambda gets the floating view's height and stores it, which feeds the
            // column padding above.
            ScavengerHuntAndQRScannerView(
                item = activity,
                deeplink = deeplink
            ) { scavengerHuntHeight = it }
        }
    }
}

@Preview
@Composable
fun POIDetailsViewPreview() {
    // The preview uses the first mock activity whose title contains this text. Activities with a
    // null title are skipped by the == true check.
    val item = "Song & Hearth"
    ContextsForPreview {
        // ContextsForPreview wraps the screen so LocalContext and the other locals are available
        // to the mock index and the screen.
        POIDetailsView(
            activityId = Index.mock(LocalContext.current).activities?.firstOrNull { it.title?.contains(item) == true }?.id ?: "",
        )
    }
}
