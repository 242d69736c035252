/*
 * Renders a content module as a column of tappable full-width cards, followed by an optional
 * full-width primary button. ModuleContactView takes the module's first content list, filters its
 * items against the ambient info, position manager and user session, and draws a header built from
 * the list's first header entry. Each remaining item goes to FullWidthContentObjectLink, which
 * wraps a card in ActionLink using the item's first action. The header's cta text and first action
 * drive the bottom button through the same ActionLink. Nothing is drawn when the module has no
 * content list.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import app.media.bodySize14
import app.media.subtitleSize14
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.FullWidthCard
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.model.ContentModule
import com.zalderex.app.model.ContentObject
import com.zalderex.app.service.AnalyticsNameProvider
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser
import com.zalderex.app.service.UserSessionState

import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.forks.fontawesome.IconLookup


@Composable
fun FullWidthContentObjectLink(content: ContentObject, module: AnalyticsNameProvider) {
	// An item with no action is skipped entirely, and any actions after the first are ignored.
	val action = content.action.firstOrNull() ?: return
	ActionLink(
		action = action,
		module = module,
	) {
		// The card's click handler is the callback that ActionLink hands to this content lambda,
		// so tapping the card runs the action.
		FullWidthCard(
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.spacedBy(10.dp),
			modifier = Modifier
				.clickable(onClick = it),
		) {
			// Without an icon name the row starts directly with the text column.
			content.icon?.let { icon ->
				Column(
					modifier = Modifier.fillMaxHeight(),
				) {
					// The icon is only drawn when its name resolves to a known glyph
					IconLookup.findIcon(icon)?.let {
						FontIcon(it, null, 32.dp, color = colorResource(R.color.hfe_grey_dark))
					}
				}
			}
			// The weight makes this column take all width left between the optional icon and the
			// trailing chevron.
			Column(
				verticalArrangement = Arrangement.spacedBy(10.dp),
				horizontalAlignment = Alignment.Start,
				modifier = Modifier.weight(1f, true),
			) {
				// A null title still draws an empty Text, so the row keeps its layout.
				Text(
					text = content.title ?: "",
					style = MaterialTheme.typography.subtitleSize14(),
				)
				// Null or blank subtitles, such as "  ", produce no second line.
				content.subtitle?.takeIf { it.isNotBlank() }?.let {
					Text(
						text = it,
						style = MaterialTheme.typography.bodySize14(),
					)
				}
			}
			// The chevron is drawn on every card, whether or not an icon is present.
			FontIcon(
				FontAwesomeRegularC.Icon.chevronRight,
				null,
				22.dp,
				color = colorResource(R.color.hfe_grey_dark)
			)
		}
	}
}

@Composable
fun ModuleContactView(module: ContentModule) {
	val info = LocalInfo.current
	val positionManager = LocalPositionManager.current
	val userProfile: UserSessionState = LocalUser.current
	// These three ambient values also key the remembered item list below, so a change to any of
	// them rebuilds the filter.
	val padding = dimensionResource(R.dimen.app_default_padding)
	(module.contentLists?.firstOrNull())?.let { list ->
		// Only the items of the first list that pass the current filter criteria are shown
		val items by remember(module, info, positionManager, userProfile) {
			derivedStateOf {
				// A list whose items are null yields an empty list, so only the header and button
				// can appear.
				list.items?.filter {
					it.meetsFilterCriteria(info, positionManager, userProfile)
				} ?: emptyList()
			}
		}
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
			modifier = Modifier
				.padding(bottom = padding),
		) {
			// Only id, title and subtitle are carried over into the header object.
			list.header?.firstOrNull()?.let { header ->
				ModuleHeader(
					header = ContentObject.forHeader(
						id = header.id,
						title = header.title,
						subtitle = header.subtitle,
					),
					modifier = Modifier
						.padding(horizontal = padding)
						.padding(top = padding, bottom = 12.dp),
				)
			}
			Column(
				verticalArrangement = Arrangement.spacedBy(padding),
				horizontalAlignment = Alignment.Start,
				modifier = Modifier
					.padding(horizontal = padding),
			) {
				// Items are laid out in list order; the button comes after them and is shown only
				// when the first header has both cta text and an action.
				items.forEach { contentObject ->
					FullWidthContentObjectLink(contentObject, module)
				}
				(list.header?.firstOrNull())?.let { header ->
					header.cta?.let { cta ->
						header.action.firstOrNull()?.let { action ->
							ActionLink(
								action = action,
								module = module,
							) {
								// As with the cards, the button's onClick is the callback supplied
								// by ActionLink.
								HFEButton(
									title = cta,
									modifier = Modifier.fillMaxWidth(),
									size = HFEButtonSize.Standard,
									style = HFEButtonStyle.Primary,
									onClick = it,
								)
							}
						}
					}
				}
			}
		}
	}
}
