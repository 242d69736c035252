/*
 * Renders a collapsible hours-of-operation section for one show day. Tapping the header toggles
 * the whole block. Inside, each destination property from the current local index gets a row with
 * its hours, plus a nested list of per-activity info hours. Two remembered flags drive the layout:
 * one for the whole section, which starts expanded, and one shared by every info-hours list, which
 * starts from config. The info-hours toggle appears only when config allows collapsing and at
 * least one property has info hours.
 */
package com.zalderex.app.composables.views.schedule

import androidx.compose.material3.MaterialTheme

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.media.bodySize10
import app.media.bodySize12
import app.media.captionSize9
import app.media.labelStyle
import com.zalderex.app.R
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.ShowDay
import com.zalderex.app.service.LocalInfo

@Composable
fun ScheduleHoursOfOperationView(
	showDay: ShowDay
) {
	// Starts expanded whenever the composable enters composition, and remember holds the value
	// only while it stays there.
	var isExpanded by remember { mutableStateOf(true) }
	// A single flag shared by every property's info-hours list, so the toggle below opens or
	// closes all of them at once.
	var isInfoHoursExpanded by remember { mutableStateOf(Config.Others.scheduleDefaultExpanded) }

	// When the index is null, the function returns before emitting any layout, so nothing is drawn
	// for that composition.
	val index = LocalInfo.current.index ?: return
	val fonts = MaterialTheme.typography

	// Checked across all properties before layout, so if every property's info-hours list is empty
	// this is false and the toggle row below is left out.
	val haveInfoHoursForAnyProperty = index.destinationProperties.any {
		showDay.infoHoursForProperty(it).isNotEmpty()
	}

	Column(
		horizontalAlignment = Alignment.Start,
		modifier = Modifier
			.fillMaxWidth()
			.padding(
				dimensionResource(
					R.dimen.defaultLargeSeparatorBetweenSections
				)
			)
	) {
		// The whole header row is clickable, so a tap anywhere flips isExpanded, and the arrow
		// icon follows that flag.
		Row(
			horizontalArrangement = Arrangement.spacedBy(12.dp),
			verticalAlignment = Alignment.CenterVertically,
			modifier = Modifier
				.background(colorResource(R.color.lite))
				.clickable(
					onClick = {
						isExpanded = !isExpanded
					}
				)
				.padding(horizontal = 15.dp, vertical = 10.dp)
		) {
			Text(
				text = stringResource(R.string.hoursOfOperation),
				style = fonts.labelStyle(),
				modifier = Modifier.weight(1f, true)
			)
			FontIcon(
				icon = if (isExpanded) FontAwesomeRegularA.Icon.angleUp else FontAwesomeRegularA.Icon.angleDown,
				size = 16.dp,
				color = colorResource(R.color.grey1)
			)
		}

		AnimatedVisibility(
			visible = isExpanded
		) {
			Column {
				for (property in index.destinationProperties) {
					val hours = showDay.hoursForProperty(property)
					val list = showDay.infoHoursForProperty(property)
					// The bottom-only border draws a separator under each property block,
					// including the last one.
					Column(
						modifier = Modifier
							.fillMaxWidth()
							.border(
								width = 1.dp,
								edges = setOf(Edge.Bottom),
								color = colorResource(R.color.lite3)
							)
					) {
						Row(
							horizontalArrangement = Arrangement.spacedBy(12.dp),
							verticalAlignment = Alignment.CenterVertically,
							modifier = Modifier
								.padding(horizontal = 15.dp, vertical = 8.dp)
						) {
							Text(
								text = property.shortNameIfAvailable,
								style = fonts.bodySize12(),
								modifier = Modifier.weight(1f, true)
							)
							// The hours value supplies its own text, font and color, so the
							// styling of this label depends on that value rather than on the
							// theme.
							Text(
								text = hours.text().uppercase(),
								style = hours.font(),
								color = hours.color()
							)
						}

						// Every property's list follows the same shared flag, and an empty list
						// still produces an empty column when visible.
						AnimatedVisibility(
							visible = isInfoHoursExpanded
						) {
							Column(
								modifier = Modifier.fillMaxWidth()
							) {
								for (hoursItem in list) {
									Row(
										horizontalArrangement = Arrangement.spacedBy(12.dp),
										verticalAlignment = Alignment.Top,
										modifier = Modifier
											.fillMaxWidth()
											.padding(start = 25.dp, end = 15.dp)
											.padding(vertical = 4.dp)
									) {
										Text(
											text = hoursItem.activity.title.orEmpty(),
											style = fonts.bodySize10(),
											modifier = Modifier.weight(1f, true)
										)
										// An activity can carry several hour strings, which are
										// stacked right-aligned beside its title.
										Column(
											verticalArrangement = Arrangement.spacedBy(0.dp),
											horizontalAlignment = Alignment.End
										) {
											for (hour in hoursItem.hours) {
												Text(
													text = hour.uppercase(),
													style = fonts.bodySize10()
												)
											}
										}
									}
								}
							}
						}
					}
				}

				// When config disallows collapsing, this toggle is absent and info hours stay in
				// their initial config-chosen state.
				if (haveInfoHoursForAnyProperty && Config.Others.scheduleCanCollapseInfoHours) {
					Row(
						horizontalArrangement = Arrangement.spacedBy(4.dp),
						verticalAlignment = Alignment.CenterVertically,
						modifier = Modifier
							.align(Alignment.CenterHorizontally)
							.padding(vertical = 8.dp)
							.noRippleClickable {
								isInfoHoursExpanded = !isInfoHoursExpanded
							}
					) {
						// The label tells the user the action a tap will perform, so it reads hide
						// while the lists are shown and show while they are hidden.
						val text = if (isInfoHoursExpanded) {
							R.string.hideInfoHours
						} else {
							R.string.showInfoHours
						}.let {
							stringResource(id = it).uppercase()
						}
						Text(
							text = text,
							style = fonts.captionSize9(),
							color = colorResource(R.color.grey1)
						)
						val icon =
							if (isInfoHoursExpanded) FontAwesomeRegularA.Icon.angleUp else FontAwesomeRegularA.Icon.angleDown
						FontIcon(
							icon = icon,
							size = 10.dp,
							color = colorResource(R.color.grey1)
						)
					}
				}
			}
		}
	}
}

@Preview()
@Composable
fun ScheduleHoursOfOperationViewPreview() {
	ContextsForPreview {
	}
}
