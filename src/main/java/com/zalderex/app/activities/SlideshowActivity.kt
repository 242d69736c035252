/*
 * Shows one media item's slideshow images as a full-screen, swipeable, zoomable gallery that opens
 * at a chosen photo. The activity reads the media item id and the photo id from the intent extras
 * and finds both in the injected Info service, closing itself if either lookup fails. A pager
 * draws each image and logs an analytics view event for it. A single showDetails flag, flipped by
 * tapping any image, fades the back button and the caption block in and out. The caption block
 * follows pagerState.currentPage, so it changes as the user swipes.
 */
package com.zalderex.app.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.InjectedActivity
import app.media.bodySize15
import app.media.captionSize19
import app.media.captionSize25
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.CircleBackButton
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.extensions.activity
import com.zalderex.app.extensions.asBoolString
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.Info
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@AndroidEntryPoint
class SlideshowActivity : InjectedActivity() {

    /**
     * Hilt fills this during super.onCreate, so it can only be read after that call.
     */
    @Inject
    lateinit var infoService: Info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If mediaItems is null or no item matches the "mediaItemId" extra, the activity finishes
        // and onCreate returns before any UI is set.
        val mediaItem = infoService.mediaItems?.firstOrNull { it.id == intent?.extras?.getString("mediaItemId") } ?: return finish()
        val photos = mediaItem.slideshowImages
        // An empty image list passes this check but is still rejected below, because firstOrNull
        // finds no start photo in it.
        if (photos == null) {
            finish()
            return
        }

        val startPhoto = photos.firstOrNull { it.id == intent?.extras?.getString("photoId") }
        if (startPhoto == null) {
            finish()
            return
        }

        setContent {
            // One flag is shared by the tap handler on every page and by the overlay, and details
            // start out visible.
            var showDetails by remember { mutableStateOf(true) }
            val context = LocalContext.current

            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color.Black
            ) {
                // The pager opens at the start photo's position. For example, if the start photo
                // is the third of five, initialPage is 2.
                val pagerState = rememberPagerState(initialPage = photos.indexOf(startPhoto), pageCount = { photos.size })

                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize()
                ) { page ->
                    val zoomState = rememberZoomState()

                    // Each page remembers its own zoom state. onSuccess passes the loaded
                    // painter's intrinsic size to that state, so zooming and panning work on the
                    // real image dimensions. Tapping toggles showDetails rather than zooming.
                    AsyncImage(
                        model = photos[page].image,
                        contentDescription = photos[page].title,
                        modifier = Modifier
                            .fillMaxSize()
                            .zoomable(
                                zoomState = zoomState,
                                onTap = {
                                    showDetails = !showDetails
                                }
                            ),
                        onSuccess = {
                            zoomState.setContentSize(it.painter.intrinsicSize)
                        },
                        contentScale = ContentScale.Fit
                    )

                    // This runs once each time the page enters composition, not on every
                    // recomposition, so a page that is disposed and later recomposed logs again. A
                    // missing image URL is logged as an empty string.
                    LaunchedEffect(Unit) {
                        AnalyticsService.trackEvent(AnalyticsEvent.ViewedMediaItem(mediaItem, photos[page].image ?: "", true.asBoolString))
                    }

                    // Reset the zoom once the page is no longer the current one
                    val isVisible = page == pagerState.currentPage
                    // Because the effect is keyed on isVisible, it runs again whenever the page
                    // gains or loses current status, and it acts only on losing it.
                    LaunchedEffect(isVisible) {
                        if (!isVisible) zoomState.reset()
                    }
                }

                // Reading currentPage here makes the overlay recompose on swipes. currentPage
                // tracks the page nearest the snap position, so the caption can switch partway
                // through a swipe.
                val index = pagerState.currentPage
                val photo = photos[index]

                Column(
                    modifier = Modifier.fillMaxSize().safeContentPadding(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AnimatedVisibility(visible = showDetails) {
                        Row(
                            modifier = Modifier.padding(15.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The style falls back to Primary when the media theme or its button
                            // style is null. The click finishes whichever activity hosts this
                            // composition's context.
                            CircleBackButton(
                                style = mediaItem.mediaTheme?.primaryButtonStyle ?: HFEButtonStyle.Primary,
                                onClick = {
                                    context.activity?.finish()
                                }
                            )

                            // The weighted spacer pushes the back button to the start of the row.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }

                    // Each photo gets its own fading caption, and only the one whose id matches
                    // the current photo is shown, so a swipe cross-fades the old caption into the
                    // new one. indexOf returns the first equal entry, so duplicate entries would
                    // show the same number.
                    photos.forEach {
                        val index = photos.indexOf(it)
                        AnimatedVisibility(
                            visible = showDetails && it.id == photo.id,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            Column(
                                modifier = Modifier.fillMaxSize().padding(dimensionResource(id = R.dimen.md)),
                                verticalArrangement =  Arrangement.spacedBy(dimensionResource(id = R.dimen.md)),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The title is drawn only when it is non-null.
                                it.title?.let {
                                    Text(
                                        text = it,
                                        color = Color.White,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.captionSize25()
                                    )
                                }

                                // This spacer keeps the title at the top and pushes the counter
                                // and subtitle to the bottom.
                                Spacer(modifier = Modifier.weight(1f))

                                // The counter is one-based. For example, index 2 of 5 photos gives
                                // "3/5". When the photo has a subtitle, " - " and the
                                // continue_reading string are appended.
                                Text(
                                    text = "${index + 1}/${photos.size}${it.subtitle?.let { " - ${stringResource(id = R.string.continue_reading)}"} ?: ""}",
                                    color = Color.White,
                                    style = MaterialTheme.typography.captionSize19()
                                )

                                // When present, the subtitle is shown as body text under the
                                // counter.
                                it.subtitle?.let {
                                    Text(
                                        text = it,
                                        color = Color.White,
                                        style = MaterialTheme.typography.bodySize15()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
