/*
 * Renders the explore screen's map-level picker from the active map levels in the current
 * LocalInfo index, plus an info icon that opens a bottom sheet describing every level. The picker
 * holds no selection state of its own: the caller passes the selected level in and receives taps
 * through setSelectedMapLevel. Both the picker and the sheet show the list reversed, so the last
 * entry appears at the top. FloorLevelInfoView draws one row of that sheet, and the sheet's Done
 * button uses the same coroutine scope to hide it.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.bodySize12
import app.media.labelStyle
import app.media.subtitleSize14
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.SelectableSurface
import com.zalderex.app.composables.views.components.SheetAlert
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularI
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.MapLevel
import com.zalderex.app.service.LocalInfo
import kotlinx.coroutines.launch

@Composable
fun ExploreMapLevelSelectorView(
    selectedMapLevel: MapLevel?,
    modifier: Modifier = Modifier,
    setSelectedMapLevel: (MapLevel) -> Unit,
) {
    // When LocalInfo has no index, or the index has no active-levels list, the function returns
    // and composes nothing. An empty list also shows nothing, because of the isNotEmpty check
    // below.
    val mapLevels = LocalInfo.current.index?.activeMapLevels ?: return
    val nav = LocalNav.current
    // The click handlers are not coroutines, so this scope is passed to showBottomSheet and also
    // launches the suspending hide() call. It is tied to this composition.
    val scope = rememberCoroutineScope()
    if (mapLevels.isNotEmpty()) {
        Column(
            modifier = modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(6.dp)
                )
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.gray_light),
                    shape = RoundedCornerShape(6.dp)
                )
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The list is shown reversed, so levels [G, 1, 2] render top to bottom as 2, 1, G. The
            // sheet below uses the same order, so its rows line up with the picker.
            mapLevels.reversed().forEach {
                // Levels are matched by id rather than by object. A selected level taken from
                // another list instance still highlights, and a null selection highlights no
                // entry.
                SelectableSurface(
                    onClick = { setSelectedMapLevel(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    isSelected = it.id == selectedMapLevel?.id
                ) {
                    // The text style uses the same id test as isSelected, so the bold label style
                    // always goes with the highlighted surface.
                    Text(
                        text = it.levelName,
                        modifier = Modifier
                            .padding(8.dp),
                        style = if (it.id == selectedMapLevel?.id)
                            MaterialTheme.typography.labelStyle()
                        else MaterialTheme.typography.subtitleSize14(),
                    )
                }
            }
            HorizontalDivider(
                modifier = Modifier,
                thickness = 1.dp,
                color = colorResource(R.color.gray_light)
            )
            FontIcon(
                modifier = Modifier
                    .padding(10.dp)
                    .noRippleClickable {
                        // The sheet content captures mapLevels and scope from this composition, so
                        // the sheet shows the levels as they were when the icon was tapped.
                        nav.showBottomSheet(scope) {
                            SheetAlert(
                                title = stringResource(R.string.map_level_descriptions),
                                subtitle = null,
                                content = {
                                    mapLevels.reversed().forEach {
                                        // Adds one description row per level, in the same reversed
                                        // order as the picker.
                                        FloorLevelInfoView(it)
                                    }
                                }
                            ) {
                                HFEButton(
                                    title = stringResource(R.string.done),
                                    modifier = Modifier.fillMaxWidth(),
                                    size = HFEButtonSize.Standard,
                                    onClick = {
                                        scope.launch {
                                            // bottomSheetState.hide() suspends while the sheet
                                            // animates closed, so it runs inside the remembered
                                            // scope.
                                            nav.bottomSheetState.hide()
                                        }
                                    }
                                )
                            }
                        }
                    },
                icon = FontAwesomeRegularI.Icon.infoCircle,
                size = 18.dp,
                tint = colorResource(R.color.gray)
            )

        }
    }
}

@Composable
fun FloorLevelInfoView(
    level: MapLevel
) {
    // Modifier order matters here. The first bottom padding stays outside the bottom-edge border
    // and spaces the rows apart. The padding added after the border sits inside it, so the divider
    // line falls between the row's text and the gap to the next row.
    Row(
        modifier = Modifier
            .padding(bottom = 10.dp)
            .border(
                width = 1.dp,
                edges = listOf(Edge.Bottom),
                color = colorResource(R.color.gray_light)
            )
            .padding(horizontal = 24.dp)
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The level name appears as a centred badge on a grey background. It is at least 40dp
        // wide, so short names like "1" still get a badge of that width.
        Text(
            modifier = Modifier
                .background(
                    color = colorResource(R.color.gray_light),
                    shape = RectangleShape
                )
                .padding(8.dp)
                .defaultMinSize(minWidth = 40.dp),
            text = level.levelName,
            style = MaterialTheme.typography.labelStyle(),
            textAlign = TextAlign.Center
        )
        // When a level has no description, the row shows empty text and only the badge is visible.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = level.levelDescription ?: "",
            style = MaterialTheme.typography.bodySize12(),
            color = colorResource(R.color.gray_dark),
            textAlign = TextAlign.Start
        )
    }
}
