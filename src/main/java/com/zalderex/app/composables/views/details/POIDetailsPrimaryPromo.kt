/*
 * Renders each primary promo of a POI that passes its filter against the current info, position
 * and user locals as a tappable full-width card, wrapped in an ActionLink built from the promo's
 * first action. Each card shows an optional icon tile, a title and subtitle column, and a trailing
 * chevron. The icon tile shows a bundled drawable found by name at runtime. When no such drawable
 * exists, it shows a font icon on a muted background.
 */
package com.zalderex.app.composables.views.details

import android.annotation.SuppressLint

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.FullWidthCard
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser
import com.zalderex.app.service.POIDetailsFakeModules


/**
 * The suppression covers the getIdentifier lookup below, which lint flags because it resolves
 * resources by name rather than by a generated id.
 */
@SuppressLint("DiscouragedApi")
@Composable
fun POIDetailsPrimaryPromo(poi: HFEActivity) {
    // The filter reads composition locals, so it runs during composition and is re-evaluated when
    // those locals change; promos failing their criteria produce no card.
    val items = poi.primaryPromo.filter {
        it.meetsFilterCriteria(LocalInfo.current, LocalPositionManager.current, LocalUser.current)
    }

    if (items.isNotEmpty()) {
        // Typography is read once and shared by the header texts of every card.
        val typography = MaterialTheme.typography
        for (item in items) {
            val itemPadding = dimensionResource(R.dimen.padding_m)
            // Only the first action is used, and a promo whose action list is empty renders
            // nothing at all.
            item.action.firstOrNull()?.let { action ->
                ActionLink(
                    action = action,
                    module = POIDetailsFakeModules.PrimaryPromo
                ) { callback ->
                    FullWidthCard(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        modifier = Modifier
                            .padding(horizontal = itemPadding)
                            .padding(bottom = itemPadding)
                            .clickable(onClick = callback)
                    ) {
                        val icon = item.icon
                        // Without an icon no tile is drawn, and the text column starts at the
                        // card's leading padding.
                        if (icon != null) {
                            val context = LocalContext.current
                            // A bundled drawable named card_icon_<icon> is preferred over the font icon
                            val resourceName = "card_icon_$icon"
                            // getIdentifier returns 0 when no drawable of that name exists in this
                            // package; for an icon value of "ticket" it looks for
                            // card_icon_ticket.
                            val resourceId = context.resources.getIdentifier(resourceName, "drawable", context.packageName)
                            val hasDrawable = resourceId != 0
                            // The same 50x30 shadowed, rounded tile frames both the drawable and
                            // the font-icon variants.
                            val drawableModifier = Modifier
                                .size(50.dp, 30.dp)
                                .drawShadow(
                                    color = Color.Gray,
                                    alpha = 0.3f,
                                    borderRadius = 4.dp,
                                    offsetY = 1.dp,
                                    offsetX = 1.dp
                                )
                                .clip(RoundedCornerShape(4.dp))
                            Box(
                                modifier = drawableModifier.background(
                                    color = if (hasDrawable) {
                                        // A transparent background lets the drawable stand alone
                                        // on the card.
                                        colorResource(R.color.transparent)
                                    } else {
                                        // With no drawable, the tile is filled with the POI
                                        // theme's muted accent, or the app's muted background when
                                        // the POI has no theme.
                                        poi.poiTheme?.accentColorMuted() ?: colorResource(R.color.background_muted)
                                    },
                                    shape = RectangleShape
                                ),
                                contentAlignment = Alignment.Center
                            ) {
                                if (hasDrawable) {
                                    // The 44x28 image sits bottom-centred in the 50x30 tile,
                                    // leaving 3dp at each side and 2dp above, and the tint
                                    // recolours the whole drawable with a single colour.
                                    Image(
                                        painter = painterResource(id = resourceId),
                                        contentDescription = item.title,
                                        modifier = Modifier.size(44.dp, 28.dp).align(Alignment.BottomCenter),
                                        colorFilter = ColorFilter.tint(colorResource(R.color.promo_icon_tint))
                                    )
                                } else {
                                    // The raw icon string is passed as the font icon code and
                                    // drawn white so it stands out on the muted fill.
                                    FontIcon(
                                        code = icon,
                                        size = 20.dp,
                                        tint = Color.White
                                    )
                                }
                            }
                        }

                        // A weight of 1 lets the text column take all width left by the tile and
                        // the chevron, which pushes the chevron to the trailing edge.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            item.title?.let {
                                // Title and subtitle share the same header style, and each is
                                // simply skipped when null.
                                Text(
                                    text = it,
                                    style = typography.headerStyle()
                                )
                            }
                            item.subtitle?.let {
                                Text(
                                    text = it,
                                    style = typography.headerStyle()
                                )
                            }
                        }

                        // The chevron uses the POI theme's accent colour, falling back to blue
                        // when the POI has no theme.
                        FontIcon(
                            icon = FontAwesomeRegularA.Icon.angleRight,
                            modifier = Modifier.alignByBaseline(),
                            tint = poi.poiTheme?.accentColor() ?: colorResource(R.color.blue)
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun POIDetailsPrimaryPromoPreview() {
    // The preview asks for a mock activity that has at least one primary promo, so the card has
    // content to render.
    POIDetailsPrimaryPromo(HFEActivity.forPreview { it.primaryPromo.isNotEmpty() })
}
