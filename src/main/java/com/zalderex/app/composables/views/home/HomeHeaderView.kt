/*
 * Draws the home screen header as a layered Box: a cropped image, a darkening strip along the
 * bottom, and a centred column holding a locator image and a map button. The button is the shared
 * mapButton lambda, placed inside an ActionLink that carries a Map action with the destination
 * property ids from LocalInfo. ActionLink supplies the () -> Unit that mapButton uses as its
 * onClick.
 */
package com.zalderex.app.composables.views.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.model.Action
import com.zalderex.app.model.ContentObject
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.service.LocalInfo

/**
 * This is our home header
 *
 * @param header the home header content object
 *
 */
@Composable
fun HomeHeaderView(header: ContentObject) {
    // Read once here so the action below can reach the index's destination properties.
    val info = LocalInfo.current
    // Adding the status bar inset keeps 200dp of visible header under the bar; with a 24dp inset
    // the box is 224dp tall.
    Box(
        modifier =
            Modifier.fillMaxWidth()
                .height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 200.dp),
    ) {
        // Crop fills the whole box and trims any overflow; a null title gives an empty content
        // description.
        AsyncImage(
            header.image,
            header.title ?: "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // A 54dp strip at the bottom fades from transparent to half-opaque black.
        Box(
            modifier =
                Modifier.height(54.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Black.copy(alpha = 0.0f),
                                Color.Black.copy(alpha = 0.5f),
                            )
                        )
                    )
        ) {
            // The Box sets only a height, so this full-width Spacer is what makes the gradient
            // span the header's width.
            Spacer(modifier = Modifier.fillMaxWidth())
        }
        // statusBarsPadding keeps the column out of the status bar area, so its children sit
        // within the 200dp below it.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.statusBarsPadding().fillMaxWidth(),
        ) {
            // This and the matching Spacer at the end share the leftover height equally, which
            // centres the image and button vertically.
            Spacer(modifier = Modifier.weight(1f))
            // Capped at 290dp wide and fixed at 75dp tall, so it never grows with wide screens.
            Image(
                painter = painterResource(
                    R.drawable.locator_rectangle),
                contentDescription = stringResource(R.string.mapAddLocation_title),
                Modifier.height(75.dp)
                    .widthIn(max = 290.dp)
            )
            // Taps are reported under HomeScreenHeader, and the action's target properties become
            // null when the index or its destinationProperties is null.
            ActionLink(
                action =
                    Action(
                        actionType = Action.ActionType.Map,
                        actionTargetProperties =
                            info.index?.destinationProperties?.map {
                                // Only the ids are passed, in the same order as
                                // destinationProperties.
                                it.id
                            },
                    ),
                module = AnalyticsSource.HomeScreenHeader,
                content = `ComposableSingletons$HomeHeaderViewKt`.mapButton,
            )
            // Mirrors the top weighted Spacer.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
