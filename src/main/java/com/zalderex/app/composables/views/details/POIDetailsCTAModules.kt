/*
 * Builds the call-to-action section of an activity's detail screen. It first keeps only the
 * activity's CTA modules whose filter criteria match the current info, position and user, taken
 * from composition locals. Each remaining module is drawn as a padded column with a header and,
 * when possible, a full-width button. The activity's poiTheme styles both the header and the
 * button.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.model.Action
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser
import com.zalderex.app.service.POIDetailsFakeModules

@Composable
fun CtaModules(poi: HFEActivity) {
    // Only modules whose filter criteria match the current context are shown
    val ctaModules = poi.ctaModule.filter {
        // The three composition locals are read inside the filter lambda. If no module passes, the
        // list is empty and the function emits nothing at all, not even padding.
        it.meetsFilterCriteria(
            info = LocalInfo.current,
            position = LocalPositionManager.current,
            user = LocalUser.current
        )
    }

    // Every kept module gets its own column, so the horizontal screen padding applies per module
    // and the 15dp spacing separates its header from its button.
    ctaModules.forEach { ctaModule ->
        Column(
            verticalArrangement = Arrangement.spacedBy(15.dp),
            modifier = Modifier.padding(dimensionResource(R.dimen.screenPaddingHorizontal))
        ) {
            val contentObject = ContentObject.forHeader(
                title = ctaModule.title,
                subtitle = ctaModule.subtitle,
                icon = ctaModule.icon
            )

            ModuleHeader(header = contentObject, poiTheme = poi.poiTheme)

            // A button appears only when the module has non-null cta text and at least one action.
            // Only the first action is used, and any further actions in the list are ignored.
            ctaModule.cta?.let { cta ->
                ctaModule.action.firstOrNull()?.let { action ->
                    ActionLink(
                        action = action,
                        module = POIDetailsFakeModules.CtaModule
                    ) {
                        val theme = poi.poiTheme
                        // Falls back to Primary when the activity has no theme or its theme has no
                        // primary button style.
                        val style = theme?.primaryButtonStyle ?: HFEButtonStyle.Primary
                        // Web links get an external-link icon
                        val icon = when (action.actionType) {
                            // Every other action type gets a null left icon, so the button shows
                            // only its title.
                            Action.ActionType.WebView -> FontAwesomeRegularA.Icon.arrowUpRightFromSquare
                            else -> null
                        }

                        HFEButton(
                            style = style,
                            title = cta,
                            leftIcon = icon,
                            size = HFEButtonSize.Standard,
                            modifier = Modifier.fillMaxWidth(),
                            onClick = it
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview passes a predicate requiring a non-empty ctaModule list, so that at least the header
 * section has data to render.
 */
@Preview
@Composable
private fun POIDetailsCTAModulesPreview() =
    CtaModules(HFEActivity.forPreview({ it.ctaModule.isNotEmpty() }))
