/*
 * Shows a media item's slideshow images in two columns of fixed width. When there are more than
 * six images, the grid is first collapsed to six, with a gradient fade and a tap target that
 * expands or collapses it. MediaItemDetailsSlideshowView drops entries without an image and checks
 * the item's first filter against the current info, position and user from composition locals. It
 * then deals the visible images alternately into two lists and passes each to SlideshowColumn,
 * which lays out one column and opens SlideshowActivity when an image is tapped. The one piece of
 * mutable state, isExpanded, drives the paddings, offsets, gradient, label and icon together.
 */
package com.zalderex.app.composables.views.media

import android.content.Intent

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times


import app.media.captionSize11
import coil.compose.AsyncImage

import com.zalderex.app.R
import com.zalderex.app.activities.SlideshowActivity
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.meetsFilterCriteria
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser

import kotlinx.coroutines.launch

/**
 * The same gap separates the two columns and the images within a column, and it is subtracted once
 * when the column width is computed, so two columns plus one gap fill the padded width.
 */
internal val imageSpacing = 5.dp

@Composable
fun MediaItemDetailsSlideshowView(media: MediaItem) {
    val info = LocalInfo.current
    val position = LocalPositionManager.current
    val user = LocalUser.current
    // A null slideshow list becomes an empty list, and entries with a null image are removed, so
    // every later count and split only sees drawable images.
    val images by remember(media) {
        derivedStateOf {
            media.slideshowImages?.filter { it.image != null } ?: emptyList()
        }
    }
    // Counts the images hidden while collapsed. This is negative when there are fewer than six,
    // for example 4 images give -2, so it is only shown once hasMore has confirmed it is positive.
    val howManyMore by remember(media) {
        derivedStateOf {
            images.size - 6
        }
    }
    // True only above six images. For example, 7 images give howManyMore 1, so the toggle appears,
    // while exactly 6 give 0, so it does not.
    val hasMore by remember(media) {
        derivedStateOf {
            howManyMore > 0
        }
    }
    var isExpanded by remember { mutableStateOf(false) }
    val toggleOffset = 40f
    val defaultSpacing = 20f
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val modulePadding = dimensionResource(R.dimen.module_padding)
    // Halves the screen width after removing the padding on both sides and the single gap. For
    // example, a 360dp screen with 16dp padding gives (360 - 32 - 5) / 2 = 161.5dp per column.
    val imageWidth by remember {
        derivedStateOf {
            val w = (screenWidth - modulePadding * 2f - imageSpacing) / 2f
            w
        }
    }

    // With no usable images, nothing is composed at all, not even the padded box.
    if(images.isNotEmpty()) {
        val mediaItemFilter = media.filter
        val singleFilter = mediaItemFilter?.firstOrNull()
        // Only the first filter entry is consulted. The grid is shown when the filter list is null
        // or empty, or when that first entry passes meetsFilterCriteria.
        if (mediaItemFilter == null || singleFilter == null || singleFilter.meetsFilterCriteria(info, position, user)) {
            // While collapsed, take(6) caps the list at six; a shorter list is returned whole.
            val compiledImages = when(isExpanded) {
                true -> images
                false -> images.take(6)
            }
            // Alternate images between the two columns
            val first = mutableListOf<ContentObject>()
            // Even indexes go to the left column. For example, 5 images put indexes 0, 2 and 4 on
            // the left and 1 and 3 on the right, so the left column is never shorter than the
            // right.
            for (l in compiledImages.withIndex()) {
                if (l.index % 2 == 0) {
                    first.add(l.value)
                }
            }
            val second = mutableListOf<ContentObject>()
            for (l in compiledImages.withIndex()) {
                if (l.index % 2 != 0) {
                    second.add(l.value)
                }
            }
            // The bottom padding grows from 20dp to 40dp when expanded so that the toggle row,
            // which sits at the bottom of this box, does not overlap the last images.
            // animateContentSize animates the height change between six images and all of them.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(modulePadding)
                .padding(
                    bottom = when(isExpanded) {
                        true -> toggleOffset.dp
                        else -> defaultSpacing.dp
                    }
                )
                .animateContentSize()
            ) {
                Row(modifier = Modifier
                    .padding(
                        bottom = when(isExpanded) {
                            true -> 30.dp
                            else -> defaultSpacing.dp
                        }
                    ),
                    horizontalArrangement = Arrangement.spacedBy(imageSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    SlideshowColumn(media, imageWidth, first, images)
                    SlideshowColumn(media, imageWidth, second, images)
                }

                if (hasMore) {
                    // While collapsed, this is a 40dp strip lifted 20dp above the box bottom,
                    // fading from transparent to opaque black over the lowest images. While
                    // expanded, its height is 0 and both stops are transparent, so it disappears.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .offset(
                                x = 0.dp,
                                y = when(isExpanded) {
                                    true -> toggleOffset.dp
                                    else -> -1 * defaultSpacing.dp
                                })
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        when(isExpanded) {
                                            true -> Color.Transparent
                                            else -> Color.Black.copy(alpha = 0f)
                                        },
                                        when(isExpanded) {
                                            true -> Color.Transparent
                                            else -> Color.Black.copy(alpha = 1f)
                                        }
                                    )
                                )
                            )
                            .height(
                                when(isExpanded) {
                                    true -> 0.dp
                                    else -> toggleOffset.dp
                                }
                            )
                    )

                    // Uses the item's theme accent colour when one exists, and the default dark
                    // text colour otherwise.
                    val textColor = media.mediaTheme?.accentColor() ?: colorResource(id = R.color.ColorTextDark)
                    // The whole full-width row is the tap target and flips isExpanded. The
                    // equal-weight spacers on each side centre the label and icon.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .padding(
                                top = when(isExpanded) {
                                    true -> defaultSpacing.dp
                                    else -> 0.dp
                                }
                            )
                            .noRippleClickable {
                                isExpanded = !isExpanded
                            },
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Spacer(modifier = Modifier.weight(1f))

                        Text(
                            text = when(isExpanded) {
                                // The collapsed label inserts the hidden count into the string
                                // resource. For example, 9 images give 3. Both labels are
                                // upper-cased.
                                true -> stringResource(R.string.apposcreen_menudrawer_showless).uppercase()
                                else -> String.format(stringResource(R.string.label_tapforxmore), howManyMore).uppercase()
                            },
                            color = textColor,
                            style = MaterialTheme.typography.captionSize11()
                        )

                        // The arrow points down while collapsed and up while expanded, matching
                        // what a tap will do.
                        FontIcon(
                            icon = when(isExpanded) {
                                true -> FontAwesomeRegularA.Icon.angleUp
                                else -> FontAwesomeRegularA.Icon.angleDown
                            },
                            color = textColor,
                            size = 12.dp
                        )

                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Lays out one column of images at the given width and opens SlideshowActivity for a tapped image.
 * It receives both its own slice, items, and the full image list, all.
 */
@Composable
internal fun SlideshowColumn(
    media: MediaItem,
    imageWidth: Dp,
    items: List<ContentObject>,
    all: List<ContentObject>
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    Column(
        verticalArrangement = Arrangement.spacedBy(imageSpacing),
        modifier = Modifier
            .width(imageWidth)
    ) {
        // Only the width of each image is fixed, and ContentScale.Fit keeps the whole image
        // visible inside it. An image with no title gets an empty content description.
        for (c in items) {
            AsyncImage(
                model= c.image,
                contentDescription = c.title ?: "",
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .width(imageWidth)
                    .noRippleClickable {
                        // Each tap builds a fresh intent carrying the item's id under
                        // "mediaItemId" and the tapped image's id under "photoId", then starts the
                        // activity from the composition's context.
                        scope.launch {
                            val intent = Intent(
                                context,
                                SlideshowActivity::class.java
                            )
                            intent.putExtra(
                                "mediaItemId",
                                media.id
                            )
                            intent.putExtra(
                                "photoId",
                                c.id
                            )
                            context.startActivity(intent)
                        }
                    }
            )
        }
    }
}
