/*
 * Renders a tappable scavenger-hunt call-to-action card, or nothing at all when the given status
 * produces no content for this hunt. The status supplies the title and subtitle text, and the
 * hunt's theme supplies the background, border, foreground colours and the leading image. A tap
 * first records an analytics event, then branches on the status: the missing-location-permission
 * case opens the system settings screen, and every other status opens the scavenger hunt home
 * route in a modal.
 */
package com.zalderex.app.composables.views.shared

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.media.captionSize16
import app.media.headerSize10
import com.zalderex.app.R
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.model.ScavengerHuntCtaStatus
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService

@Composable
fun ScavengerHuntCtaView(
    status: ScavengerHuntCtaStatus,
    sh: ScavengerHunt,
    activity: HFEActivity? = null
) {
    val context = LocalContext.current
    // If the status yields null content, the composable returns before emitting any layout, so
    // callers can pass any status without checking it first.
    val content = status.content(sh) ?: return

    val shTheme = sh.getShTheme()
    // Modifier order matters here: the outer margin sits outside the shadow, the shadow is drawn
    // before clipping so it is not cut off, and clip, background and border all share the same 4dp
    // corner radius. The 10dp padding then insets the content inside the border.
    Row(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.margin_large))
            .fillMaxWidth()
            .drawShadow(Color.Black, 0.15f, 4.dp, offsetY = 2.dp, blurRadius = 6.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(shTheme.ctaBackground())
            .border(1.dp, shTheme.ctaBorder(), RoundedCornerShape(4.dp))
            .padding(10.dp)
            .noRippleClickable {
                // Falls back to the literal "module" when there is no activity or its title is
                // null, so the analytics event always receives a non-null module name.
                val module = activity?.title ?: "module"
                AnalyticsService.trackEvent(
                    AnalyticsEvent.PressedScavengerHuntCta(sh, module, status)
                )
                // Only NoLocationPermission is handled specially; every other status takes the
                // else branch to the modal.
                when (status) {
                    ScavengerHuntCtaStatus.NoLocationPermission -> {
                        // Open the app's system settings so the user can grant location access
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", "com.example.parkguide", null)
                        }
                        context.startActivity(intent)
                    }
                    else -> {
                        // Launches ModalActivity with the scavenger hunt home route and a fixed
                        // parameter map, independent of which non-permission status was tapped.
                        ModalActivity.start(
                            context,
                            ModalRoutes.ScavengerHuntHome.route,
                            mapOf("code" to "dpe")
                        )
                    }
                }
            },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The icon is decorative, so it has no content description, and it is cropped to fill a
        // fixed 55dp square.
        Image(
            painter = painterResource(shTheme.ctaIcon),
            modifier = Modifier
                .size(55.dp),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        // A weight of 1f gives the text column all the width left after the image and the chevron,
        // so long text wraps instead of pushing the chevron out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Title and subtitle are each optional; if both are null, the column is empty but the
            // card still renders and stays tappable.
            content.title?.let { title ->
                Text(
                    title,
                    color = shTheme.ctaForeground(),
                    style = MaterialTheme.typography.captionSize16()
                )
            }
            content.subtitle?.let { sub ->
                Text(
                    sub,
                    color = shTheme.ctaForeground(),
                    style = MaterialTheme.typography.headerSize10()
                )
            }
        }
        // The chevron is centred vertically on its own, even though the row aligns its other
        // children to the top.
        FontIcon(
            FontAwesomeRegularA.Icon.angleRight,
            size = 24.dp,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = shTheme.ctaForeground()
        )
    }
}
