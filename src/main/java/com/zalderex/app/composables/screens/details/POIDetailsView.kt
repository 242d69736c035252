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
import com.zalderex.app.composables.views.details.POIDetailsAbout
import com.zalderex.app.composables.views.details.POIDetailsAcceptsMobileFoodOrders
import com.zalderex.app.composables.views.details.POIDetailsAnimalCharacteristicsView
import com.zalderex.app.composables.views.details.POIDetailsCTAModules
import com.zalderex.app.composables.views.details.POIDetailsCatalogues
import com.zalderex.app.composables.views.details.POIDetailsDynamicSeriesView
import com.zalderex.app.composables.views.details.POIDetailsFeedbackViews
import com.zalderex.app.composables.views.details.POIDetailsFestivalDatesView
import com.zalderex.app.composables.views.details.POIDetailsFestivalParticipantView
import com.zalderex.app.composables.views.details.POIDetailsFoodMenuView
import com.zalderex.app.composables.views.details.POIDetailsHeightRequirementsRow
import com.zalderex.app.composables.views.details.POIDetailsIconText
import com.zalderex.app.composables.views.details.POIDetailsImageHeader
import com.zalderex.app.composables.views.details.POIDetailsInteractiveModules
import com.zalderex.app.composables.views.details.POIDetailsLocationView
import com.zalderex.app.composables.views.details.POIDetailsLooseArticlePolicy
import com.zalderex.app.composables.views.details.POIDetailsMobileFoodModule
import com.zalderex.app.composables.views.details.POIDetailsNavBar
import com.zalderex.app.composables.views.details.POIDetailsOtherCollectionsView
import com.zalderex.app.composables.views.details.POIDetailsPrimaryPromo
import com.zalderex.app.composables.views.details.POIDetailsRecommendedView
import com.zalderex.app.composables.views.details.POIDetailsRelationshipCardsView
import com.zalderex.app.composables.views.details.POIDetailsScavengerHuntCtaView
import com.zalderex.app.composables.views.details.POIDetailsScheduleView
import com.zalderex.app.composables.views.details.POIDetailsTitleScientificNameTypesWaitAndHeight
import com.zalderex.app.composables.views.details.POIDetailsWaitTimeAlerts
import com.zalderex.app.composables.views.details.StatusSection
import com.zalderex.app.composables.views.details.presentedByView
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

@Composable
fun POIDetailsView(
    activityId: String,
    deeplink: String? = null
) {
    val info = LocalInfo.current

    // If the index is not loaded or no activity has this id, nothing is rendered at all.
    info.index?.activitiesById?.get(activityId)?.let { activity ->
        val scrollState = rememberScrollState()
        // Starts at zero until ScavengerHuntAndQRScannerView reports its size. It is remembered so
        // the value survives recomposition, and each update re-pads the scrolling column.
        var scavengerHuntHeight by remember { mutableStateOf(0.dp) }

        // Box stacks its children in declaration order. navBar and the floating scavenger-hunt
        // view are declared after the Column so they are drawn on top of the scrolling content.
        Box {
            // Padding comes after verticalScroll, so it is added inside the scrolled content. The
            // last sections can then scroll clear of the nav overlay and the floating button
            // rather than being hidden under them. The two bottom paddings add up: the overlay
            // height plus the reported floating-view height.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = dimensionResource(id = R.dimen.navigation_overlay_height))
                    .padding(bottom = scavengerHuntHeight) // Compensate for floating button
                    .fillMaxSize()) {

                    // This is the header image on the POI Details Page.
                    POIDetailsImageHeader(activity)

                    // The property bar is shown only when the index does not force single-park
                    // filtering.
                    if (!info.index?.forceSingleParkFiltering!!) {
                        PropertyBarView(
                            poi = activity,
                            size = PropertyBarViewSize.Large,
                            colorOverride = activity.poiTheme?.propertyBarColor()
                        )
                    }

                    // This goes directly below the image on the Details page.
                    POIDetailsTitleScientificNameTypesWaitAndHeight(activity)

                    // Festival Date View
                    POIDetailsFestivalDatesView(activity)

                    POIDetailsIconText(activity.duration, FontAwesomeRegularH.Icon.hourglass)

                    StatusSection(activity)

                    POIDetailsIconText(activity.activityDistance, FontAwesomeRegularR.Icon.route)

                    POIDetailsAcceptsMobileFoodOrders(activity)

                    POIDetailsHeightRequirementsRow(activity.heightRequirement)

                    POIDetailsWaitTimeAlerts(activity)

                    // Primary Promo should always be above primary CTA
                    POIDetailsPrimaryPromo(activity)

                    // Scavenger Hunt CTA
                    POIDetailsScavengerHuntCtaView(activity)

                    POIDetailsInteractiveModules(activity)
                    // Festival Participants Section
                    POIDetailsFestivalParticipantView(activity)

                    POIDetailsLocationView(activity)

                    // Only the first indoor map is shown; a null indoorMap gives none.
                    IndoorMapModuleView(
                        sourceType = IndoorMapSourceType.POI,
                        sourceId = activity.id,
                        content = activity.indoorMap?.firstOrNull(),
                        poi = activity,
                        theme = activity.poiTheme
                    )

                    POIDetailsRelationshipCardsView(activity)

                    POIDetailsAnimalCharacteristicsView(activity)

                    POIDetailsAbout(activity)

                    POIDetailsFoodMenuView(activity)

                    POIDetailsMobileFoodModule(activity)

                    POIDetailsScheduleView(activity)

		            POIDetailsDynamicSeriesView(activity)
                    POIDetailsCatalogues(activity)
                    POIDetailsCTAModules(activity)

                    POIDetailsRecommendedView(activity)

                    POIDetailsLooseArticlePolicy(
                        activity
                    )

                    RelatedMediaView(
                        list = activity.media,
                        theme = activity.poiTheme,
                    )

                    POIDetailsOtherCollectionsView(activity)
                    presentedByView(activity)

                    LinkGroupViews(activity.poiLinks)

                    POIDetailsFeedbackViews(activity)
                }

            POIDetailsNavBar(activity)
            // The trailing lambda receives the floating view's height. Storing it in state
            // triggers recomposition, which adds that height to the column's bottom padding.
            ScavengerHuntAndQRScannerView(
                poi = activity,
                deeplink = deeplink
            ) { scavengerHuntHeight = it }
        }
    }
}

@Preview
@Composable
fun POIDetailsViewPreview() {
    // The preview uses the first mock activity whose title contains this text.
    val item = "Song & Hearth"
    ContextsForPreview {
        POIDetailsView(
            activityId = Index.mock(LocalContext.current).activities?.firstOrNull { it.title?.contains(item) == true }?.id ?: "",
        )
    }
}
