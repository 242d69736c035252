/*
 * Renders one row of a saved list as a Compose card inside a lazy list: a thumbnail, a title with
 * optional location, distance, duration and description lines, and a trailing column for edit
 * controls and time information. The item is cast to HFEActivity and to MediaItem, and each part
 * of the card appears only when the matching cast and its data are present. Position, info and
 * schedule-alert managers are read from composition locals, so callers must provide them above
 * this composable. The caller owns deletion, selection and editing state and passes them in with
 * the delete and select callbacks.
 */
package com.zalderex.app.composables.views.lists

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import app.media.captionStyle
import app.media.headerStyle
import coil.compose.AsyncImage
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.asLocation
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.distanceInFeetOrMiles
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.extensions.noHtml
import com.zalderex.app.extensions.timeWithAmPm
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularS
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidS
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.MyListItem
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalScheduleAlertManager

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.MyListPOICard(
    item: MyListItem,
    isEditable: Boolean,
    isSelected: Boolean,
    isEditing: Boolean,
    delete: () -> Unit,
    select: () -> Unit,
    modifier: Modifier) {
    val info = LocalInfo.current
    val position = LocalPositionManager.current
    val scheduleAlertManager = LocalScheduleAlertManager.current

    val itemSize = 48.dp
    val itemSpacing = 12.dp

    // Safe casts give null when the item is not that type, and every activity- or media-specific
    // element below checks for that null before drawing.
    val activity = item as? HFEActivity
    val media = item as? MediaItem

    val typography = MaterialTheme.typography

    // animateItemPlacement needs the LazyItemScope receiver, which is why this composable is an
    // extension on it. Placing it in the row modifier animates the row when it moves to a new
    // position in the list, using a spring with stiffness 400 and a 1-pixel settle threshold.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, listOf(Edge.Bottom), colorResource(2131099954))
            .padding(horizontal = dimensionResource(2131165426), vertical = itemSpacing)
            .animateItemPlacement(spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The delete icon shows only when the list is editable and editing is on.
        // AnimatedVisibility fades and expands it in and out instead of jumping, so the rest of
        // the row slides over.
        AnimatedVisibility(visible = isEditable && isEditing) {
            Image(
                painter = painterResource(2131230911),
                contentDescription = stringResource(2131821124),
                modifier = Modifier.noRippleClickable { delete() }
            )
        }
        // The thumbnail is cropped to a fixed 48dp square so rows keep the same height whatever
        // the image's aspect ratio.
        AsyncImage(
            model = item.thumbnail,
            contentDescription = item.listItemtitle,
            modifier = Modifier.size(itemSize).clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives this text column all width left after the fixed-size leading images and
        // the trailing column, so long titles wrap here rather than pushing the trailing controls
        // off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(item.listItemtitle, style = typography.headerStyle())
            // The location line appears only for activities with a location title. The distance is
            // added only when the coordinate converts to a location and distanceWithinIndex
            // returns a value, so a missing position leaves just the title.
            val locationTitle = activity?.location?.title
            if (locationTitle != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // alignByBaseline keeps the title and distance texts on a shared text baseline
                    // inside the row.
                    Text(locationTitle, modifier = Modifier.alignByBaseline(), style = typography.captionStyle())
                    val location = activity?.coordinate?.asLocation
                    if (location != null) {
                        val distance = position.distanceWithinIndex(info.index, location)
                        if (distance != null) {
                            Text(
                                distance.toDouble().distanceInFeetOrMiles(),
                                modifier = Modifier.alignByBaseline(),
                                style = typography.captionStyle()
                            )
                        }
                    }
                }
            }
            val duration = activity?.duration
            // Duration is shown only for activities flagged as shows whose duration is neither
            // null nor blank. isNullOrBlank also lets duration be used as non-null in the Text
            // call.
            if (activity != null && activity.isShow && !duration.isNullOrBlank()) {
                Text(duration, style = typography.captionStyle())
            }
            // Description is drawn only for media items with a short description, passed through
            // noHtml before display.
            val description = media?.shortDescription?.noHtml
            if (description != null) {
                Text(description, style = typography.captionStyle())
            }
        }
        // In the fallback chain below, each let returns Unit from its Column, which is non-null,
        // so the next ?: branch runs only when the previous source yields null. With no wait time,
        // no matching alert and no next show time, a weighted Spacer fills the column instead.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.End
        ) {
            // Media icon and checkbox appear only in editable lists, whatever the editing flag.
            if (isEditable) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The media icon uses the media theme's accent color when one exists and the
                    // fixed color resource otherwise.
                    val mediaIcon = media?.icon
                    if (mediaIcon != null) {
                        FontIcon(
                            mediaIcon,
                            size = 20.dp,
                            tint = media?.mediaTheme?.accentColor() ?: colorResource(2131099682)
                        )
                    }

                    // The checkbox's look follows isSelected only, and a tap calls select, so the
                    // state changes only through the caller.
                    val icon = if (isSelected) FontAwesomeSolidS.Icon.squareCheck else FontAwesomeRegularS.Icon.square
                    FontIcon(
                        icon,
                        size = 20.dp,
                        modifier = Modifier.noRippleClickable { select() },
                        tint = colorResource(2131099682)
                    )
                }
            }
            // Wait time first, else the earliest schedule alert, else the next show time.
            activity?.getWaitTime(info, position)?.let { waitTime ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The wait time is shown as its number with a caption under it.
                    Text(waitTime.toString(), style = typography.bodyStyle())
                    Text(stringResource(2131821342), style = typography.captionStyle())
                }
            } ?: scheduleAlertManager.scheduleAlerts
                .filter { it.activityId == item.id }
                .minByOrNull { it.date ?: nowInPark() }
                ?.let { existingAlert ->
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        // The alert picked is the one for this item with the earliest date, and an
                        // alert without a date is ranked as if it were at nowInPark(). The
                        // adjusted-time caption is added only when adjustedDate exists, formatted
                        // into a string resource.
                        val adjustedTime = existingAlert.adjustedDate?.timeWithAmPm
                        if (adjustedTime != null) {
                            Text(
                                String.format(stringResource(2131821454), adjustedTime),
                                style = typography.captionStyle()
                            )
                        }
                        // A null alert date prints an empty string, so the layout keeps its line.
                        Text(existingAlert.date?.timeWithAmPm.orEmpty(), style = typography.bodyStyle())
                    }
                }
            ?: activity?.nextShowTime(info)?.let { time ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    // The next show time is the last source tried, and is used only when there is
                    // no wait time and no alert for this item.
                    Text(time.timeWithAmPm, style = typography.bodyStyle())
                }
            }
            ?: Spacer(modifier = Modifier.weight(1f))
        }
    }
}
