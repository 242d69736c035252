/*
 * Draws a map overlay that appears only when no property from the local index lies inside the
 * camera's visible region. It lists every property as a tappable chip with a red arrow pointing
 * from the camera target toward it. NoMansLandView reads the projection and the index, decides
 * whether to show the overlay, and passes each property with the camera target to
 * NoMansLandItemView. The item view turns the bearing into degrees, rotates the arrow by it, and
 * uses it to pick which side of the name the arrow sits on.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.captionSize10
import app.media.captionSize8
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.zalderex.app.R
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.radAngleTo
import com.zalderex.app.extensions.radToDegreesNormalized
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.Property
import com.zalderex.app.service.LocalInfo

/**
 * Shows the name of a property with an arrow rotated towards it as seen from [center].
 */
@Composable
fun NoMansLandItemView(
    center: LatLng,
    property: Property,
    modifier: Modifier = Modifier
) {
    val cameraCenter: LatLng = center
    // A property without a center has no bearing, so this composable emits nothing for it and the
    // chip is simply missing from the list.
    val propertyCenter = property.center ?: return

    // The same degree value drives both the arrow rotation and the choice of side below.
    val angle = cameraCenter.radAngleTo(propertyCenter).radToDegreesNormalized

    // The arrow goes before the name when the angle is above 180 degrees, after it otherwise
    val isUpped = angle > 180.0

    Row(
        modifier = modifier
            .drawShadow(Color.Gray, 0.5f, 4.dp, offsetY = 1.dp, offsetX = 2.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color.White)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two AnimatedVisibility blocks use opposite conditions, so once animations settle
        // only one arrow shows. For example, 270 degrees puts the arrow before the name and 90
        // degrees puts it after, each rotated by that many degrees.
        AnimatedVisibility(visible = isUpped) {
            FontIcon(
                icon = FontAwesomeRegularC.Icon.circleArrowUp,
                size = 24.dp,
                tint = colorResource(id = R.color.red),
                modifier = Modifier
                    .padding(end = 8.dp)
                    .rotate(angle.toFloat())
            )
        }
        Column {
            Text(
                text = stringResource(id = R.string.property_dist_view_title).uppercase(),
                color = colorResource(id = R.color.red),
                style = MaterialTheme.typography.captionSize8()
            )
            Text(
                text = property.name,
                style = MaterialTheme.typography.captionSize10(),
            )
        }

        AnimatedVisibility(visible = isUpped.not()) {
            FontIcon(
                icon = FontAwesomeRegularC.Icon.circleArrowUp,
                size = 24.dp,
                tint = colorResource(id = R.color.red),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .rotate(angle.toFloat())
            )
        }
    }
}

/**
 * Lists all properties when none of them lies within the visible map area.
 */
@Composable
fun NoMansLandView(
    cameraPositionState: CameraPositionState,
    modifier: Modifier = Modifier,
    onClick: (Property) -> Unit
) {
    // Until the map has a projection and the index is loaded, nothing is drawn at all.
    val projection = cameraPositionState.projection ?: return
    val index = LocalInfo.current.index ?: return
    // This is true only when no property lies within the projection. With an empty property list
    // any() is false, so the overlay shows with just its two spacers.
    val isVisible = index.properties.any {
        it.isWithinProjection(projection)
    }.not()

    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn() + scaleIn(initialScale = 1.1f),
        exit = fadeOut() + scaleOut()
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Equal-weight spacers above and below the chips center them vertically in the column.
            Spacer(modifier = Modifier.weight(1f))
            for (property in index.properties) {
                // Each chip gets the current camera target as the origin of its arrow.
                NoMansLandItemView(
                    center = cameraPositionState.position.target,
                    property = property,
                    modifier = Modifier.clickable {
                        // The tapped property goes back to the caller, and this view keeps no
                        // selection state of its own.
                        onClick.invoke(property)
                    }
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
