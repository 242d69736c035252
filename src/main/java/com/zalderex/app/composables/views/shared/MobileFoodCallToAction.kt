/*
 * Renders an order-food button for a point of interest, or nothing, depending on the poi and the
 * commerce manager taken from the composition. A poi that passes acceptsMobileFoodOrdering but
 * fails acceptsMobileFoodOrderingNow gets a button that looks disabled and opens an alert when
 * tapped. In any other case that reaches the first branch, LocationDependentButton decides between
 * a button wrapped in ActionLink and a disabled-looking button with its own click handler. Every
 * button's style goes through poiThemeOverride when one is given.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.model.Action
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.AnalyticsNameProvider
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.themes.POITheme
import app.icons.Icon

@Composable
fun MobileFoodCallToAction(
    poi: HFEActivity?,
    poiThemeOverride: POITheme? = null,
    title: String = stringResource(R.string.order_now_button),
    size: HFEButtonSize = HFEButtonSize.Standard,
    style: HFEButtonStyle = HFEButtonStyle.Primary,
    analytics: AnalyticsNameProvider,
    buttonIcon: Icon? = null,
    modifier: Modifier = Modifier
) {
    val commerceManager = LocalCommerceManager.current
    // Remembered so the flag survives recomposition; only the not-now button sets it, and only the
    // alert's dismiss clears it.
    var showUnavailableAlert by remember { mutableStateOf(false) }

    when {
        // A null poi also takes this branch, so it skips both availability checks; a non-null poi
        // that fails acceptsMobileFoodOrdering reaches else and renders nothing.
        poi == null || poi.acceptsMobileFoodOrdering(commerceManager) -> {
            // fakeDisabled keeps the button clickable, so a tap shows why ordering is unavailable
            // instead of doing nothing.
            if (poi != null && poi.acceptsMobileFoodOrderingNow(commerceManager).not()) {
                HFEButton(
                    title = title,
                    modifier = modifier,
                    style = poiThemeOverride?.overrideForStyle(style) ?: style,
                    leftIcon = buttonIcon,
                    size = size,
                    fakeDisabled = true,
                    onClick = { showUnavailableAlert = true }
                )
            } else {
                // poi?.id is null only when poi is null, since a non-null poi always has a value
                // here.
                val action = Action(
                    actionType = Action.ActionType.Food,
                    actionTargetRestaurantId = poi?.id
                )
                // The location callback is not needed here; only the enabled state matters.
                LocationDependentButton(
                    LocationDependentOperation.mobileFood,
                    { }
                ) { enabled, onClick ->
                    if (enabled) {
                        // ActionLink gets the action and analytics and hands the button its click
                        // handler as it.
                        ActionLink(action, analytics) {
                            HFEButton(
                                title = title,
                                modifier = modifier,
                                leftIcon = buttonIcon,
                                size = size,
                                style = poiThemeOverride?.overrideForStyle(style) ?: style,
                                onClick = it
                            )
                        }
                    } else {
                        // This tap goes to LocationDependentButton's onClick, not to the
                        // unavailable alert.
                        HFEButton(
                            title = title,
                            modifier = modifier,
                            style = poiThemeOverride?.overrideForStyle(style) ?: style,
                            leftIcon = buttonIcon,
                            size = size,
                            fakeDisabled = true,
                            onClick = onClick
                        )
                    }
                }
            }
        }
        else -> Unit
    }

    // Composed after the when block, so the alert appears alongside whichever button is shown.
    if (showUnavailableAlert) {
        AlertOK(
            title = stringResource(R.string.mobile_food_unavailable_title),
            text = stringResource(R.string.mobile_food_unavailable_message),
            onDismiss = { showUnavailableAlert = false }
        )
    }
}
