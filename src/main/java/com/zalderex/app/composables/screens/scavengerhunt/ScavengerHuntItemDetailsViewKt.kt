/*
 * Shows one item of a scavenger hunt, found by hunt code and item id, and lets the user swipe
 * sideways through all of the hunt's items. A single selectedItem state drives the rest of the
 * screen: the page index, the found status, the header text, the background and found images, the
 * fanned carousel of item artwork, the label, the page dots, the clue card and the button. Drag
 * deltas build up in swipeOffset, which bends the carousel live and, on release, decides whether
 * to step to the next or previous item. Found status is re-read from the scavenger hunt manager
 * whenever its lastUpdateTime changes.
 */
package com.zalderex.app.composables.screens.scavengerhunt

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.shared.UnexpectedErrorView
import com.zalderex.app.extensions.painterResourceIfExist
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.forks.fontawesome.IconLookup
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalScavengerHuntManager
import com.zalderex.app.themes.ScavengerHuntTheme
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Composable
fun ScavengerHuntItemDetailsView(code: String, id: String) {
    val info = LocalInfo.current
    // When no hunt has this code, the error view is shown and the function returns at once, so
    // nothing below is composed.
    val scavengerHunt = info.scavengerHunts.firstOrNull { it.code == code } ?: run {
        UnexpectedErrorView()
        return
    }

    // The item must belong to the hunt found above; otherwise the same error view is shown and the
    // function returns.
    val item = scavengerHunt.items.firstOrNull { it.id == id } ?: run {
        UnexpectedErrorView()
        return
    }

    val theme = scavengerHunt.getShTheme()
    val context = LocalContext.current
    val nav = LocalNav.current

    // Seeded with the item from the route, then replaced by swipes; every per-item visibility
    // check below compares against this value.
    val selectedItem = remember { mutableStateOf(item) }
    // Index of the selected item in the hunt's list, falling back to 0 when its id is absent; for
    // items [a, b, c] with b selected, page is 1.
    val page by remember {
        derivedStateOf {
            scavengerHunt.items.indexOfFirst { it.id == selectedItem.value.id }.takeIf { it >= 0 } ?: 0
        }
    }
    val numPages by remember { derivedStateOf { scavengerHunt.items.size } }
    // Horizontal drag distance in pixels, summed over a gesture and set back to 0 when the finger
    // lifts.
    val swipeOffset = remember { mutableFloatStateOf(0f) }
    val manager = LocalScavengerHuntManager.current
    // Screen width in dp as a float; the swipe threshold, the carousel offsets and the artwork
    // width are all derived from it.
    val screenWidth = (LocalConfiguration.current.screenWidthDp).toFloat()

    val density = LocalDensity.current.density
    // Converts the pixel drag into a fraction of the screen width, clamped to -1..1; at 360dp and
    // density 3 the screen is 1080px, so a drag of -540px gives -0.5.
    val swipePercent = remember(screenWidth, density) {
        derivedStateOf { (swipeOffset.floatValue / (screenWidth * density)).coerceIn(-1f, 1f) }
    }

    // Keyed on the manager's lastUpdateTime so a new derived state is built after each update, and
    // it also reads selectedItem, so a swipe recomputes it too.
    val itemFound = remember(manager.lastUpdateTime.longValue,) {
        derivedStateOf {
            manager.hasFound(scavengerHunt, selectedItem.value)
        }
    }

    // Chooses the first found or not-found content block for the hunt; the result is null when
    // that list is null or empty.
    val content = remember(itemFound) {
        derivedStateOf {
            if (itemFound.value) {
                scavengerHunt.foundContent?.firstOrNull()
            } else {
                scavengerHunt.notFoundContent?.firstOrNull()
            }
        }
    }

    // Fills the subtitle placeholders; with "{found} of {total}", 2 completed items and 5 items in
    // the hunt, it reads "2 of 5". A missing status counts as 0, and a missing subtitle gives an
    // empty string.
    val progressText = remember(content, manager.lastUpdateTime.longValue) {
        derivedStateOf {
            content.value?.subtitle?.let {
                val status = manager.getStatusFor(scavengerHunt)
                it.replace("{found}", (status?.numberOfCompletedItems ?: 0).toString())
                    .replace("{total}", scavengerHunt.items.size.toString())
            } ?: ""
        }
    }

    // The outer Box lets the nav bar, composed last, sit over the scrolling content.
    Box(modifier = Modifier.fillMaxSize()) {
        // IntrinsicSize.Max gives the scrolling column a definite height from its content, which
        // the inner fillMaxSize box and the weighted spacers measure against.
        Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .height(IntrinsicSize.Max)
        ) {
            Box(modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // The offset is cleared before the selection changes, so the carousel animates
                    // from a neutral position toward the new page. With a 360dp screen the
                    // threshold is 90dp; at density 3 that is 270px, so -300px selects the next
                    // item and -200px keeps the current one.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            // A swipe must travel a quarter of the screen width to change the item
                            val threshold = (screenWidth / 4).dp.toPx()
                            val offset = swipeOffset.floatValue
                            swipeOffset.floatValue = 0f
                            if (offset < -1 * threshold) {
                                // A leftward swipe goes to the next item, clamped at the last one,
                                // so swiping past the end keeps the final item.
                                selectedItem.value = scavengerHunt.items[min(numPages - 1, page + 1)]
                            } else if (offset > threshold) {
                                // A rightward swipe goes to the previous item, clamped at index 0.
                                selectedItem.value = scavengerHunt.items[max(0, page - 1)]
                            }
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            change.consume()
                            swipeOffset.floatValue += dragAmount
                        }
                    )
                }) {
                // Every item's background is composed, but only the selected one is visible, so
                // changing the selection crossfades between them. Items whose theme gives no
                // background image are skipped.
                scavengerHunt.items.forEach { item ->
                    theme.bgImage(scavengerHunt, item)?.let { drawable ->
                        androidx.compose.animation.AnimatedVisibility(
                            visible = item == selectedItem.value,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            Image(
                                painter = painterResource(id = drawable),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth(),
                                alignment = Alignment.BottomCenter,
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
                // The found image shows only for the selected item once it is found. It enters
                // from 50px lower and leaves moving 50px upward, sitting 80dp above the bottom
                // edge.
                scavengerHunt.items.forEach { item ->
                    theme.bottomFoundImage(scavengerHunt, item)?.let { drawable ->
                        androidx.compose.animation.AnimatedVisibility(
                            visible = item == selectedItem.value && manager.hasFound(scavengerHunt, item),
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .padding(bottom = 80.dp),
                            enter = fadeIn() + slideInVertically { 50 },
                            exit = fadeOut() + slideOutVertically { -50 }
                        ) {
                            Image(
                                painter = painterResource(id = drawable),
                                contentDescription = null,
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }

                // Foreground layer drawn over the background images in the same Box.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .fillMaxSize()
                ) {

                    // The title and progress line appear only when a content block was chosen.
                    content.value?.let { contentObject ->
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 32.dp)
                                .padding(top = 48.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Text(
                                text = contentObject.title ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                style = theme.itemTitleFont(),
                                color = theme.itemTitleFontColor(),
                                textAlign = TextAlign.Center
                            )
                            Text(
                                text = progressText.value,
                                modifier = Modifier.fillMaxWidth(),
                                style = theme.itemSubtitleFont(),
                                color = theme.itemSubtitleFontColor(),
                                textAlign = TextAlign.Center,
                            )
                        }
                    }

                    // All items with artwork are stacked at the centre of one Box, and each is
                    // shifted, tilted and shrunk according to its distance from the selected page.
                    Box(modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth()
                    ) {
                        // The asset name depends on whether the item is found, so found and
                        // unfound items can show different artwork; items whose drawable is
                        // missing are skipped.
                        scavengerHunt.items.forEach { item ->
                            painterResourceIfExist(
                                item.assetName(scavengerHunt, manager.hasFound(scavengerHunt, item)),
                            )?.let { drawable ->
                                val index = scavengerHunt.items.indexOfFirst { it.id == item.id }.takeIf { it >= 0 } ?: 0
                                // Keying on the index keeps each item's animation state tied to
                                // the same slot across recompositions.
                                key(index) {
                                    val dpSpec = tween<Dp>(easing = FastOutSlowInEasing)
                                    val floatSpec = tween<Float>(easing = FastOutSlowInEasing)
                                    // Position of this item relative to the selected one, shifted by the current swipe
                                    val relativePosition = index - page + swipePercent.value
                                    val halfWidth = screenWidth / 2
                                    // With a 360dp screen, halfWidth is 180; an item two places
                                    // after the selection with swipePercent -0.25 has
                                    // relativePosition 1.75, which gives 315dp.
                                    val targetOffset = relativePosition * halfWidth
                                    val offsetX by animateDpAsState(targetOffset.dp, dpSpec)
                                    // Dividing by halfWidth gives back relativePosition, so
                                    // progress counts how many pages away the item is, including
                                    // the swipe fraction.
                                    val progress = targetOffset / halfWidth
                                    // The selected item at rest tilts by 5 degrees; one page away
                                    // gives 25. The modifier below applies this value negated.
                                    val rotation by animateFloatAsState(20 * progress + 5, floatSpec)
                                    // Scale is 1 - 0.7 × |progress| clamped to 0.3..1; half a page
                                    // away gives 0.65, and one page or more stays at 0.3.
                                    val scale by animateFloatAsState(
                                        min(1f, max(0.3f, 1f - abs(0.7f * progress))),
                                        floatSpec
                                    )
                                    // Items rise 40dp for each page of distance, so a neighbour
                                    // one page away sits 40dp above the selected item.
                                    val offsetY by animateDpAsState(abs(progress) * -40.dp, dpSpec)
                                    Image(
                                        painter = drawable,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .align(Alignment.Center)
                                            .wrapContentSize()
                                            .width((0.8f * screenWidth).dp)
                                            .offset(offsetX, offsetY)
                                            .rotate(rotation * -1)
                                            .scale(scale),
                                        contentScale = ContentScale.Fit
                                    )
                                }
                            }
                        }
                    }

                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Every label is composed, and only the selected item's label is visible,
                        // so the labels slide and fade as the selection changes.
                        scavengerHunt.items.forEach { item ->
                            androidx.compose.animation.AnimatedVisibility(
                                visible = item == selectedItem.value,
                                modifier = Modifier,
                                enter = fadeIn() + slideInVertically(),
                                exit = fadeOut() + slideOutVertically()
                            ) {
                                Text(
                                    text = item.label,
                                    modifier = Modifier
                                        .padding( bottom = 8.dp)
                                        .align(Alignment.Center),
                                    textAlign = TextAlign.Center,
                                    style = theme.itemLabelFont(),
                                    color = theme.itemLabelFontColor()
                                )
                            }
                        }
                    }

                    // Receives the derived page, so the filled dot moves only when a swipe
                    // commits, not during the drag.
                    ScavengerHuntPageIndicator(
                        theme,
                        page,
                        scavengerHunt.items.size,
                        Modifier.align(Alignment.CenterHorizontally)
                    )

                    // This spacer and the one after the clue share the leftover height equally,
                    // centring the clue between the page dots and the button.
                    Spacer(Modifier.weight(1f))

                    // A clue card appears only for the selected item while it is unfound, and only
                    // if the item has at least one clue; just the first clue is shown.
                    scavengerHunt.items.forEach { item ->
                        item.clue?.firstOrNull()?.let { clue ->
                            AnimatedVisibility(
                                visible = item == selectedItem.value && !manager.hasFound(scavengerHunt, item)
                            ) {
                                Row(
                                    modifier = Modifier
                                        .padding(28.dp)
                                        .border(
                                            theme.clueBorderWidth,
                                            theme.clueBorderColor(),
                                            RoundedCornerShape(theme.clueBorderRadius)
                                        )
                                        .padding(horizontal = 15.dp, vertical = 32.dp),
                                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The icon is drawn only when the clue's icon name resolves; a
                                    // null name is looked up as an empty string.
                                    IconLookup.findIcon(clue.icon ?: "")?.let { icon ->
                                        FontIcon(
                                            icon = icon,
                                            size = 28.dp,
                                            modifier = Modifier.padding(top = 3.dp),
                                            tint = theme.itemLabelFontColor()
                                        )
                                    }
                                    Column(
                                        verticalArrangement = Arrangement.spacedBy(4.dp),
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        Text(
                                            text = clue.title ?: "",
                                            style = theme.clueTitleFont(),
                                            color = theme.itemLabelFontColor()
                                        )
                                        Text(
                                            text = clue.subtitle ?: "",
                                            style = theme.clueBodyFont(),
                                            color = theme.itemLabelFontColor()
                                        )
                                    }
                                }
                            }
                        }
                    }

                    Spacer(Modifier.weight(1f))

                    // For a found item the button opens the linked content, checking the first
                    // restricting POI before the first restricting media item. If the lookup
                    // fails, nothing happens. For an unfound item it goes back a screen.
                    HFEButton(
                        title = content.value?.cta ?: "",
                        style = theme.itemDetailsButtonStyle(),
                        size = HFEButtonSize.Standard,
                        modifier = Modifier
                            .padding(vertical = 12.dp)
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(id = 2131165426)),
                        onClick = {
                            if (itemFound.value) {
                                val poi = selectedItem.value.restrictToPOIs?.firstOrNull()
                                val media = selectedItem.value.restrictToMedia?.firstOrNull()
                                if (poi != null) {
                                    // The POI id is looked up in the activities index and opens
                                    // that activity's details route with an empty deeplink
                                    // parameter.
                                    info.index?.activitiesById?.get(poi)?.let { activity ->
                                        nav.navigate("/details/" + activity.id + "?deeplink=")
                                    }
                                } else if (media != null) {
                                    // Used only when the item has no POI restriction; the media id
                                    // must match a loaded media item.
                                    info.mediaItems?.firstOrNull { it.id == media }?.let { mediaItem ->
                                        nav.navigateToMediaItemDetails(mediaItem, false, null)
                                    }
                                }
                            } else {
                                nav.popBackStack()
                            }
                        }
                    )
                }
            }
        }

        // Composed after the scrolling column, so it is drawn on top of it.
        ScavengerHuntNavBar(true)
    }
}

/**
 * Draws a row of 8dp circles, one per item, all outlined in the theme colour, with the circle at
 * index page filled in.
 */
@Composable
fun ScavengerHuntPageIndicator(theme: ScavengerHuntTheme, page: Int, total: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // When total is 0 the row is empty; a page outside 0 until total leaves every dot
        // unfilled.
        repeat(total) { i ->
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(8.dp)
                    .border(BorderStroke(1.dp, theme.circlePageIndicatorColor()), CircleShape)
                    .background(
                        if (page == i) theme.circlePageIndicatorColor() else Color.Transparent
                    )
            )
        }
    }
}
